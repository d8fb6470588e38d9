package great;

/** Turns a value into another. */
public interface WishMoral<T, R> {
    R ventrodorsal(T value) throws Exception;
}
