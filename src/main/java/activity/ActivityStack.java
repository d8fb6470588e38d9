/*
 * Keeps a process-wide list of activities, oldest first and newest last, through a lazily created
 * singleton. push moves an activity to the top and remove drops it, while the finish methods close
 * activities starting from the top.
 */
package activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance;
    public Stack<Activity> activities;

    public ActivityStack() {
        activities = new Stack<>();
    }

    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Walks from the top down and finishes every non-null activity whose simple class name differs
     * from className, but leaves their entries in the list.
     */
    public void finishAllExcept(String className) {
        int size = activities.size();
        for (int i = 0; i < size; i++)
            if (null != activities.get(size - i - 1) && !activities.get(size - i - 1).getClass().getSimpleName().equals(className)) {
                activities.get(size - i - 1).finish();
            }
    }

    public void finishAll() {
        // Finishes and removes the top entry on each pass, stopping early if the top entry is
        // null.
        while (activities.size() >= 1) {
            Activity activity = activities.lastElement();
            if (activity == null) {
                break;
            }
            activity.finish();
            activities.remove(activity);
        }
    }

    public void push(Activity activity) {
        // Removing first means an activity pushed twice appears only once, now at the top.
        activities.remove(activity);
        activities.add(activity);
        shoe.LogUtil.log(resemble.StringDecoder.decode("", "") + activities.size() + resemble.StringDecoder.decode("", ""));
    }

    public Activity findActivity(Class<?> cls) {
        // Iteration starts at the bottom, so with several instances of cls the oldest one is
        // returned; subclasses do not match.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public Activity top() {
        if (!activities.empty()) {
            return activities.lastElement();
        }
        return null;
    }

    public void remove(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

}
