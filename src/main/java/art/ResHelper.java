/*
 * Hands string lookups to MainApplication: getString for plain text, and three names for the same
 * formatted lookup, each passing formatArgs through unchanged.
 */
package art;

public class ResHelper {
    public static String getString(int resId) {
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

}
