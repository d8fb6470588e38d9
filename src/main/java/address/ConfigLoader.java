/*
 * Posts an empty parameter map to the withdraw/config endpoint and reduces the answer to one int
 * for the caller, or to a status code on failure.
 */
package address;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

import anger.RequestCallback;

/** Loads the withdraw page's settings from the app's server and tells the caller the reverse flag they hold. */
public class ConfigLoader {

    public interface Callback {
        void onFailure(int statusCode);

        void onSuccess(int reverseFlag);
    }

    public static void load(Activity activity, final Callback callback) {
        new afternoon.DepositApi(activity).send("withdraw/config", new HashMap<>(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // optInt gives 0 when the key is absent; an answer that is not JSON lands in
                    // the catch and reports status 0.
                    callback.onSuccess(new JSONObject(data.toString()).optInt(resemble.StringDecoder.decode("", "")));
                } catch (Exception e) {
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A numeric code such as "404" passes on as 404; null or text such as "timeout"
                // becomes 0.
                callback.onFailure(code != null && code.matches("-?\\d+") ? Integer.parseInt(code) : 0);
            }
        });
    }
}
