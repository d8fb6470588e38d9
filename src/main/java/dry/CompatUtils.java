/*
 * Wraps Context and Resources calls so that callers use one static entry point whatever the API
 * level. Color lookup and service start choose a call by Build.VERSION.SDK_INT. The other methods
 * pass straight through to the nested holder classes, which group the direct Context calls. The
 * permission check runs against the current process's pid and uid.
 */
package dry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

public class CompatUtils {

    public static final Object permissionLock = new Object();

    public static final Object fallbackLock = new Object();


    /**
     * Goes straight to Context.getDrawable with no version branch.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return DrawableApi.drawable(context, resId);
    }

    public static int getColor(Context context, int id) {
        // Context.getColor exists from API 23; older levels fall back to Resources.getColor
        // without a theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return ColorApi.color(context, id);
        }

        return context.getResources().getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        // ResourcesCompat passes the context's theme, so themed color state lists resolve on every
        // supported level.
        return androidx.core.content.res.ResourcesCompat.getColorStateList(context.getResources(), id, context.getTheme());
    }

    /**
     * Returns true in every case; a failure shows up only as an exception thrown by the Context
     * call.
     */
    public static boolean startActivities(Context context,
                                             Intent[] intents, Bundle options) {
        ActivityApi.startActivities(context, intents, options);

        return true;
    }

    public static void startActivity(Context context, Intent intent,
                                     Bundle options) {
        ActivityApi.startActivity(context, intent, options);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return ExternalDirs.externalCacheDirs(context);
    }

    public static File[] getExternalFilesDirs(Context context,
                                                     String type) {
        return ExternalDirs.externalFilesDirs(context, type);
    }

    /**
     * Null is refused up front, and the result is PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED for this process's own pid and uid.
     */
    public static int checkSelfPermission(Context context,String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }

        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());

    }

    public static void startService(Context context, Intent intent) {

        // From API 26 the service goes through startForegroundService, and the platform then
        // expects it to call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceApi.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    public static class ActivityApi {
        public static void startActivities(Context context, Intent[] intent, Bundle bundle) {
            context.startActivities(intent, bundle);
        }

        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }

    public static class ExternalDirs {
        public static File[] externalFilesDirs(Context context, String type) {
            return context.getExternalFilesDirs(type);
        }

        public static File[] obbDirs(Context context) {
            return context.getObbDirs();
        }

        public static File[] externalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }
    }

    public static class DrawableApi {
        public static Drawable drawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File noBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        public static File codeCacheDir(Context context){
            return context.getCodeCacheDir();
        }
    }

    public static class ColorApi {

        public static <T> T systemService(Context context, Class<T> cls){
            return context.getSystemService(cls);
        }

        public static String systemServiceName(Context context, Class<?> cls){
            return context.getSystemServiceName(cls);
        }

        public static int color(Context context, int id){
            return context.getColor(id);
        }

        public static ColorStateList colorStateList(Context context, int id){
            return context.getColorStateList(id);
        }
    }


    public static class ServiceApi {

        public static ComponentName startForegroundService(Context context, Intent intent) {
            return context.startForegroundService(intent);
        }
    }

}
