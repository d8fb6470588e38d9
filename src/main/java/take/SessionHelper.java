package take;

import android.app.Activity;

/** Part of the stand-in for the app's native trade engine: the signed-in account's session with it, kept as started. */
public class SessionHelper {
    public Activity activity;
    public String account = "";

    public void start(Activity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void refresh(Activity activity) {
        this.activity = activity;
    }
}
