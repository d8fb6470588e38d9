/*
 * Lets a caller override only the hooks it needs. Success falls through to onResult, and failure
 * falls through to onError and then onFail. forward wraps it as the client's ClientCallback.
 */
package anger;

public interface RequestCallback<T> {
    /** The server client's callback that hands each answer on to this one. */
    static <T> ClientCallback<T> forward(final RequestCallback<T> callback) {
        return new ClientCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }

    default void onSuccess(T data) {
        onResult(data);
    }

    default void onResult(T data) {
    }

    default void onFailure(String code, String msg) {
        // Both hooks run on each failure, so an implementation that overrides both handles it
        // twice.
        onError(code, msg);
        onFail(code, msg);
    }

    default void onError(String code, String msg) {
    }

    default void onFail(String code, String msg) {
    }
}
