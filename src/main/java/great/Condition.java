package great;

/** Tells whether a value passes, in test. */
public interface Condition<T> extends SilentGate<T> {

    boolean test(T value) throws Exception;

    @Override
    default boolean ventrodorsal(T value) throws Exception {
        return test(value);
    }
}
