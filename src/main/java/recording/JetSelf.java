package recording;

import org.json.JSONArray;
import org.json.JSONObject;

import model.DataItem;
import position.DataList;

/**
 * {@link JsonHelper} under its short names: ventrodorsal checks for a JSON object or array, hula for a
 * whole number, helix fills a list and imprudent a record.
 */
public class JetSelf extends JsonHelper {

    public static boolean ventrodorsal(String text) {
        return isJson(text);
    }

    public static boolean hula(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void helix(DataList list, JSONArray array) {
        fillList(list, array);
    }

    public static void imprudent(DataItem item, JSONObject object) {
        fillBean(item, object);
    }
}
