package great;

/** Receives the values an event stream delivers, in onNext. */
public interface SimpleObserver<T> extends SpinWell<T> {

    void onNext(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        onNext(value);
    }
}
