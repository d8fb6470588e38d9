package idea;

/** The name some callers give the app's event bus {@link EventBusManager}; it hands out the one shared bus. */
public class RxMessageBus {

    public static EventBusManager getInstance() {
        return EventBusManager.getInstance();
    }
}
