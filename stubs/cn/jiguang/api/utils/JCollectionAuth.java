// Stand-in for the JiGuang (JPush) SDK's data-collection switch, a push service that is not
// rebuilt here: it keeps the flags the app sets and sends nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static boolean auth;
    public static boolean autoWakeup = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
