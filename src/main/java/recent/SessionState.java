package recent;

/** Where the current sign-in flow was started from. */
public class SessionState {
    public static String source = "";
}
