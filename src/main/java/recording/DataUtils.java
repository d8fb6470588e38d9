package recording;

import org.json.JSONObject;

import model.DataItem;

/** The name some screens give {@link JsonHelper}. */
public class DataUtils extends JsonHelper {

    /** Whether the text is a whole number. */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void fill(DataItem item, JSONObject object) {
        fillBean(item, object);
    }
}
