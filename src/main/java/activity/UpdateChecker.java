/*
 * Builds and shows a two-button dialog with the update title, the caller's message and
 * install/later labels; a tap dismisses it and calls the listener's onInstall or onLater.
 */
package activity;

import android.app.Activity;

import hyh.ph.bn.R;

/** Asks the user once whether to install the app's new version now or later, and tells the listener which. */
public class UpdateChecker {

    public interface Listener {
        void onLater();

        void onInstall();
    }

    public attract.ActionDialog dialog;

    public void check(Activity host, String message, int type, final Listener listener) {
        // The field must hold the dialog before any tap, since the button handler dismisses it
        // through this field.
        dialog = attract.ActionDialog.create(host, art.MainApplication.getResString(R.string.update_title), message,
                art.MainApplication.getResString(R.string.update_install), art.MainApplication.getResString(R.string.update_later),
                new ButtonListener() {
                    @Override
                    public void onButtonClick(int id) {
                        dialog.dismiss();
                        // Only the positive button installs; any other id counts as later.
                        if (id == R.id.action_btn_pos) {
                            listener.onInstall();
                        } else {
                            listener.onLater();
                        }
                    }
                });
        dialog.show();
    }
}
