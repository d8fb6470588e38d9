package approval;

import android.app.Activity;

/** Opens the task page, whose tasks a demo account does before it may go on, from a screen. */
public class TaskLauncher {
    public Activity activity;

    public TaskLauncher(Activity activity) {
        this.activity = activity;
    }

    public void start(int type, String source) {
        anger.JetSelf.openAppealPray(activity);
    }
}
