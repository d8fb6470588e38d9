package great;

/** Receives the values an event stream delivers. */
public interface ValueConsumer<T> {
    void accept(T value) throws Exception;
}
