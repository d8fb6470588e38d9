package criticize;

import android.app.Activity;

/** Remembers the screen that brought the app back to the front. */
public class ActivityChecker {
    public static ActivityChecker instance;
    public Activity lastChecked;

    public static synchronized ActivityChecker getInstance() {
        if (instance == null) {
            instance = new ActivityChecker();
        }
        return instance;
    }

    public void check(Activity activity) {
        lastChecked = activity;
    }
}
