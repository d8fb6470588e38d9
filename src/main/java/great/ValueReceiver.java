package great;

/** The name some callers give {@link Receiver}. */
public interface ValueReceiver<T> extends Receiver<T> {
}
