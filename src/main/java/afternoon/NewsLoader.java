/*
 * Asks the server for one page of community posts and hands the result to the caller on the
 * activity's UI thread. The client's text answer is parsed into a JSONObject on that thread, so a
 * parse error reaches the caller as a failure instead of a thrown exception.
 */
package afternoon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import anger.ClientCallback;
import anger.RequestCallback;

/** The community news list's request: one page of posts, answered with the server's JSON object on the main thread. */
public class NewsLoader {
    public Context context;

    public NewsLoader(Context context) {
        this.context = context;
    }

    public void requestPage(final Activity activity, int page, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as text, so page 2 goes as "2".
        params.put(resemble.StringDecoder.decode("", ""), "" + page);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new ClientCallback<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        // Both outcomes are moved onto the UI thread before the caller sees them.
                        activity.runOnUiThread(() -> {
                            try {
                                callback.onSuccess(new JSONObject(data));
                            } catch (Exception e) {
                                // A body that is not a JSON object is reported with an empty code
                                // and the exception's text.
                                callback.onFailure("", e.toString());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }
}
