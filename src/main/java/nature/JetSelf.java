package nature;

/** The scene the event list names when it asks the server for its list (nous), as the pop-ups name theirs. */
public final class JetSelf {

    public static int nous = 0;

    private JetSelf() {
    }
}
