package for_;

import org.json.JSONObject;

/** A JSON object read by key, a missing or mistyped key giving "" or 0 (substantial.RangeParameters loads from one). */
public class JsonData {
    public final JSONObject json;

    public JsonData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }
}
