package art;

import android.content.Context;

public class ResUtils {
    public static Context getContext() {
        return App.getContext();
    }

    public static Context context() {
        return App.getContext();
    }

    public static Context getAppContext() {
        return App.getContext();
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String string(int resId) {
        return App.getContext().getString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String getFormatted(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return App.getContext().getResources().getStringArray(resId);
    }

}
