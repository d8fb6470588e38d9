package chance;

/** A running subscription (an event stream, a request) that its owner can stop. */
public interface Subscription {

    void dispose();

    boolean isDisposed();

    default boolean isActive() {
        return !isDisposed();
    }
}
