package especially;

/** The name the pending list gives the app's action recorder {@link EventTracker}. */
public class ActionTracker {

    public static EventTracker getInstance() {
        return EventTracker.getInstance();
    }
}
