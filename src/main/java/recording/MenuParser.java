package recording;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the home menu's saved entries (position.ListConverter wrote them) back into menu items. */
public class MenuParser {

    public static void parse(List<for_.MenuItem> list, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject values = array.optJSONObject(i);
            if (values != null) {
                for_.MenuItem item = new for_.MenuItem();
                JsonHelper.fillBean(item, values);
                list.add(item);
            }
        }
    }
}
