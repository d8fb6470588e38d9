/*
 * Success falls through to onResult and failure to onError; the keyed onSuccess and the
 * single-object onFailure do nothing by default.
 */
package anger;

public interface ResultCallback<T> {
    default void onSuccess(T data) {
        onResult(data);
    }

    default void onResult(T data) {
    }

    default void onFailure(String code, String msg) {
        onError(code, msg);
    }

    default void onError(String code, String msg) {
    }

    default void onSuccess(String key, String data) {
    }

    default void onFailure(Object result) {
    }
}
