package arrival;

/** Whether the app is in the background, and the count of its returns to the front. */
public class ForegroundMonitor {
    public static ForegroundMonitor instance;
    public boolean inBackground = false;
    public int resumed = 0;

    public static synchronized ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
        }
        return instance;
    }

    public void onBackground() {
        inBackground = true;
    }

    public void onForeground() {
        inBackground = false;
    }

    public void resume() {
        resumed++;
    }
}
