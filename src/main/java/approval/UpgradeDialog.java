/*
 * Creates the action dialog on each show and keeps it in a field, so the button callback can close
 * it.
 */
package approval;

import android.app.Activity;

import hyh.ph.bn.R;

/** Tells the user that the account must be upgraded (1: verified, 2: bound) before going on, and opens the account check. */
public class UpgradeDialog {
    public Activity host;
    public attract.ActionDialog dialog;

    public UpgradeDialog(Activity host) {
        this.host = host;
    }

    public void show(int type, String message) {
        // Any type other than 2 takes the verify title, so type 1 or type 0 both show
        // upgrade_verify_title.
        String title = art.MainApplication.getResString(type == 2 ? R.string.upgrade_bind_title : R.string.upgrade_verify_title);
        dialog = attract.ActionDialog.create(host, title, message, art.MainApplication.getResString(R.string.upgrade_go),
                art.MainApplication.getResString(R.string.btn_close), new activity.ButtonListener() {
                    @Override
                    public void onButtonClick(int id) {
                        dialog.dismiss();
                        // Either button closes the dialog first; only the positive button,
                        // action_btn_pos, then opens the account check.
                        if (id == R.id.action_btn_pos) {
                            anger.JetSelf.startAccountCheck(host);
                        }
                    }
                });
        dialog.show();
    }
}
