package great;

/** Turns a value into another, in apply. */
public interface Mapper<T, R> extends WishMoral<T, R> {

    R apply(T value) throws Exception;

    @Override
    default R ventrodorsal(T value) throws Exception {
        return apply(value);
    }
}
