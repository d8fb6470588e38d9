package great;

/** Receives the values an event stream delivers. */
public interface EventConsumer<T> {
    void accept(T value) throws Exception;
}
