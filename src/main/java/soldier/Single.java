package soldier;

import java.util.function.Consumer;

/** One value, computed when it is subscribed to: map chains steps, subscribe runs them and hands on the value or the error. */
public class Single<T> {
    public interface Source<T> {
        T get() throws Exception;
    }

    public interface Mapper<A, B> {
        B apply(A value) throws Exception;
    }

    public final Source<T> source;

    public Single(Source<T> source) {
        this.source = source;
    }

    public <R> Single<R> map(Mapper<? super T, ? extends R> mapper) {
        return new Single<>(() -> mapper.apply(source.get()));
    }

    public void subscribe(Consumer<? super T> onSuccess, Consumer<Throwable> onError) {
        T value;
        try {
            value = source.get();
        } catch (Throwable e) {
            onError.accept(e);
            return;
        }
        onSuccess.accept(value);
    }
}
