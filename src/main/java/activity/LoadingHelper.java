package activity;

import android.app.Activity;

/** {@link LoadingDialog}'s one shown loading dialog under the names the UT wallet page gives its steps. */
public class LoadingHelper {

    public static void show(Activity activity) {
        LoadingDialog.showUncancelable(activity);
    }

    public static void hide() {
        LoadingDialog.dismissCurrent();
    }
}
