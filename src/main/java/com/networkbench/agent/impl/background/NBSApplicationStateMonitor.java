/*
 * Keeps one app-wide count of started activities from the lifecycle callbacks and turns it into
 * foreground and background events for its registered listeners. When the count rises from zero,
 * each listener gets onApplicationForeground; when it falls back to zero, each gets
 * onApplicationBackground. Resuming an activity also records its class name in
 * Harvest.currentActivityOrFragmentName, which ANR reports read. The other callbacks do nothing.
 */
package com.networkbench.agent.impl.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.networkbench.agent.impl.harvest.Harvest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Follows the app's started activities: the first one started brings it to the foreground, the last stopped sends it back. */
public class NBSApplicationStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    /**
     * A copy-on-write list lets listeners be added while an event is being sent; the loop goes
     * over a snapshot.
     */
    private final List<ApplicationStateListener> listeners = new CopyOnWriteArrayList<ApplicationStateListener>();
    /**
     * For example, A starts (0→1, foreground), B starts (1→2), A stops (2→1), B stops (1→0,
     * background).
     */
    private int startedActivities;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void addApplicationStateListener(ApplicationStateListener listener) {
        // A listener added twice is kept once, so it hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the first started activity triggers
        // the event.
        if (startedActivities++ == 0) {
            for (ApplicationStateListener listener : listeners) {
                listener.onApplicationForeground(new ApplicationStateEvent(this));
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no counted start leaves the count at zero and sends nothing, so the count
        // never goes negative.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (ApplicationStateListener listener : listeners) {
                listener.onApplicationBackground(new ApplicationStateEvent(this));
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is the fully qualified class name, such as a package-qualified activity class.
        Harvest.currentActivityOrFragmentName = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
