package afternoon;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * The transfer-setting screen's requests to the app's server through {@link HttpClient}: reading the saved
 * setting (handed back as a {@link JSONObject}) and saving a new one. Failures go back as the server's code and message.
 */
public class TransferSettingModel {

    public Context context;

    public TransferSettingModel(Context context) {
        this.context = context;
    }

    public void querySetting(Context context, final RequestCallback callback) {
        post(context, new HashMap<String, String>(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    callback.onSuccess(new JSONObject(data));
                } catch (JSONException e) {
                    callback.onFailure("", e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public void saveSetting(Context context, String name, String account, String amount, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), name);
        params.put(resemble.StringCipher.decode("", ""), account);
        params.put(resemble.StringCipher.decode("", ""), amount);
        post(context, params, callback);
    }

    public final void post(Context context, HashMap<String, String> params, final RequestCallback callback) {
        HttpClient.getInstance(context != null ? context : this.context).postJson(resemble.StringCipher.decode("", ""), params, RequestCallback.forward(callback));
    }
}
