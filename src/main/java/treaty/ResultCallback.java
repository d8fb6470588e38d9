package treaty;

/** Hears how a check ended: a code on success, a code and a message on failure (each under the names its callers give). */
public interface ResultCallback {
    default void onSuccess(int code) {
        onComplete(code);
    }

    default void onComplete(int code) {
    }

    default void onFail(int code, String msg) {
        onError(code, msg);
    }

    default void onError(int code, String msg) {
    }
}
