package great;

/** The name some callers give {@link EventConsumer}. */
public interface DataConsumer<T> extends EventConsumer<T> {
}
