package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * The account-cancel screen's requests to the app's server through {@link HttpClient}: the SMS code after the
 * captcha, then the cancellation with that code. Answers go back to the caller's {@link RequestCallback}.
 */
public class AccountPresenter {

    public Context context;

    public AccountPresenter(Context context) {
        this.context = context;
    }

    public void sendCode(Context context, String ticket, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), ticket);
        post(context, params, callback);
    }

    public void cancelAccount(Context context, String code, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), code);
        post(context, params, callback);
    }

    public final void post(Context context, HashMap<String, String> params, final RequestCallback callback) {
        HttpClient.getInstance(context).postJson(resemble.StringCipher.decode("", ""), params, RequestCallback.forward(callback));
    }
}
