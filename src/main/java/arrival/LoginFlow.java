package arrival;

/** Part of the stand-in for the app's native trade engine: its login flow, resumed with the kept account or given up. */
public class LoginFlow {
    public static final LoginFlow instance = new LoginFlow();

    public boolean needRestart;
    public boolean running;

    public static LoginFlow getInstance() {
        return instance;
    }

    public void continueLogin() {
        running = true;
    }

    public void abortLogin() {
        running = false;
    }
}
