/*
 * refresh posts the token, the secret and forceRefresh as a string. It keeps the returned Call so
 * cancel can abort it. Both answers move to the UI thread with runOnUiThread, and the callback is
 * read there, so one replaced or set to null in the meantime is the one that counts.
 */
package doubt;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import okhttp3.Call;

/**
 * Switches the logged-in account: sends the token and secret of the account to switch to to the app's server
 * through {@link HttpClient}; the answer goes to the {@link basketball.SwitchCallback} on the main thread.
 */
public class AccountPresenter {

    public Activity activity;
    public String token = "";
    public String secret = "";
    public boolean switching = false;
    public boolean forceRefresh = false;
    public basketball.SwitchCallback callback;
    /**
     * The request in flight, kept so cancel can abort it.
     */
    public Call call;

    public AccountPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(basketball.SwitchCallback callback) {
        this.callback = callback;
    }

    public void refresh(boolean background) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), token);
        params.put(resemble.StringDecoder.decode("", ""), secret);
        // String concatenation sends the flag as "true" or "false".
        params.put(resemble.StringDecoder.decode("", ""), "" + forceRefresh);
        call = HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                activity.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onSwitchSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> {
                    if (callback != null) {
                        // A numeric code, with an optional minus sign, is passed on as a number,
                        // and anything else, null included, as 0. For example, "-3" gives -3 and
                        // "E1" gives 0.
                        callback.onSwitchFailure(code != null && code.matches("-?\\d+") ? Integer.parseInt(code) : 0, msg);
                    }
                });
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            // Clearing the reference makes a second cancel do nothing.
            call = null;
        }
    }
}
