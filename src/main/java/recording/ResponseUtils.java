package recording;

import org.json.JSONObject;

/** Reads the app server's answers: whether the answer's code says that the request succeeded. */
public class ResponseUtils {

    public static boolean isSuccess(String body) {
        if (!JsonHelper.isJson(body)) {
            return false;
        }
        try {
            JSONObject answer = new JSONObject(body);
            return answer.optString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""));
        } catch (Exception e) {
            return false;
        }
    }
}
