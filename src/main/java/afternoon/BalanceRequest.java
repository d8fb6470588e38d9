package afternoon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The crypto wallet's balance request of the asset view: the account's balance and equity in a currency come to the
 * callback as the server's JSON object. It is sent with the signed-in account's token.
 */
public class BalanceRequest {
    public Context context;

    public BalanceRequest(Context context) {
        this.context = context;
    }

    /** The token of the signed-in account; empty when no account is signed in. */
    public static String getToken() {
        String token = fruit.AppPreferences.getInstance().getToken();
        return token == null ? "" : token;
    }

    public void fetch(final Activity activity, String currency, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), currency);
        anger.HttpClient.getInstance(activity).postJsonWithToken(getToken(),
                anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""), params,
                new anger.ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject balance = new JSONObject(data);
                            activity.runOnUiThread(() -> callback.onSuccess(balance));
                        } catch (Exception e) {
                            onFailure("", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }
}
