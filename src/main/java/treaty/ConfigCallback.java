package treaty;

/** The answer of a configuration update: its result code, or an error code and message. */
public interface ConfigCallback {
    void onSuccess(int code);

    void onFailure(int code, String message);
}
