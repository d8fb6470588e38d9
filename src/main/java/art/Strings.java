/*
 * Short names for the app's strings: get and text read one plainly, format fills its placeholders,
 * all through MainApplication.
 */
package art;

public class Strings {
    public static String get(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String text(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

}
