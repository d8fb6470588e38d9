/*
 * One shared instance whose five accessors all return ActivityStack's top activity; they differ
 * only in name, and each gives whatever top() returns.
 */
package activity;

import android.app.Activity;

public class ActivityTracker {
    public static ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static ActivityTracker instance() {
        return instance;
    }

    public Activity getTopActivity() {
        return ActivityStack.getInstance().top();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public Activity getCurrent() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity current() {
        return getTopActivity();
    }
}
