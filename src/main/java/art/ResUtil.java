/*
 * Reads strings and the application Context from MainApplication; getString and getText,
 * getContext and getAppContext, and format and getFormattedString each pair up on one call.
 */
package art;

import android.content.Context;

public class ResUtil {
    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String getText(int resId) {
        return MainApplication.getResString(resId);
    }

    /**
     * The Context returned is the application itself, not an Activity.
     */
    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static Context getAppContext() {
        return MainApplication.getInstance();
    }

    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

}
