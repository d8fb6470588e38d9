package activity;

/** The messages a screen is handed while it shows (its base's onMessage hook). */
public final class Messages {

    private Messages() {
    }

    /** One message handed to a screen. */
    public static class Message {
    }
}
