/*
 * Receiving side of a Source: gets a Link, then items, completion or an error.
 */
package myself;

public interface Sink<T> {
    void onLink(Link link);

    void onItem(T item);

    void onComplete();

    void onError(Throwable e);
}
