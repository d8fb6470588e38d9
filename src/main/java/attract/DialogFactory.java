package attract;

import android.app.Activity;

/**
 * The settings' two dialog items. Which choice each offers is not told by any caller, so each is an
 * {@link ActionDialog} with the dialog's own default title and buttons, closing on either button.
 */
public class DialogFactory {

    public static ActionDialog createSelectDialog(conflict.BaseActivity host) {
        return ActionDialog.create(host, "", "", "", "", null);
    }

    public static ActionDialog createListDialog(Activity host) {
        return ActionDialog.create(host, "", "", "", "", null);
    }
}
