package noise;

import android.content.Context;

/** The name the close form gives the lot dialog {@link LotDialog}. */
public class ConfirmDialog extends LotDialog {

    public ConfirmDialog(Context context, String title, String amount, String suffix) {
        super(context, title, amount, suffix);
    }
}
