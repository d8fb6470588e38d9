package great;

/** Receives the values an event stream delivers. */
public interface SpinWell<T> {
    void ventrodorsal(T value) throws Exception;
}
