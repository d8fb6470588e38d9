/*
 * Receives a command code on success, or the command and info on failure.
 */
package treaty;

public interface PushCallback {
    void onSuccess(int cmd);

    void onFailure(int cmd, String info);
}
