package train;

import org.json.JSONArray;

import position.JsonList;

import recording.JsonHelper;

/** Reads a JSON array into a list of records. */
public class JsonParser {

    public static JsonList parseArray(JSONArray array) {
        JsonList list = new JsonList();
        JsonHelper.fillList(list, array);
        return list;
    }
}
