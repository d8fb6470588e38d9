/*
 * Plain and formatted string lookups, both answered by the running MainApplication.
 */
package art;

public class ResText {
    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

}
