package criticize;

/** Whether the main page has been built once in this process, and who waits for it. */
public class LaunchState {
    public interface Listener {
    }

    public static LaunchState instance;
    public boolean mainReady = false;
    public Listener listener;

    public static synchronized LaunchState getInstance() {
        if (instance == null) {
            instance = new LaunchState();
        }
        return instance;
    }

    public boolean isMainReady() {
        return mainReady;
    }

    public void setMainReady(boolean ready) {
        mainReady = ready;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
