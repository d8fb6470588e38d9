package great;

/** Receives the values an event stream delivers. */
public interface EventHandler<T> {
    void handle(T value) throws Exception;
}
