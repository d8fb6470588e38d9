package addition;

import android.app.Activity;

/** Takes down the loading dialog the screen shows ({@link activity.LoadingDialog}). */
public class LoadingHelper {

    public static void hide(Activity screen) {
        activity.LoadingDialog.dismissCurrent();
    }
}
