package recording;

import org.json.JSONArray;

import position.DataList;

/** The name some screens give {@link JsonHelper}. */
public class JsonParser extends JsonHelper {

    public static void fill(DataList list, JSONArray array) {
        fillList(list, array);
    }

    /** Each object of the array as a record of the position. */
    public static void fill(position.Position position, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            org.json.JSONObject object = array.optJSONObject(i);
            if (object != null) {
                for_.DataItem item = new for_.DataItem();
                java.util.Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    item.put(key, object.opt(key));
                }
                position.add(item);
            }
        }
    }
}
