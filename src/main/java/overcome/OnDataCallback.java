package overcome;

/** Hears data that was loaded, with the index of the entry to show. */
public interface OnDataCallback<T> {
    void onResult(T data, int index);
}
