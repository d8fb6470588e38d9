package accuse.cousin.yellow;

/** Hears the engine's answers: a command's id and error code, with a binary header or a text body. */
public abstract class PageAnnual {

    public void onServerResponse(int nCMDID, int nErrcode, Object pHeader, int nErrno, int nMsgCode) {
    }

    public void onServerResponse(int nCMDID, int nErrcode, int nErrno, int requestType, String pData) {
    }
}
