package great;

/** The name some callers give {@link EventConsumer}. */
public interface ValueConsumer<T> extends EventConsumer<T> {
}
