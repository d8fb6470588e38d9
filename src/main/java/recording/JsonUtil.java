package recording;

/** The name some screens give {@link JsonHelper}. */
public class JsonUtil extends JsonHelper {

    public static boolean isValidJson(String text) {
        return isJson(text);
    }
}
