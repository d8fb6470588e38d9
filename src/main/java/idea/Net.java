package idea;

/** The name some callers give the app's event bus {@link EventBusManager}; it hands out the one shared bus. */
public class Net {

    public static EventBusManager get() {
        return EventBusManager.getInstance();
    }
}
