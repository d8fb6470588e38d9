/*
 * Reaches the running MainApplication, as itself or as a Context, and its strings, plain or filled
 * with format arguments.
 */
package art;

import android.content.Context;

public class AppUtils {
    public static MainApplication getApp() {
        return MainApplication.getInstance();
    }

    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    /**
     * The arguments fill the string's placeholders in order.
     */
    public static String formatString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

}
