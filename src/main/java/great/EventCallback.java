package great;

public interface EventCallback<T> {
}
