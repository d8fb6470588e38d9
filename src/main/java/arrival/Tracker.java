package arrival;

/** Counts the tab views of the home screen that were made while the network was up. */
public class Tracker {
    public static Tracker instance;
    public int tracked = 0;

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void track() {
        tracked++;
    }
}
