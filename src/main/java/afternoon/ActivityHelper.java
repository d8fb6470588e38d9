package afternoon;

import android.app.Activity;

/**
 * A screen's link to the app's server: once the screen's client ({@link JetSelf}) can ask, the
 * listener hears it (onCode), or hears why it cannot (onMessage).
 */
public class ActivityHelper {
    public Activity activity;
    public treaty.ResultListener listener;
    /** A screen sent the user on to another page whose answer it awaits. */
    public static boolean redirectPending = false;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(final treaty.ResultListener listener) {
        this.listener = listener;
        new JetSelf(activity).turves(new treaty.ConnectListener() {
            @Override
            public void onConnected(int type) {
                listener.onCode(type);
            }

            @Override
            public void onError(int errno, String errstr) {
                listener.onMessage(errno, errstr);
            }
        });
    }
}
