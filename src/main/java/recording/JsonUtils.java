package recording;

import org.json.JSONArray;
import org.json.JSONException;

import position.DataList;

/** The name some screens give {@link JsonHelper}. */
public class JsonUtils extends JsonHelper {

    public static void parseArray(DataList list, JSONArray array) {
        fillList(list, array);
    }

    /** Fills the list from a response: a JSON array, or the text of one. */
    public static void parseInto(DataList list, Object data) {
        try {
            fillList(list, data instanceof JSONArray ? (JSONArray) data : new JSONArray(String.valueOf(data)));
        } catch (JSONException e) {
            shoe.Logger.e(e);
        }
    }
}
