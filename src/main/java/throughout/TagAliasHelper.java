/*
 * Receives JPush's results for alias, tag check, mobile number and tag operations. Each callback
 * passes its own label to report, which writes the label and the message's string form to the info
 * log under this class's tag.
 */
package throughout;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/** Takes JPush's answers to the tag, alias and mobile number requests {@link JetSelf} sends, and logs them. */
public class TagAliasHelper {

    public static final String TAG = "TagAliasHelper";
    public static final TagAliasHelper instance = new TagAliasHelper();

    public static TagAliasHelper getInstance() {
        return instance;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        report("alias", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        report("check tag", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        report("mobile number", message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        report("tags", message);
    }

    /**
     * Final, so every callback logs in this same format.
     */
    public final void report(String operation, JPushMessage message) {
        Log.i(TAG, operation + ": " + message);
    }
}
