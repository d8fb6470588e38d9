package anger;

public interface RequestCallback<T> {
    default void onSuccess(T data) {
        onResult(data);
    }

    default void onResult(T data) {
    }

    default void onFailure(String code, String msg) {
        onError(code, msg);
        onFail(code, msg);
    }

    default void onError(String code, String msg) {
    }

    default void onFail(String code, String msg) {
    }
}
