package approval;

import android.app.Activity;
import android.app.AlertDialog;

/** A notice with one button that closes it; the settings show it where an account kind can't use a feature. */
public class NoticeDialog {
    public Activity context;

    public NoticeDialog(Activity context) {
        this.context = context;
    }

    public void show(int type, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
