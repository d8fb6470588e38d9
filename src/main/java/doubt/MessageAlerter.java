package doubt;

import android.app.Activity;

/** Alerts the user to a push message on the screen in front: the base screen's sound and vibration. */
public class MessageAlerter {

    public final Activity activity;

    public MessageAlerter(Activity activity) {
        this.activity = activity;
    }

    public void alert() {
        if (activity instanceof conflict.BaseActivity) {
            ((conflict.BaseActivity) activity).playNotify(activity);
        }
    }
}
