/*
 * Holds one process-wide EntryList plus a map from an entry's integer id to its position. load
 * replaces the list from a JSON array. parseIds matches JSON items to list entries by an integer
 * field, fills matches through fillEntry and returns the distinct ids it saw. buildIndex and
 * indexOf translate ids to positions for a list the caller passes in. updateStats totals numeric
 * string fields of entries fetched from Store and writes the rounded totals into a target entry.
 */
package hypothesis;

import android.util.LongSparseArray;

import entry.Entry;
import glance.Store;
import position.EntryList;
import recording.Loader;
import resemble.Keys;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Hypothesis {

    /**
     * volatile lets threads that skip the lock still see a fully constructed instance.
     */
    public volatile static Hypothesis instance;
    public EntryList entries = new EntryList();
    public LongSparseArray<Integer> indexMap = new LongSparseArray<>();

    public static Hypothesis getInstance() {
        // Double-checked locking: the outer check avoids locking once created, and the inner check
        // stops two threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (Hypothesis.class) {
                if (instance == null) {
                    instance = new Hypothesis();
                }
            }
        }
        return instance;
    }

    /**
     * Ids are gathered in a HashSet, so duplicates collapse and the returned order follows the
     * set, not the input. Any exception, whether bad JSON or a missing key for getInt, silently
     * ends parsing and returns the ids collected so far.
     */
    public ArrayList<Integer> parseIds(int mode, String source) {
        JSONArray array;
        HashSet<Integer> listvalue1 = new HashSet<>();

        try {
            array = new JSONArray(source);
            for (int i = 0; i < array.length(); i++) {

                JSONObject item = array.getJSONObject(i);

                for (Entry entry : entries.getEntries()) {
                    if (item.getInt(Keys.key("", "")) == entry.getInt(Keys.key("", ""))) {
                        listvalue1.add(entry.getInt(Keys.key("", "")));
                        // Once this also holds, the entry is filled from the item and the scan
                        // moves on to the next item, so each item fills at most one entry.
                        if (item.getInt(Keys.key("", "")) == entry.getInt(Keys.key("", ""))) {
                            this.fillEntry(entry, item);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return new ArrayList<>(listvalue1);
    }

    /**
     * Holding the lock through clear and refill means indexOf never sees a half-built map.
     * Duplicate ids keep their last position: ids 3, 8, 3 give 3 at 2 and 8 at 1.
     */
    public synchronized void buildIndex(EntryList list) {
        indexMap.clear();
        for (int i = 0; i < list.size(); i++) {
            int uid = list.get(i).getInt(Keys.key("", ""));
            indexMap.put(uid, i);
        }
    }

    public synchronized int indexOf(int uid) {
        Integer idx = indexMap.get(uid);
        // Returns -1 for an id that was never indexed.
        return idx != null ? idx : -1;
    }

    public void updateStats(int userID, int adID, Entry destEntry) {
        EntryList entries = Store.getInstance().findEntries(userID, adID);
        if (destEntry != null && entries != null) {

            float clickNumTotal = 0;
            float impressNumTotal = 0;
            float costTotal = 0;
            float ctr = 0;
            float temp;
            // A field that does not parse as a float throws out of this method before destEntry is
            // touched, since every write comes after the loop.
            for (Entry entry : entries.getEntries()) {
                float tempclick = Float.parseFloat(entry.getString(Keys.key("", "")));
                float tempimp = Float.parseFloat(entry.getString(Keys.key("", "")));
                clickNumTotal += tempclick;
                impressNumTotal += tempimp;
                costTotal += Float.parseFloat(entry.getString(Keys.key("", "")))
                        * Float.parseFloat(entry.getString(Keys.key("", "")));
            }

            // The rate is clicks times 100 over the summed products. For example, 3 clicks and a
            // product sum of 150 give 300 / 150 = 2.
            temp = clickNumTotal * 100;
            // The comparison to zero is made at two decimals, so a product sum that rounds to zero
            // yields a rate of 0 instead of dividing.
            if (!beside.Numbers.isEqual(costTotal, 0.0, 2)) {
                ctr = temp / costTotal;
            } else {
                ctr = 0;
            }

            // Stores the sign of the click total as 1, -1 or 0, compared at two decimals.
            if (beside.Numbers.isGreater(clickNumTotal, 0.0, 2)) {
                destEntry.setInt(Keys.key("", ""), 1);
            } else if (beside.Numbers.isLess(clickNumTotal, 0.0, 2)) {
                destEntry.setInt(Keys.key("", ""), -1);
            } else {
                destEntry.setInt(Keys.key("", ""), 0);
            }

            destEntry.setString(Keys.key("", ""), beside.Numbers.round(clickNumTotal, 2));

            destEntry.setString(Keys.key("", ""), beside.Numbers.round(ctr, 2));

            destEntry.setString(Keys.key("", ""), beside.Numbers.round(impressNumTotal, 2));

        }

    }

    /**
     * opt getters return defaults for absent fields instead of throwing, so a partial item
     * overwrites entry fields with zeros or default strings.
     */
    public final void fillEntry(Entry destEntry, JSONObject item) {
        // A nonzero item value is copied and a companion field is set to 0. Otherwise only that
        // companion field is set, to 1.
        if (item.optInt(Keys.key("", "")) != 0) {
            destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
            destEntry.setInt(Keys.key("", ""), 0);
        } else {
            destEntry.setInt(Keys.key("", ""), 1);
        }
        if (item.optInt(Keys.key("", "")) != 0) {
            destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
            destEntry.setInt(Keys.key("", ""), 0);
        } else {
            destEntry.setInt(Keys.key("", ""), 1);
        }
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
        destEntry.setString(Keys.key("", ""), item.optString(Keys.key("", "")));
        destEntry.setInt(Keys.key("", ""), item.optInt(Keys.key("", "")));
    }

    /**
     * Linear scan that returns the first entry matching both values, or null.
     */
    public Entry findEntry(int adID, int pwd) {
        for (Entry entry : entries.getEntries()) {
            if (adID == entry.getInt(Keys.key("", "")) && pwd == entry.getInt(Keys.key("", ""))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The list is reset before parsing, so unreadable JSON leaves it empty. indexMap is not
     * rebuilt here; buildIndex has to be called separately.
     */
    public synchronized void load(String json) {
        try {
            entries.reset();
            JSONArray list = new JSONArray(json);
            Loader.fill(entries, list);
        } catch (Exception e) {
        }
    }
}
