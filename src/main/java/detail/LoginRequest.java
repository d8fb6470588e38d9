package detail;

import android.app.Activity;

import java.util.HashMap;

import anger.ByMexican;
import anger.ProcessWise;
import anger.RequestCallback;

/**
 * The login screen's checks with the app's server through {@link ProcessWise}: whether the device is known for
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

    public final void post(Activity activity, HashMap<String, String> params, final RequestCallback callback) {
        ProcessWise.getInstance(activity).postJson(resemble.Strings.decode("", ""), params, RequestCallback.forward(callback));
    }
}
