package idea;

/** The name some callers give the app's event bus {@link EventBusManager}; it hands out the one shared bus. */
public class Client {

    public static EventBusManager instance() {
        return EventBusManager.getInstance();
    }
}
