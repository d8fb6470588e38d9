package anger;

/** Names of the app's notification channels. */
public class Channels {
    public static final String DEFAULT_NAME = "Default";
}
