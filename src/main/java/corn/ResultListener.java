/*
 * Single-method callback that delivers one result value of type T.
 */
package corn;

public interface ResultListener<T> {
    void onResult(T t);
}
