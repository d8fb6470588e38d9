package attract;

import android.app.Activity;
import android.app.Dialog;

/** The guide the quote tab shows once to a signed-in user; a tap outside closes it. */
public class GuideDialog extends Dialog {

    public GuideDialog(Activity activity) {
        super(activity);
    }

    public static GuideDialog create(Activity activity) {
        GuideDialog dialog = new GuideDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
