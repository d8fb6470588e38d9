package great;

/** The name some callers give {@link EventCallback}. */
public interface EventListener<T> extends EventCallback<T> {
}
