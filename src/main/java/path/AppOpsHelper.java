package path;

import android.app.AppOpsManager;
import android.content.Context;

/** The app-op that guards a permission, and whether that op is allowed for a package. */
public final class AppOpsHelper {

    public static String opForPermission(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int checkOp(Context context, String op, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps == null ? AppOpsManager.MODE_IGNORED : appOps.noteProxyOpNoThrow(op, packageName);
    }
}
