/*
 * Thin static wrappers that pass each call straight to NumberUtils under the names some callers
 * use, with the same arguments in the same order; none keeps state.
 */
package beside;

/** The name some callers give {@link NumberUtils}, the app's number rules. */
public class MathUtils {

    public static boolean isZero(double d) {
        return NumberUtils.isZero(d);
    }

    public static boolean isEqual(double d1, double d2, int decimalPlaces) {
        return NumberUtils.equalTo(d1, d2, decimalPlaces);
    }

    /**
     * The decimalPlaces argument is handed on unchanged, so comparisons here and in NumberUtils
     * agree.
     */
    public static boolean isGreater(double d1, double d2, int decimalPlaces) {
        return NumberUtils.greaterThan(d1, d2, decimalPlaces);
    }

    public static boolean isLess(double d1, double d2, int decimalPlaces) {
        return NumberUtils.lessThan(d1, d2, decimalPlaces);
    }

    public static String format(double number, int scale) {
        return NumberUtils.formatDecimals(number, scale);
    }

    public static float parseFloat(String str) {
        return NumberUtils.parseFloat(str);
    }

    public static int parseInt(String str) {
        return NumberUtils.parseInt(str);
    }

    public static float add(float v1, float v2) {
        return NumberUtils.addFloat(v1, v2);
    }

    /**
     * Scale comes first here, matching NumberUtils.roundFloat, unlike format(), where the number
     * leads.
     */
    public static float round(int scale, float number) {
        return NumberUtils.roundFloat(scale, number);
    }

    public static float subtract(float v1, float v2) {
        return NumberUtils.subtractFloat(v1, v2);
    }
}
