/*
 * Wraps the parent's JSON values with string-only puts, Parcel transport as one JSON string, and
 * equality by value. A parceled record is rebuilt by parsing that string, and getValues()
 * snapshots the JSON into a map in key order that equals, hashCode and clear all work through.
 */
package for_;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of server data as the screens pass it on: the values of {@link model.DataItem}, kept as strings.
 * It travels in intents (Parcelable), writes itself as JSON and compares by its values.
 */
public class DataItem extends model.DataItem implements Parcelable {

    public DataItem() {
    }

    public DataItem(Parcel in) {
        super(parse(in.readString()));
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    @Override
    public synchronized boolean getBoolean(String key) {
        // True for "true" in any letter case or for "1"; any other text is false.
        return Boolean.parseBoolean(getString(key)) || "1".equals(getString(key));
    }

    public synchronized void put(String key, String value) {
        // Null is stored as an empty string, so the values stay strings.
        super.put(key, value == null ? "" : value);
    }

    public synchronized void put(String key, boolean value) {
        super.put(key, String.valueOf(value));
    }

    public synchronized Map<String, String> getValues() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, values.optString(key));
        }
        return map;
    }

    public synchronized int size() {
        return values.length();
    }

    public synchronized void clear() {
        // Removes keys taken from a snapshot, not while iterating the JSON's own key iterator.
        for (String key : getValues().keySet()) {
            values.remove(key);
        }
    }

    public void release() {
        clear();
    }

    public synchronized boolean hasData() {
        return values.length() > 0;
    }

    public boolean isValid() {
        return hasData();
    }

    public synchronized String toJson() {
        return values.toString();
    }

    public void dump() {
        Log.d("DataItem", toJson());
    }

    @Override
    public synchronized boolean equals(Object o) {
        // Equal when both hold the same keys with the same string values, whatever the subclass;
        // hashCode uses the same map, so the two agree.
        return o instanceof DataItem && ((DataItem) o).getValues().equals(getValues());
    }

    @Override
    public synchronized int hashCode() {
        return getValues().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        // Only the JSON text is written; createFromParcel reads that string back through the
        // Parcel constructor.
        dest.writeString(toJson());
    }

    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
