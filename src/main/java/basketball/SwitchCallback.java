package basketball;

/** Hears how an account switch ended: the server's answer, or an error code and message. */
public interface SwitchCallback {
    void onSwitchSuccess(Object parm);

    void onSwitchFailure(int errorCode, String errorDesc);
}
