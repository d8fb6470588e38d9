package art;

import android.os.Handler;

/** Texts and the main thread's handler of the running application, from MainApplication. */
public class AppHelper {
    public static AppHelper instance = new AppHelper();

    /** The configuration update under way, if any. */
    public ConfigTask configTask;

    public static AppHelper getInstance() {
        return instance;
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public Handler getMainHandler() {
        return MainApplication.getInstance().getHandler();
    }

    public void updateConfig(android.content.Context context, boolean force, treaty.ConfigCallback callback) {
        configTask = new ConfigTask(callback);
        configTask.start(context, force);
    }
}
