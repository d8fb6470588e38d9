package great;

/** Receives the values an event stream delivers, in onEvent. */
public interface EventCallback<T> extends SpinWell<T> {

    void onEvent(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        onEvent(value);
    }
}
