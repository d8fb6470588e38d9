package soldier;

/** What a {@link Task}'s source hands its values and its end to. */
public interface TaskEmitter<T> {

    void onNext(T value);

    void onComplete();
}
