package especially;

/** The name some callers give the app's action recorder {@link EventTracker}. */
public class VoicePlayer {

    public static EventTracker getInstance() {
        return EventTracker.getInstance();
    }
}
