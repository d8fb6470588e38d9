package treaty;

/** Hears how a step that a request waits on ended: its code, or an error code with its message. */
public interface ResultCallback {

    void onError(int code, String message);

    void onComplete(int code);
}
