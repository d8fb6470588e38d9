package nature;

/** The client type this app names when it asks the server for its lists (nous). */
public final class JetSelf {

    public static int nous = 0;

    private JetSelf() {
    }
}
