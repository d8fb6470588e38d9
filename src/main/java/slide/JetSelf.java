package slide;

import android.app.Activity;

/** Message dialogs of the screens, made by {@link ActionDialog}. */
public final class JetSelf {

    public static ActionDialog elaboration(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }

    /** Shows the message with a button back. */
    public static void nous(Activity activity, String message) {
        ActionDialog.showMessage(activity, message);
    }

    /** Shows the message in a dialog that can't be cancelled; its button leads to the login. */
    public static void shamoy(Activity activity, String message) {
        ActionDialog.showLocked(activity, message);
    }
}
