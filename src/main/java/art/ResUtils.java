/*
 * The app's resource lookups under many names, all ending at MainApplication: the Context, plain
 * strings, formatted strings and string arrays. AppRes and TextRes extend it, so its static
 * methods are also reached under those names.
 */
package art;

import android.content.Context;

public class ResUtils {
    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static Context context() {
        return MainApplication.getInstance();
    }

    public static Context getAppContext() {
        return MainApplication.getInstance();
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    /**
     * A getString call with only an id picks the one-argument overload, since Java tries methods
     * without varargs first; this one is chosen only when format arguments follow the id.
     */
    public static String getString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String string(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String getFormatted(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    /**
     * Returns a string-array resource by its id.
     */
    public static String[] getStringArray(int resId) {
        return MainApplication.getStringArray(resId);
    }

}
