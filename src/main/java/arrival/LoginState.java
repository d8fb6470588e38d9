package arrival;

import android.app.Activity;

/** The signed-in state ({@link anger.UserManager}'s) as the home quote grid reads it, and its way to the login. */
public class LoginState {

    public static final LoginState instance = new LoginState();

    /** The app asks a guest to log in before a quote's page opens. */
    public boolean loginEnabled = true;
    public boolean loggedIn;

    public static LoginState getInstance() {
        instance.loggedIn = anger.UserManager.getInstance().isLoggedIn();
        return instance;
    }

    public void showLogin(Activity host) {
        anger.Navigator.openLogin(host, 0, 0);
    }
}
