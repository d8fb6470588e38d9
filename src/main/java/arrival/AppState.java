package arrival;

/** Whether the app is locked ({@link anger.AppState}'s lock), as the K-line page reads it before loading. */
public class AppState {

    public static final AppState instance = new AppState();

    public static AppState getInstance() {
        return instance;
    }

    public boolean isLocked() {
        return anger.AppState.getInstance().locked;
    }
}
