package for_;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of server data: named string values, kept in the order they came. It travels in
 * intents (Parcelable), writes itself as JSON and compares by its values.
 */
public class DataItem implements Parcelable {

    public final Map<String, String> values = new LinkedHashMap<>();

    public DataItem() {
    }

    public DataItem(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            values.put(in.readString(), in.readString());
        }
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key)) || "1".equals(values.get(key));
    }

    public synchronized void put(String key, String value) {
        values.put(key, value == null ? "" : value);
    }

    public synchronized void put(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }

    public synchronized Map<String, String> getValues() {
        return new LinkedHashMap<>(values);
    }

    public synchronized int size() {
        return values.size();
    }

    public synchronized void clear() {
        values.clear();
    }

    public void release() {
        clear();
    }

    public synchronized boolean hasData() {
        return !values.isEmpty();
    }

    public boolean isValid() {
        return hasData();
    }

    public synchronized String toJson() {
        return new JSONObject(values).toString();
    }

    public void dump() {
        Log.d("DataItem", toJson());
    }

    @Override
    public synchronized boolean equals(Object o) {
        return o instanceof DataItem && ((DataItem) o).getValues().equals(values);
    }

    @Override
    public synchronized int hashCode() {
        return values.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(values.size());
        for (Map.Entry<String, String> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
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
