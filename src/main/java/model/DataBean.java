package model;

import org.json.JSONObject;

/** A record of named values kept as JSON (see {@link DataItem}); {@link #toJson} is what is stored. */
public class DataBean extends DataItem {

    public DataBean() {
    }

    public DataBean(JSONObject values) {
        super(values);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public String toJson() {
        return toString();
    }
}
