package lady;

import android.app.Application;

/** Readies the app-wide settings store for the first screen. */
public class AppSetup {
    public static void init(Application application) {
        anger.AppConfig.getInstance().init(application);
    }
}
