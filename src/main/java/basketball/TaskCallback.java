package basketball;

/** The answer of a background request: its result, or an error code and message. */
public interface TaskCallback {
    void onSuccess(Object object);

    void onFailure(int code, String message);
}
