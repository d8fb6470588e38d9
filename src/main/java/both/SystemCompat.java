/*
 * Static pass-throughs that ask an ActivityManager whether the device is low-RAM and ask a Cursor
 * for its notification URI.
 */
package both;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class SystemCompat {

    public static boolean isLowRamDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }

    public static Uri getNotificationUri(Cursor cursor) {
        return cursor.getNotificationUri();
    }
}
