package detail;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * The login screen's checks with the app's server through {@link HttpClient}: whether the device is known for
 * the account, and whether the account may log in; the server's answer goes to the caller.
 */
public class LoginRequest {

    public void checkDevice(Activity activity, String account, String deviceName, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), account);
        params.put(resemble.Strings.decode("", ""), deviceName);
        post(activity, params, callback);
    }

    public void checkAccount(Activity activity, String tokenId, String type, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), tokenId);
        params.put(resemble.Strings.decode("", ""), type);
        post(activity, params, callback);
    }

    // sign-up: the SMS code after the captcha, then the account with its password, code and invitation code
    public void sendCode(Activity activity, String account, String ticket, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), account);
        params.put(resemble.Strings.decode("", ""), ticket);
        post(activity, params, callback);
    }

    public void register(Activity activity, String account, String password, String code, String inviteCode, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), account);
        params.put(resemble.Strings.decode("", ""), password);
        params.put(resemble.Strings.decode("", ""), code);
        params.put(resemble.Strings.decode("", ""), inviteCode);
        post(activity, params, callback);
    }

    // the device check: the code sent to the phone, checked with the phone's region
    public void verifyCode(Activity activity, String phone, String code, String region, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), phone);
        params.put(resemble.Strings.decode("", ""), code);
        params.put(resemble.Strings.decode("", ""), region);
        post(activity, params, callback);
    }

    public final void post(Activity activity, HashMap<String, String> params, final RequestCallback callback) {
        HttpClient.getInstance(activity).postJson(resemble.Strings.decode("", ""), params, RequestCallback.forward(callback));
    }
}
