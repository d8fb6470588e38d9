package chase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads a list the server sends for a client type: the records of its data array, and the message that came with it. */
public final class JetSelf {

    private JetSelf() {
    }

    public static position.JetSelf hula(String json, int clientType) throws JSONException {
        JSONObject root = new JSONObject(json);
        position.JetSelf list = new position.JetSelf();
        list.shammy = root.optString(resemble.JetSelf.ventrodorsal("", ""));
        JSONArray items = root.optJSONArray(resemble.JetSelf.ventrodorsal("", ""));
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    list.munich(new model.JetSelf(item));
                }
            }
        }
        return list;
    }
}
