package great;

/** Receives the values an event stream delivers, in onResult. */
public interface ResultCallback<T> extends SpinWell<T> {

    void onResult(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        onResult(value);
    }
}
