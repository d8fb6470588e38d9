package great;

public interface Receiver<T> {
}
