package path;

import android.content.Context;

/** Whether a permission the app holds is turned off for it in the system's settings (its app-op not allowed). */
public final class PermissionUtils {

    public static boolean check(Context context, String permission) {
        return dry.PermissionChecker.checkPermission(context, permission) == -2;
    }
}
