/*
 * Looks up the app's strings through MainApplication; get, string and getString give the same
 * plain text.
 */
package art;

public class Res {
    public static String get(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String string(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    /**
     * Fills the string's placeholders with formatArgs.
     */
    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

}
