// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// its push channel, which has nothing to stop.
package io.rong.push;

import android.content.Context;

public class RongPushClient {
    public static void cancelPushHeartBeat(Context context) {
    }

    public static void stopService(Context context) {
    }

    public static void stopRongPush(Context context) {
    }
}
