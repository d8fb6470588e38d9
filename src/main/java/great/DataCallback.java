package great;

/** Receives the values an event stream delivers, in onData. */
public interface DataCallback<T> extends SpinWell<T> {

    void onData(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        onData(value);
    }
}
