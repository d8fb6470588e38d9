package idea;

/** The name some callers give the app's event bus {@link EventBusManager}; it hands out the one shared bus. */
public class RxBus {

    public static EventBusManager getInstance() {
        return EventBusManager.getInstance();
    }

    public static EventBusManager getDefault() {
        return EventBusManager.getInstance();
    }

    public static EventBusManager get() {
        return EventBusManager.getInstance();
    }

    public static EventBusManager instance() {
        return EventBusManager.getInstance();
    }
}
