// Stand-in for the account SDK (a sign-in service, not rebuilt here): SdkManager says it is not
// available, and each request answers its callback with an error; no account is made or found.
package anger;

import android.app.Activity;

public class AccountSdk {
    private static final AccountSdk INSTANCE = new AccountSdk();

    public static AccountSdk getInstance() {
        return INSTANCE;
    }

    public abstract static class CheckCallback {
        public abstract void onAccountFound();

        public abstract void onAccountMissing();

        public abstract void onError(String code, String errorMsg);
    }

    public void checkAccount(Activity activity, String phone, String scene, boolean showLoading, CheckCallback callback) {
        callback.onError("-1", "account SDK unavailable");
    }

    public void register(Activity activity, String phone, String password, String code, SdkCallback<Object> callback) {
        callback.onError("-1", "account SDK unavailable");
    }

    public void sendSmsCode(Activity activity, String phone, SdkCallback<Object> callback) {
        callback.onError("-1", "account SDK unavailable");
    }
}
