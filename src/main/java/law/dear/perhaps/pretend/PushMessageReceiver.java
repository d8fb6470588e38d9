/*
 * Receives push callbacks from the JPush receiver base class and routes them into the app.
 * Registration, connection, dismiss, command and multi-action events are only logged. Tag, alias
 * and mobile-number results go to the TagAliasHelper singleton and then to the superclass. An
 * opened notification's extras JSON selects a target activity name for NotificationLauncher. An
 * arriving notification can bump a counter in PreferenceStore and alerts on the top activity from
 * ActivityStack. A custom message reaches the top activity only when it is a LockBaseActivity.
 */
package law.dear.perhaps.pretend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import anger.PreferenceStore;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import resemble.StringDecoder;

/*
* 自定义消息
* 通知消息
* 通知打开
*
* */

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Tag shared by every log call in this receiver.
     */
    public static final String TAG = StringDecoder.decode("", "");;

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, StringDecoder.decode("", "") + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {

        Log.e(TAG, StringDecoder.decode("", "") + b);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result before the superclass's default handling runs; the three
        // result callbacks below keep the same order.
        throughout.TagAliasHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        throughout.TagAliasHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        throughout.TagAliasHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        throughout.TagAliasHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, StringDecoder.decode("", ""));
        // A missing key gives null, which is logged at debug level and ends the method early.
        String nActionExtra = intent.getExtras().getString(StringDecoder.decode("", ""));
        if (null == nActionExtra) {
            Log.d(TAG, StringDecoder.decode("", ""));
            return;
        }
        // The action value is compared against three fixed values, and anything else falls to the
        // last branch; every branch only logs.
        if (nActionExtra.equals(StringDecoder.decode("", ""))) {
            Log.e(TAG, StringDecoder.decode("", ""));
        } else if (nActionExtra.equals(StringDecoder.decode("", ""))) {
            Log.e(TAG, StringDecoder.decode("", ""));
        } else if (nActionExtra.equals(StringDecoder.decode("", ""))) {
            Log.e(TAG, StringDecoder.decode("", ""));
        } else {
            Log.e(TAG, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onNotifyMessageOpened(final Context context, NotificationMessage message) {


        Log.e(TAG, StringDecoder.decode("", "") + message);
        // Default destination, replaced only when the extras carry a matching field.
        String targetActivity = StringDecoder.decode("", "");
        try {
            String notificationExtras = message.notificationExtras;
            // Extras that are absent or not valid JSON throw here; the exception is swallowed, so
            // no activity is launched.
            JSONObject jsonObject = new JSONObject(notificationExtras);
            // isNull is true for both a missing key and a JSON null, so getString runs only when
            // the field has a value.
            if (!jsonObject.isNull(StringDecoder.decode("", ""))) {
                if (jsonObject.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                    targetActivity = StringDecoder.decode("",
                            "");
                }
            }
            // The whole JSON object is passed along, so the launcher can read the other extras as
            // well.
            anger.NotificationLauncher.launch(context, targetActivity, jsonObject);
        } catch (Exception e) {
        }

    }

    @Override
    public void onNotifyMessageArrived(final Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, StringDecoder.decode("", "") + notificationMessage);

        try {
            String notificationExtras = notificationMessage.notificationExtras;
            // A parse failure here skips only the counter; the alert below still runs.
            JSONObject jsonObject = new JSONObject(notificationExtras);
            if (!jsonObject.isNull(StringDecoder.decode("", "")) && jsonObject.getString(StringDecoder.decode("", ""))
                    .equals(StringDecoder.decode("", ""))) {
                // Read, increment, write: a stored 4 becomes 5, and the pre-increment makes the
                // incremented value the one saved.
                int count1 = PreferenceStore.getInstance().getInt(StringDecoder.decode("", ""));
                PreferenceStore.getInstance().putInt(StringDecoder.decode("", ""), ++count1);
            }
        } catch (Exception e) {
        }

        // The alert depends only on there being a tracked activity, not on the notification's
        // content.
        Activity currentActivity = activity.ActivityStack.getInstance().top();

        if (null != currentActivity) {
            new doubt.MessageAlerter(currentActivity).alert();
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

        Log.e(TAG, StringDecoder.decode("", "") + notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, StringDecoder.decode("", "") + customMessage);
        processCustomMessage(context, customMessage);


    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
        // When the top activity is not a LockBaseActivity, or there is none, the message goes no
        // further than the log in onMessage.
        Activity currentActivity = activity.ActivityStack.getInstance().top();
        if (currentActivity instanceof conflict.LockBaseActivity) {
            final conflict.LockBaseActivity lockBaseActivity = (conflict.LockBaseActivity) currentActivity;
            final String title = customMessage.title;
            final String paramScreenText = customMessage.message;
            // These values are final so the Runnable below can capture them.
            final String extraParam = customMessage.extra;

            Bundle bundle;
            try {
                JSONObject jsonObject = new JSONObject(extraParam);
                // A matching field dispatches an event with an empty Bundle; a JSONException is
                // printed, and delivery to the activity still goes ahead.
                if (!jsonObject.isNull(StringDecoder.decode("", ""))) {
                    String adminStr = jsonObject.optString(StringDecoder.decode("", ""));
                    if (adminStr.equals(StringDecoder.decode("",
                            ""))) {
                        bundle = new Bundle();
                        idea.EventDispatcher.getInstance().dispatch(StringDecoder.decode("", ""), bundle);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // runOnUiThread runs the call at once on the main thread, or posts it there from any
            // other thread, so onPushMessage always touches the UI on the main thread.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lockBaseActivity.onPushMessage(extraParam, title, paramScreenText);
                }
            });

            // The alert is raised right after posting and does not wait for the Runnable to run.
            new doubt.MessageAlerter(currentActivity).alert();
        }
    }



    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Command results are only logged.
        Log.e(TAG, StringDecoder.decode("", "") + cmdMessage);
    }
}
