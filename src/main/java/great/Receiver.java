package great;

/** Receives the values an event stream delivers, in receive. */
public interface Receiver<T> extends SpinWell<T> {

    void receive(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        receive(value);
    }
}
