package chance;

/** A running subscription (an event stream, a request) that its owner can stop. */
public interface Subscription extends PrimaryPan {

    void dispose();

    boolean isDisposed();

    default boolean isActive() {
        return !isDisposed();
    }

    @Override
    default boolean imprudent() {
        return isDisposed();
    }
}
