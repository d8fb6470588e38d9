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

    /** Whether the text is a number, whole or with a fraction. */
    public static boolean isDecimal(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static void fill(DataItem item, JSONObject object) {
        fillBean(item, object);
    }
}
