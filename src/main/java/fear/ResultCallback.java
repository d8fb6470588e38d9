/*
 * Callback that receives either a result with its data or an error message.
 */
package fear;

import perfectly.ResultData;

public interface ResultCallback{
    void onResult(String result, ResultData data);
    void onError(String error);
}
