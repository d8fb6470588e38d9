/*
 * Receives a code on completion, or a code and the stage that failed.
 */
package treaty;

public interface LoginCallback {
    void onComplete(int what);

    void onFailed(int what, String failedStage);
}
