package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * The password screens' requests to the app's server through {@link HttpClient}: checking a phone number,
 * sending and checking the SMS code of the forget-password step, setting a new password after it, and changing the password. Each answer
 * goes back to the caller's {@link RequestCallback}: the server's text on success, its code and message on failure.
 */
public class PasswordModel {

    public Context context;

    public PasswordModel() {
    }

    public PasswordModel(Context context) {
        this.context = context;
    }

    public void checkPhone(Context context, String phone, String type, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), phone);
        params.put(resemble.StringCipher.decode("", ""), type);
        post(context, params, callback);
    }

    public void sendSmsCode(Context context, String phone, String ticket, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), phone);
        params.put(resemble.StringCipher.decode("", ""), ticket);
        post(context, params, callback);
    }

    public void verifySmsCode(Context context, String phone, String code, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), phone);
        params.put(resemble.StringCipher.decode("", ""), code);
        post(context, params, callback);
    }

    public void changePassword(Context context, String password, String newPassword, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), password);
        params.put(resemble.StringCipher.decode("", ""), newPassword);
        post(context, params, callback);
    }

    public void resetPassword(Context context, String phone, String code, String password, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringCipher.decode("", ""), phone);
        params.put(resemble.StringCipher.decode("", ""), code);
        params.put(resemble.StringCipher.decode("", ""), password);
        post(context, params, callback);
    }

    public final void post(Context context, HashMap<String, String> params, final RequestCallback callback) {
        HttpClient.getInstance(context != null ? context : this.context).postJson(resemble.StringCipher.decode("", ""), params, RequestCallback.forward(callback));
    }
}
