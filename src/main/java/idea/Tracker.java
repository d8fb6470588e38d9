package idea;

/** Records a screen's action with a value, through the app's action recorder {@link especially.EventTracker}. */
public class Tracker {

    public static final Tracker instance = new Tracker();

    public static Tracker get() {
        return instance;
    }

    public void record(String event, int value) {
        especially.EventTracker.getInstance().track(event + value, false, false);
    }
}
