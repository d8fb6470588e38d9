/*
 * Shows one dialog at a time with a message and up to two buttons. Both buttons share the listener
 * given to init, which tells them apart by the button argument.
 */
package cloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** A message with one or two buttons over a screen. */
public class AlertHelper {
    public AlertDialog dialog;
    public DialogInterface.OnClickListener listener;

    public void init(Activity activity, DialogInterface.OnClickListener listener) {
        // Only the listener is kept; the activity is not used.
        this.listener = listener;
    }

    public void show(Activity activity, String msg, String leftBtn, String rightBtn) {
        // Closes any dialog still open, so at most one shows at a time.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg);
        // A null or empty label leaves that button out. With both left out, only the message
        // shows.
        if (leftBtn != null && leftBtn.length() > 0) {
            builder.setNegativeButton(leftBtn, listener);
        }
        if (rightBtn != null && rightBtn.length() > 0) {
            builder.setPositiveButton(rightBtn, listener);
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was already closed, so dismiss can be
        // called again with no effect.
        dialog = null;
    }
}
