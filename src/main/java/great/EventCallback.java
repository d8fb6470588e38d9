package great;

/** Receives the values an event stream delivers. */
public interface EventCallback<T> {
    void onEvent(T value) throws Exception;
}
