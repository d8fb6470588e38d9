package breakfast;

import android.app.Activity;

/** The name the event list gives the banner and pop-up action handler {@link PopupController}: nombles() runs an item's action. */
public class JetSelf extends PopupController {

    public JetSelf(Activity hostActivity) {
        super(hostActivity);
    }

    public void nombles(Activity act, model.DataBean item) {
        handleAction(act, item);
    }
}
