package great;

public interface EventHandler<T> {
}
