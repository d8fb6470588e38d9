package ground;

/** A queue of values waiting to be delivered by an event stream. */
public interface SimpleQueue<T> {

    boolean offer(T value);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
