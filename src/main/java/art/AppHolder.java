package art;

import android.app.Activity;

/** The running application under the name that its callers use; it hands on to MainApplication. */
public class AppHolder {
    public static AppHolder instance = new AppHolder();

    public static AppHolder instance() {
        return instance;
    }

    public static MainApplication get() {
        return MainApplication.getInstance();
    }

    public static MainApplication getApp() {
        return MainApplication.getInstance();
    }

    public static MainApplication getContext() {
        return MainApplication.getInstance();
    }

    public static String getText(int resId) {
        return MainApplication.getResString(resId);
    }

    public Activity current() {
        return activity.ActivityStack.getInstance().top();
    }
}
