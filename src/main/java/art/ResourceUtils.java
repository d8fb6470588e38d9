/*
 * String lookups through MainApplication; format and the two-argument getString make the same
 * formatted call.
 */
package art;

public class ResourceUtils {
    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    /**
     * A call with only an id resolves to the plain getString above.
     */
    public static String getString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }
}
