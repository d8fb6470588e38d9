package whether;

/** Whether the signed-in session is valid. */
public class Session {
    public static boolean isValid() {
        return art.LoginManager.getInstance().isLoggedIn();
    }
}
