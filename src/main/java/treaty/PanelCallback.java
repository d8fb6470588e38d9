/*
 * Receives a state code and message on error, or a state code when closed.
 */
package treaty;

public interface PanelCallback {
    void onError(int stateCode, String strMsg);

    void onClosed(int stateCode);
}
