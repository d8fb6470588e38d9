package detail;

import android.app.Activity;

import java.util.HashMap;

import anger.RequestCallback;

/** Asks the server whether a secondary account may log in, by its account and its kind. */
public class SecondaryAccountRequest {

    public void check(Activity activity, String account, String type, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", type);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, RequestCallback.forward(callback));
    }
}
