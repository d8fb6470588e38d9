package ground;

public interface SimpleQueue<T> {
}
