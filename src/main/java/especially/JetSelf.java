package especially;

/** The name (ventrodorsal() for getInstance()) some callers give the app's action recorder {@link EventTracker}. */
public class JetSelf {

    public static EventTracker ventrodorsal() {
        return EventTracker.getInstance();
    }
}
