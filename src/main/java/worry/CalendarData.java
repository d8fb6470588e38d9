/*
 * Parses a server JSON answer into calendar rows, each tagged by its type as a figure, an event or
 * a holiday. hula reads one array from the answer object, builds an Entry from each object in it
 * and appends the rows to a list the caller may pass in.
 */
package worry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import resemble.StringDecoder;

/** The calendar's rows: each a figure, an event or a holiday, as its type says. */
public class CalendarData {

    /** One row, with the fields its screens read (the list screens know it by other field names too). */
    public static class Entry {
        /**
         * These are the type codes that the answer's type field is compared with; any other
         * number, including the 0 of a missing field, makes every is-check false.
         */
        public static final int DATA = 1;
        public static final int EVENT = 2;
        public static final int VACATION = 3;

        public int type;
        public String time;
        public int rate;
        public String name;
        public String eventName;
        public String country;
        public String colorKey;
        public String category;
        public String lastValue;
        public String previousValue;
        public String publishedValue;
        public String remark;
        public int level;
        public String activityId;
        public String participationId;
        public int dayCount;

        public boolean isData() {
            return type == DATA;
        }

        public boolean isEvent() {
            return type == EVENT;
        }

        public boolean isVacation() {
            return type == VACATION;
        }

        /**
         * This and the methods below are other names for the same three type checks.
         */
        public boolean isPrimary() {
            return isData();
        }

        public boolean isSecondary() {
            return isEvent();
        }

        public boolean isTertiary() {
            return isVacation();
        }

        public boolean isRoute() {
            return isData();
        }

        public boolean isFree() {
            return isEvent();
        }

        public boolean isPaid() {
            return isVacation();
        }
    }

    /** The rows of a server answer, added to the given list (a new one when null); null when the answer holds none. */
    public List<Entry> hula(String json, List<Entry> into) {
        try {
            JSONArray array = new JSONObject(json).optJSONArray(StringDecoder.decode("", ""));
            // A missing array returns null and leaves a passed-in list untouched.
            if (array == null) {
                return null;
            }
            // A given list is filled in place and returned, so rows from earlier calls stay ahead
            // of these.
            List<Entry> rows = into == null ? new ArrayList<>() : into;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Elements that are not objects are skipped rather than failing the whole answer.
                if (item == null) {
                    continue;
                }
                Entry row = new Entry();
                // The opt getters give 0 for missing numbers and an empty string for missing text,
                // so a partial row is still added.
                row.type = item.optInt(StringDecoder.decode("", ""));
                row.time = item.optString(StringDecoder.decode("", ""));
                row.rate = item.optInt(StringDecoder.decode("", ""));
                row.name = item.optString(StringDecoder.decode("", ""));
                row.eventName = item.optString(StringDecoder.decode("", ""));
                row.country = item.optString(StringDecoder.decode("", ""));
                row.colorKey = item.optString(StringDecoder.decode("", ""));
                row.category = item.optString(StringDecoder.decode("", ""));
                row.lastValue = item.optString(StringDecoder.decode("", ""));
                row.previousValue = item.optString(StringDecoder.decode("", ""));
                row.publishedValue = item.optString(StringDecoder.decode("", ""));
                row.remark = item.optString(StringDecoder.decode("", ""));
                row.level = item.optInt(StringDecoder.decode("", ""));
                row.activityId = item.optString(StringDecoder.decode("", ""));
                row.participationId = item.optString(StringDecoder.decode("", ""));
                row.dayCount = item.optInt(StringDecoder.decode("", ""));
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            // Text that is not a JSON object ends with null rather than an exception.
            return null;
        }
    }
}
