package dirty;

import android.content.Context;

/** The name the order lists give the confirming action dialog {@link attract.ConfirmDialog}. */
public class ConfirmDialog extends attract.ConfirmDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
