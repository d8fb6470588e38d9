package doubt;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HostFailover;

/**
 * A sign-in to the app's server for the account a screen names (phone or user name, country code),
 * also the first sign-in right after a sign-up (isRegister); the answer goes to the callback unless the
 * request was cancelled or released first. start(manual) says whether the user asked for it.
 */
public class AuthRequest {
    public Activity activity;
    public String phone = "";
    public String userName = "";
    public String countryCode = "";
    public boolean isRegister = false;
    public boolean autoLogin = false;
    public basketball.RequestCallback callback;
    public boolean cancelled = false;

    public AuthRequest(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(basketball.RequestCallback callback) {
        this.callback = callback;
    }

    public void start(boolean manual) {
        cancelled = false;
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringCodec.decode("", ""), userName);
        fields.put(resemble.StringCodec.decode("", ""), phone);
        fields.put(resemble.StringCodec.decode("", ""), countryCode);
        fields.put(resemble.StringCodec.decode("", ""), isRegister ? "1" : "0");
        fields.put(resemble.StringCodec.decode("", ""), autoLogin ? "1" : "0");
        fields.put(resemble.StringCodec.decode("", ""), manual ? "1" : "0");
        new HostFailover(resemble.StringCodec.decode("", "")).postJson(activity, resemble.StringCodec.decode("", ""), fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!cancelled && callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!cancelled && callback != null) {
                    int errorCode;
                    try {
                        errorCode = Integer.parseInt(code);
                    } catch (NumberFormatException e) {
                        errorCode = -1;
                    }
                    callback.onFailure(errorCode, msg);
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        callback = null;
    }
}
