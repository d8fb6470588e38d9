/*
 * Holds a calendar screen's filter choices: a mode string, three lists of tags or ids and a chosen
 * day. It is Serializable so it can be passed along whole. The add methods create a list on first
 * add, and the remove methods ignore a list not yet made. isEmpty reports whether nothing is
 * chosen, and toParams turns the chosen day into the request's only parameter.
 */
package contribute;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarFilter implements Serializable {
    public static final String KEY_EXCLUSION = resemble.StringDecoder.decode("", "");
    public static final String KEY_FILTER = resemble.StringDecoder.decode("", "");
    public static final String KEY_SELECTION = resemble.StringDecoder.decode("", "");
    public static final String KEY_TIME = resemble.StringDecoder.decode("", "");
    public static final String KEY_QUEUE = resemble.StringDecoder.decode("", "");
    public String mode;
    public List<String> types;
    public List<String> categories;
    public List<String> levels;
    public Calendar date;

    public void addExcluded(String tag) {
        if (levels == null) {
            levels = new ArrayList<>();
        }
        // Keeps levels free of duplicates, so removeExcluded, which stops at the first match,
        // removes the tag entirely.
        if (!levels.contains(tag)) {
            levels.add(tag);
        }
    }

    public void removeExcluded(String tag) {
        if (levels != null) {
            for (int i = 0; i < levels.size(); i++) {
                if (levels.get(i).equals(tag)) {
                    levels.remove(i);
                    return;
                }
            }
        }
    }

    public void addCategory(String uid) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        // There is no duplicate check here: adding the same uid twice keeps two entries, and
        // removeQueued takes out only the first.
        categories.add(uid);
    }

    public void removeQueued(String uid) {
        if (categories != null) {
            categories.remove(uid);
        }
    }

    public void setSelected(String tag) {
        if (types == null) {
            types = new ArrayList<>();
        }
        // Cleared first, so types holds at most the one tag last selected.
        types.clear();
        types.add(tag);
    }

    public void removeSelected(String tag) {
        if (types != null) {
            types.remove(tag);
        }
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public long getTimeMillis() {
        if (date == null) {
            // With no day chosen, the current time is stored into date, so after this call
            // isEmpty() returns false.
            date = Calendar.getInstance();
        }
        return date.getTimeInMillis();
    }

    public boolean isEmpty() {
        if (date != null) {
            return false;
        }
        if (categories != null && !categories.isEmpty()) {
            return false;
        }
        if (types != null && !types.isEmpty()) {
            return false;
        }
        if (levels != null && !levels.isEmpty()) {
            return false;
        }
        return TextUtils.isEmpty(mode);
    }

    /** The request's parameters: the chosen day. */
    public HashMap<String, String> toParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_TIME, new SimpleDateFormat("yyyy-MM-dd").format(getTimeMillis()));
        return params;
    }
}
