package east;

/** The state of the login page: 1 while it is open, 0 once it is done. */
public class AppState {
    public static final AppState instance = new AppState();
    public int state = 0;

    public static AppState getInstance() {
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }
}
