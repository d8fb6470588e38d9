package great;

/** The name some callers give {@link EventConsumer}. */
public interface Consumer<T> extends EventConsumer<T> {
}
