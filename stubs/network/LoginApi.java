// Stand-in for the account SDK's login service (a sign-in service, not rebuilt here): the SDK is not
// on this machine, so each request answers its callback with a failure and signs no one in.
package network;

import android.app.Activity;

import anger.RequestCallback;

public class LoginApi {
    private static final LoginApi INSTANCE = new LoginApi();

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    public abstract static class ExpiryCallback {
        public abstract void onExpired();

        public abstract void onNotExpired();

        public abstract void onError(String code, String message);
    }

    public void login(Activity activity, String phone, String password, RequestCallback<Object> callback) {
        callback.onFailure("-1", "account SDK unavailable");
    }

    public void checkPasswordExpiry(Activity activity, String phone, String scene, boolean showLoading, ExpiryCallback callback) {
        callback.onError("-1", "account SDK unavailable");
    }
}
