package great;

public interface SpinWell<T> {
}
