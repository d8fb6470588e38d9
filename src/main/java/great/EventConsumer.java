package great;

/** Receives the values an event stream delivers, in accept. */
public interface EventConsumer<T> extends SpinWell<T> {

    void accept(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        accept(value);
    }
}
