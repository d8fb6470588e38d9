package great;

public interface ValueConsumer<T> {
}
