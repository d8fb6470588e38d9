package especially;

/** The name some callers give the app's action recorder {@link EventTracker}. */
public class Tracker {

    public static EventTracker getInstance() {
        return EventTracker.getInstance();
    }

    public static EventTracker instance() {
        return EventTracker.getInstance();
    }

    public static EventTracker get() {
        return EventTracker.getInstance();
    }
}
