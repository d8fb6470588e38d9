/*
 * Checks a permission in two stages. First comes the plain Context grant for a pid and uid. Then,
 * if the permission maps to an app-op, it checks that op for a package name, taking the first
 * package of the uid when no name is given. checkPermission fills in the current process and
 * package and delegates.
 */
package dry;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {
    public static int checkPermission(Context context, String permission) {
        return checkPermissionForUid(context, permission, android.os.Process.myPid(),
                android.os.Process.myUid(), context.getPackageName());
    }

    public static int checkPermissionForUid(Context context, String permission,
                                            int pid, int uid, String packageName) {
        // A runtime denial ends the check before any app-op lookup.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // No app-op is mapped to this permission, so the Context grant alone decides.
        String op = path.AppOpsHelper.opForPermission(permission);
        if(op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        if(packageName == null) {
            // A shared uid can own several packages; only the first is checked.
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        if(path.AppOpsHelper.checkOp(context, op, packageName) != AppOpsManager.MODE_ALLOWED) {
            // Returns -2, distinct from PERMISSION_DENIED (-1), when the grant exists but the
            // app-op is not MODE_ALLOWED.
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }
}
