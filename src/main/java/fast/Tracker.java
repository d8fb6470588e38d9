package fast;

import android.app.Activity;

/** Counts the screens that the app shows and whether tracking has begun. */
public class Tracker {
    public static Tracker instance;
    public Activity bound;
    public boolean started = false;
    public int tracked = 0;

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void bind(Activity activity) {
        bound = activity;
    }

    public void start() {
        started = true;
    }

    public void track() {
        tracked++;
    }

    /** A screen comes to the front: it is the one tracked now. */
    public void onResume(Activity activity) {
        bound = activity;
        track();
    }

    public void onPause(Activity activity) {
        if (bound == activity) {
            bound = null;
        }
    }
}
