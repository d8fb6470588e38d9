package slide;

import android.app.Activity;

/** Message dialogs of the screens, made by {@link ActionDialog}. */
public final class TipDialog {

    public static ActionDialog create(Activity activity, String title, String message) {
        return ActionDialog.create(activity, title, message);
    }

    public static void show(Activity activity, String message) {
        ActionDialog.showMessage(activity, message);
    }
}
