package persuade;

/** Reports app events with the engine's reporter settings. */
public class EventReporter {
    public static EventReporter instance;
    public String config;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void setup(String config) {
        this.config = config;
    }
}
