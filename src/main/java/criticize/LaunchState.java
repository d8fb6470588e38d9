package criticize;

/** Whether the main page is already shown in this process, and who waits for it. */
public class LaunchState {
    public interface Listener {
    }

    public static LaunchState instance;
    public Listener listener;

    public static synchronized LaunchState getInstance() {
        if (instance == null) {
            instance = new LaunchState();
        }
        return instance;
    }

    public boolean isMainReady() {
        return anger.AppState.getInstance().mainShown;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
