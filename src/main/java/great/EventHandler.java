package great;

/** Receives the values an event stream delivers, in handle. */
public interface EventHandler<T> extends SpinWell<T> {

    void handle(T value) throws Exception;

    @Override
    default void ventrodorsal(T value) throws Exception {
        handle(value);
    }
}
