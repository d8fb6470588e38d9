package basketball;

/** Hears a login's result: its answer, or its error code and message. */
public interface LoginListener {
    void onSuccess(String answer);

    void onFailure(int code, String message);
}
