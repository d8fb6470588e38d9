/*
 * Tells whether text is non-null and not blank after trimming.
 */
package sudden;

public class StringUtil {
    public static boolean notEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }
}
