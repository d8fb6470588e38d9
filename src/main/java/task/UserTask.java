package task;

import android.app.Activity;

/** Reads the signed-in user's details again from what was saved ({@link anger.UserManager#refresh}). */
public class UserTask {
    public Activity activity;

    public UserTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(boolean reload) {
        if (reload) {
            anger.UserManager.getInstance().refresh();
        }
    }
}
