package train;

/** Whether a login session is active; the login screen clears it when it opens. */
public class Config {
    public static boolean active = false;
}
