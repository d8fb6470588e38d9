package assign;

/** Whether a user is logged in, as the web pages ask it; see {@link anger.UserState}. */
public class LoginState {

    public static boolean isLoggedIn() {
        return anger.UserState.getInstance().isLoggedIn();
    }
}
