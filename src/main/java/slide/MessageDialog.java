package slide;

import android.app.Activity;

/** Message dialogs of the screens, made by {@link ActionDialog}. */
public final class MessageDialog {

    public static ActionDialog create(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }
}
