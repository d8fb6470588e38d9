package great;

/** Receives the values an event stream delivers; the callback names callers give it extend it. */
public interface SpinWell<T> {
    void ventrodorsal(T value) throws Exception;
}
