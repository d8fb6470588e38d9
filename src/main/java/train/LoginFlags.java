package train;

/** Set when a screen sends the user to log in, so that the login knows it was asked for. */
public class LoginFlags {
    public static boolean loginPending = false;
}
