package great;

/** Receives the values an event stream delivers. */
public interface ValueReceiver<T> {
    void accept(T value) throws Exception;
}
