package bird;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;

/** Settings that every screen takes before its layout: portrait orientation. */
public class ActivityConfig {
    public static void apply(Application application, Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
