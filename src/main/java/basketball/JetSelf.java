package basketball;

/** Hears how a status request ended: its data, or the error's code and message. */
public interface JetSelf {
    void hulda(Object data);

    void ventrodorsal(int errorCode, String errorMsg);
}
