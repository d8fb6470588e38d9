package recent;

/** The trade engine login's circumstances: made in the background (a reconnect), and where it came from. */
public class LoginState {
    public static boolean isBackground = false;
    public static String loginSource = "";
}
