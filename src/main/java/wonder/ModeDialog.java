package wonder;

import android.app.Activity;

/** The list pop-up {@link terror.ListDialog} in one of its modes; the mode is kept for the controller's report. */
public class ModeDialog extends terror.ListDialog {
    public String mode = "";

    public ModeDialog(Activity host) {
        super(host);
    }

    public void bindModeList(position.BeanList list, String mode, breakfast.PopupController controller) {
        this.mode = mode;
        bindList(list, controller);
    }
}
