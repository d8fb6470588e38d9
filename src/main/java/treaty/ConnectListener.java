/*
 * Receives a connection's type on success, or an error number and message.
 */
package treaty;

public interface ConnectListener {
    void onConnected(int type);

    void onError(int errno, String errstr);
}
