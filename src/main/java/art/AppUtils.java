package art;

import android.content.Context;

public class AppUtils {
    public static MainApplication getApp() {
        return App.getApp();
    }

    public static Context getContext() {
        return App.getContext();
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

}
