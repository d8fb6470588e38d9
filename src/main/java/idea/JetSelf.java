package idea;

/** The name (ventrodorsal() for getInstance()) some callers give the app's event bus {@link EventBusManager}. */
public class JetSelf {

    public static EventBusManager ventrodorsal() {
        return EventBusManager.getInstance();
    }
}
