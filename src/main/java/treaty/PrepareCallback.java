package treaty;

/** Hears whether what a request needs is ready: its type when it is, the type and a message when it is not. */
public interface PrepareCallback {
    void onReady(int type);

    void onFailed(int type, String msg);
}
