/*
 * Callback that receives a dirty.ResultData value through onResult.
 */
package face;

public interface ResultListener {
    void onResult(dirty.ResultData result);
}
