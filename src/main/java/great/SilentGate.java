package great;

/** Tells whether a value passes. */
public interface SilentGate<T> {
    boolean ventrodorsal(T value) throws Exception;
}
