/*
 * Reports whether the app may post notifications, and opens a system settings screen for this app,
 * building the intent differently by Android version.
 */
package phenomenon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import resemble.StringCipher;

public class AppInfoLauncher {

    public static boolean isEnabled(Context context) {
        return  NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openAppSettings(Context context) {
        Intent settingsIntent = new Intent();
        // From API 26 the package name is the only extra; older versions also get the app uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingsIntent.setAction(StringCipher.decode("", ""));
            settingsIntent.putExtra(StringCipher.decode("", ""),
                                    context.getPackageName());
        } else {
            settingsIntent.setAction(StringCipher.decode("", ""));
            settingsIntent.putExtra(StringCipher.decode("", ""),
                                    context.getPackageName());
            settingsIntent.putExtra(StringCipher.decode("", ""),
                                    context.getApplicationInfo().uid);
        }
        // Required because the context may not be an Activity.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingsIntent);
    }

}
