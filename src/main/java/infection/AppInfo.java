package infection;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's channel and other installed apps, as the web pages ask them. */
public class AppInfo {
    public static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public String getChannel(Context context) {
        return anger.AppConfig.getChannel();
    }

    public boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
