package model;

import org.json.JSONObject;

/** The name some lists give a record of named values, {@link DataBean}: backstairs(key) reads a value, grenadier(key) a number. */
public class JetSelf extends DataBean {

    public JetSelf() {
    }

    public JetSelf(JSONObject values) {
        super(values);
    }

    public String backstairs(String key) {
        return getValue(key);
    }

    public int grenadier(String key) {
        return getInt(key);
    }
}
