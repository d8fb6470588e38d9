/*
 * Reads the app's own PackageInfo from the package manager. A missing package or a missing name
 * becomes "" or 0, so the version getters never return null.
 */
package anger;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import art.MainApplication;

/** The installed app's version, from the package manager, and its analytics key. */
public class AppInfo {
    /**
     * Computed once, when the class is first loaded; getVersionCode is not cached and asks the
     * package manager again on each call.
     */
    public static String versionName = getVersionName();

    public static PackageInfo packageInfo() {
        MainApplication app = MainApplication.getInstance();
        try {
            // Flags 0 ask for no extra package details, only the basic info that holds the
            // version.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String appKey() {
        return AppConfig.appKey;
    }
}
