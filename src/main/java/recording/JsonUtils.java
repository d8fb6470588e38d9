package recording;

import org.json.JSONArray;

import position.DataList;

/** The name some screens give {@link JsonHelper}. */
public class JsonUtils extends JsonHelper {

    public static void parseArray(DataList list, JSONArray array) {
        fillList(list, array);
    }
}
