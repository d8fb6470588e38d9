/*
 * Looks up string resources through MainApplication, either plain or with formatArgs filling the
 * placeholders.
 */
package art;

public class ResourceUtil {
    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

}
