package recording;

import org.json.JSONArray;

import position.DataList;

/** The name some screens give {@link JsonHelper}. */
public class JsonParser extends JsonHelper {

    public static void fill(DataList list, JSONArray array) {
        fillList(list, array);
    }

    public static void fill(DataList list, Object response) {
        fillList(list, response);
    }
}
