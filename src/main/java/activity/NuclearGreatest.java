/*
 * Static calls on LoadingDialog: shammy shows an uncancelable one, hula dismisses the current one,
 * hulda returns it.
 */
package activity;

import android.app.Activity;

public class NuclearGreatest {
    public static void shammy(Activity activity) {
        LoadingDialog.showUncancelable(activity);
    }

    public static void hula() {
        LoadingDialog.dismissCurrent();
    }

    public static LoadingDialog hulda() {
        return LoadingDialog.getCurrent();
    }
}
