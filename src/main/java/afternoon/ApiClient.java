package afternoon;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/** Asks the app's server, through {@link HttpClient}, for the payment's status; the answer goes to the caller on the main thread as the server sent it. */
/**
 * Asks the app's server, through {@link HttpClient}, for the payment's status (the answer goes to the caller as the
 * server sent it), and for the "me" tab's data of the logged-in account (its token): the wallet balance in a currency
 * and the profile (answered as JSON objects), and whether the account copies trades (answered as the server's text).
 */
public class ApiClient {

    // the tab's menu opens web pages (no tips over its native menu then)
    public static boolean h5Mode = false;

    public Activity activity;
    // the logged-in account's token (anger.UserManager's), sent with the "me" tab's requests
    public String token = "";

    public ApiClient(Activity activity) {
        this.activity = activity;
    }

    public void requestStatus(int type, final RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), "" + type);
        post(activity, fields, false, callback);
    }

    public void requestRiskResult(int type, final RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), "" + type);
        post(activity, fields, false, callback);
    }

    public void queryBalance(Context context, String currency, RequestCallback callback) {
        HashMap<String, String> params = tokenParams();
        params.put(resemble.StringDecoder.decode("", ""), currency);
        post(context, params, true, callback);
    }

    public void queryProfile(Context context, RequestCallback callback) {
        post(context, tokenParams(), true, callback);
    }

    public void queryCopyStatus(RequestCallback callback) {
        post(activity, tokenParams(), false, callback);
    }

    // the account screen's grade: its upgrade, and the net deposit it rests on (the server's text of a JSON object)
    public void upgradeGrade(RequestCallback callback) {
        post(activity, tokenParams(), false, callback);
    }

    public void getNetDeposit(RequestCallback callback) {
        post(activity, tokenParams(), false, callback);
    }

    public final HashMap<String, String> tokenParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), token);
        return params;
    }

    public final void post(Context context, HashMap<String, String> params, final boolean asJson, final RequestCallback callback) {
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                activity.runOnUiThread(() -> {
                    if (!asJson) {
                        callback.onSuccess(data);
                        return;
                    }
                    try {
                        callback.onSuccess(new JSONObject(data));
                    } catch (JSONException e) {
                        callback.onFailure("", e.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }

    // the account check's e-mail: a code sent to it after the captcha, then the address bound with that code
    public void sendEmailCode(String email, String captcha, anger.ResultCallback callback) {
        HashMap<String, String> params = tokenParams();
        params.put(resemble.StringDecoder.decode("", ""), email);
        params.put(resemble.StringDecoder.decode("", ""), captcha);
        post(activity, params, false, forward(callback));
    }

    public void bindEmail(String email, String code, anger.ResultCallback callback) {
        HashMap<String, String> params = tokenParams();
        params.put(resemble.StringDecoder.decode("", ""), email);
        params.put(resemble.StringDecoder.decode("", ""), code);
        post(activity, params, false, forward(callback));
    }

    public static RequestCallback forward(final anger.ResultCallback callback) {
        return new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }

    // The pop-ups ask at once: the server's address needs no connection first
    public void prepare(treaty.ConnectListener listener) {
        listener.onConnected(0);
    }

    // A pop-up scene's list by its mode, as the server's text
    public void requestByMode(String mode, final RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), mode);
        post(activity, fields, false, callback);
    }
}
