package addition;

import android.app.Activity;

/** Shows and takes down the loading dialog the screen shows ({@link activity.LoadingDialog}). */
public class LoadingHelper {

    public static void hide(Activity screen) {
        activity.LoadingDialog.dismissCurrent();
    }

    // the loading dialog over the screen on top, while a switch of account is under way
    public static void show() {
        activity.LoadingDialog.showUncancelable(activity.ActivityStack.getInstance().top());
    }
}
