/*
 * declared lists the permissions from the app's own package info. check is true only when every
 * one of them is granted, which also holds when the list is empty. request asks for the whole list
 * at once with request code 1, and only on API 23 or later, where runtime permissions exist.
 */
package doubt;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/** Asks for the permissions that the app declares and has not been granted yet. */
public class PermissionManager {
    public Activity activity;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public boolean check() {
        for (String permission : declared()) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request() {
        if (Build.VERSION.SDK_INT >= 23 && !check()) {
            activity.requestPermissions(declared(), 1);
        }
    }

    public String[] declared() {
        try {
            String[] names = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the app declares none, so an empty array is
            // returned instead.
            return names == null ? new String[0] : names;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }
}
