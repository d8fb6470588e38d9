package great;

/** Receives the values an event stream delivers, in call or in accept, whichever its maker writes. */
public interface Callback<T> extends SpinWell<T> {

    default void call(T value) throws Exception {
    }

    default void accept(T value) throws Exception {
    }

    @Override
    default void ventrodorsal(T value) throws Exception {
        call(value);
        accept(value);
    }
}
