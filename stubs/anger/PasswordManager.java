// Part of the account SDK stand-in (see AccountSdk): a password reset through the SDK answers a
// failure, as there is no SDK.
package anger;

import android.app.Activity;

public class PasswordManager {
    private static final PasswordManager INSTANCE = new PasswordManager();

    public static PasswordManager getInstance() {
        return INSTANCE;
    }

    public void resetPassword(Activity activity, String mobile, String password, String data, RequestCallback<Object> callback) {
        callback.onFailure("-1", "account SDK unavailable");
    }
}
