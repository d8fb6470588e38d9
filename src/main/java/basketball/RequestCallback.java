package basketball;

/** Hears how a sign-up or sign-in request ended: its answer, or the error's code and message. */
public interface RequestCallback {
    void onSuccess(Object data);

    void onFailure(int code, String msg);
}
