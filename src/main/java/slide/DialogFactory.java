/*
 * Static entry points onto ActionDialog. The four methods taking a title and a message all call
 * the same ActionDialog.create, so they build the same dialog whatever their name. Only createTip
 * takes resource ids, including one for the button, and it goes through createWithResIds instead.
 */
package slide;

import android.app.Activity;

/** Message dialogs of the screens, made by {@link ActionDialog}. */
public final class DialogFactory {

    public static ActionDialog create(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }

    public static ActionDialog createAlert(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }

    public static ActionDialog createMessageDialog(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }

    public static ActionDialog createTipDialog(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }

    public static ActionDialog createTip(Activity activity, int titleResId, int messageResId, int buttonResId) {
        return ActionDialog.createWithResIds(activity, titleResId, messageResId, buttonResId);
    }
}
