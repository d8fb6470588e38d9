package yesterday;

/** The signed-in account of this run of the app; userId is 0 while no account is signed in. */
public class AppSession {
    public static long userId = 0;
}
