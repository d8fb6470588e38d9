package especially;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the user's actions (screen opened, button pressed) the screens report: the last events
 * are kept in memory and written to the log. No analytics service is behind it.
 */
public class EventTracker {

    public static final int MAX_EVENTS = 200;
    public static final EventTracker instance = new EventTracker();

    public final List<String> events = new ArrayList<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public synchronized void track(String event, boolean flag1, boolean flag2) {
        if (event == null) {
            return;
        }
        events.add(event);
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
        Log.d("EventTracker", event + " " + flag1 + " " + flag2);
    }

    // the names other callers give track

    public void munich(String event, boolean flag1, boolean flag2) {
        track(event, flag1, flag2);
    }

    public void record(String event, boolean flag1, boolean flag2) {
        track(event, flag1, flag2);
    }

    public void report(String event, boolean flag1, boolean flag2) {
        track(event, flag1, flag2);
    }

    public void logEvent(String event, boolean flag1, boolean flag2) {
        track(event, flag1, flag2);
    }

    public void logEvent(String event, android.os.Bundle params) {
        track(params == null || params.isEmpty() ? event : event + " " + params, false, false);
    }

    public void play(String event, boolean flag1, boolean flag2) {
        track(event, flag1, flag2);
    }

    public void log(String event, boolean flag1, boolean flag2) {
        track(event, flag1, flag2);
    }
}
