package recording;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import model.DataItem;
import position.DataList;

/**
 * Checks of server texts (a JSON object, a JSON array) and the filling of the app's records and lists from
 * JSON; JsonChecker, JsonParser, JsonUtil and JsonUtils of this package are the same helper under the names
 * other screens give it.
 */
public class JsonHelper {

    /** Whether the text is a JSON object or a JSON array. */
    public static boolean isJson(String text) {
        return isJsonObject(text) || isArray(text);
    }

    /** Whether the text is a JSON object. */
    public static boolean isJsonObject(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isValid(String text) {
        return isJson(text);
    }

    /** Whether the text is a JSON array. */
    public static boolean isArray(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Adds a record to the list for each object of the array; other entries are skipped. */
    public static void fillList(DataList list, JSONArray array) {
        if (list == null || array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(list.newItem(object));
            }
        }
    }

    /** The same for an answer given as the array itself or as its JSON text. */
    public static void fillList(DataList list, Object data) {
        if (data instanceof JSONArray) {
            fillList(list, (JSONArray) data);
        } else if (data != null && isArray(data.toString())) {
            try {
                fillList(list, new JSONArray(data.toString()));
            } catch (JSONException e) {
                // isArray has read it already
            }
        }
    }

    /** Copies each value of the object into the record. */
    public static void fillBean(DataItem item, JSONObject object) {
        if (item == null || object == null) {
            return;
        }
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            item.put(key, object.opt(key));
        }
    }
}
