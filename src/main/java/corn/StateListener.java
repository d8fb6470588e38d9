package corn;

/** Told of each change of a tracked state. */
public interface StateListener<T> {

    void onStateChanged(T newValue);
}
