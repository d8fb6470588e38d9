package chase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a list the server sends for a scene (pop-ups, events): the records of its data array, and the
 * message that came with it; an answer that is no JSON gives an empty list.
 */
public class BeanStore {

    public static position.BeanList query(String json, int scene) {
        position.BeanList list = new position.BeanList();
        try {
            JSONObject root = new JSONObject(json);
            list.shammy = root.optString(resemble.JetSelf.ventrodorsal("", ""));
            JSONArray items = root.optJSONArray(resemble.JetSelf.ventrodorsal("", ""));
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        list.munich(list.newItem(item));
                    }
                }
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }
}
