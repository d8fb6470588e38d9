package breakfast;

import android.app.Activity;

/** Opens a notice of the notice bar: its page, through {@link anger.Navigator#openWeb}. */
public class NoticeNavigator {
    public Activity activity;

    public NoticeNavigator(Activity activity) {
        this.activity = activity;
    }

    public void open(Activity activity, model.DataItem notice) {
        anger.Navigator.openWeb(activity, notice);
    }
}
