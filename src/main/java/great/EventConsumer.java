package great;

public interface EventConsumer<T> {
}
