package take;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.Callback;
import anger.HttpClient;

/** Asks the app's server, through {@link HttpClient}, for the chart analysis of a tab; the caller gets it as a {@link position.Response}. */
public class Fetcher {

    public void load(final Activity activity, int tabIndex, final Callback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), "" + tabIndex);
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), fields, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                final position.Response response = new position.Response();
                recording.JsonHelper.fillList(response, (Object) data);
                activity.runOnUiThread(() -> callback.onSuccess(response));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }
}
