package incident;

import android.app.Activity;

/** The pop-up of a group of records, under its group's title: the list pop-up {@link terror.ListDialog}. */
public class GroupDialog extends terror.ListDialog {

    public GroupDialog(Activity host) {
        super(host);
    }

    public void bindGroup(position.BeanList list, breakfast.PopupController controller) {
        bindList(list, controller);
    }
}
