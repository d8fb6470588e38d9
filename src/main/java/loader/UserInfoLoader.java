package loader;

import android.app.Activity;

/** Loads an account's details again, one load at a time (running), from what was saved for it ({@link anger.UserManager}). */
public class UserInfoLoader {
    public static boolean running = false;

    public UserInfoLoader(Activity activity, String account) {
        if (running || !account.equals(anger.UserManager.getInstance().account)) {
            return;
        }
        running = true;
        anger.UserManager.getInstance().refresh();
        running = false;
    }
}
