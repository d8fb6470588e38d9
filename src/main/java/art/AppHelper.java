package art;

import android.os.Handler;

/** Texts and the main thread's handler of the running application, from MainApplication. */
public class AppHelper {
    public static AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public Handler getMainHandler() {
        return MainApplication.getInstance().getHandler();
    }
}
