/*
 * Result contract that launches the caller's Intent unchanged and wraps the returned result code
 * and data Intent in an ActivityResult.
 */
package surprising;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * 入力の {@link Intent} をそのまま使い、結果を {@link ActivityResult} として返す {@link ResultContract}。
 */
public final class PassThroughContract extends
        ResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
