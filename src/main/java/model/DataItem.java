package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of named values, as the server's JSON objects come: the shared base of the app's item classes
 * (model.DataBean, for_.*, ...) that the lists of position.* hold. A missing value reads as empty, 0 or false.
 */
public class DataItem {

    public final JSONObject values;

    public DataItem() {
        this(new JSONObject());
    }

    public DataItem(JSONObject values) {
        this.values = values == null ? new JSONObject() : values;
    }

    public boolean has(String key) {
        return values.has(key);
    }

    public String getString(String key) {
        return values.optString(key);
    }

    public String getField(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        return values.optInt(key);
    }

    public int getNumber(String key) {
        return getInt(key);
    }

    public int value(String key) {
        return getInt(key);
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    public long getLong(String key) {
        return values.optLong(key);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key);
    }

    public void put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void setInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** The record as a JSON object. */
    @Override
    public String toString() {
        return values.toString();
    }
}
