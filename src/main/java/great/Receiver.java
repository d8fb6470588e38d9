package great;

/** Receives the values an event stream delivers. */
public interface Receiver<T> {
    void receive(T value) throws Exception;
}
