/*
 * Both requests go through send, which posts through HttpClient and re-posts success and failure
 * to the activity's UI thread. The answer text is passed on unparsed.
 */
package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/** The points exchange's requests to the app's server; each answer's text goes to the caller on the main thread. */
public class ExchangeApi {
    public Activity activity;

    public ExchangeApi(Activity activity) {
        this.activity = activity;
    }

    public void fetchExchangeInfo(RequestCallback callback) {
        send(resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), callback);
    }

    public void exchangePoint(int point, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        // The points go as a decimal string; for example, 500 becomes "500".
        fields.put(resemble.StringDecoder.decode("", ""), "" + point);
        send(resemble.StringDecoder.decode("", ""), fields, callback);
    }

    public final void send(String path, HashMap<String, String> fields, final RequestCallback callback) {
        // The path is handed to postJson as is, without HostConfig's base URL in front of it.
        HttpClient.getInstance(activity).postJson(path, fields, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Runs on the UI thread, so callers can update views from the callback.
                activity.runOnUiThread(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }
}
