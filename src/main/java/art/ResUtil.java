package art;

import android.content.Context;

public class ResUtil {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String getText(int resId) {
        return App.getContext().getString(resId);
    }

    public static Context getContext() {
        return App.getContext();
    }

    public static Context getAppContext() {
        return App.getContext();
    }

    public static String format(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

}
