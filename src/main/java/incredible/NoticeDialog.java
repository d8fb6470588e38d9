package incredible;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells a user what the account still lacks (login, verification, binding); its buttons report their ids. */
public class NoticeDialog extends AlertDialog {
    public for_.ParamMap params;
    public activity.OnViewClickListener listener;

    public NoticeDialog(Activity activity, for_.ParamMap params, activity.OnViewClickListener listener) {
        super(activity);
        this.params = params;
        this.listener = listener;
    }
}
