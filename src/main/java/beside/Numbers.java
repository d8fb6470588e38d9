/*
 * Forwards every call unchanged to NumberUtils, for parsing strings to double, float or int,
 * comparing doubles to a number of decimal places, and formatting numbers or text to a scale.
 * Several methods lead to the same NumberUtils method, so callers can use different names and get
 * the same result.
 */
package beside;

/** The name some callers give {@link NumberUtils}, the app's number rules. */
public class Numbers {

    /**
     * Copied from NumberUtils.decimalScale once, when this class is initialized; later writes to
     * either field do not reach the other.
     */
    public static int defaultScale = NumberUtils.decimalScale;

    public static double parse(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static double toDouble(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static float toFloat(String str) {
        return NumberUtils.parseFloat(str);
    }

    public static int toInt(String str) {
        return NumberUtils.parseInt(str);
    }

    public static boolean isEqual(double d1, double d2, int decimalPlaces) {
        return NumberUtils.equalTo(d1, d2, decimalPlaces);
    }

    public static boolean isGreater(double d1, double d2, int decimalPlaces) {
        return NumberUtils.greaterThan(d1, d2, decimalPlaces);
    }

    public static boolean isLess(double d1, double d2, int decimalPlaces) {
        return NumberUtils.lessThan(d1, d2, decimalPlaces);
    }

    public static String round(double number, int scale) {
        return NumberUtils.formatDecimals(number, scale);
    }

    public static String format(double number, int scale) {
        return NumberUtils.formatDecimals(number, scale);
    }

    public static String format(CharSequence text, int scale) {
        // A null text is passed on as null, so NumberUtils.parseAndFormat decides what null
        // yields; any other text goes as its toString().
        return NumberUtils.parseAndFormat(text == null ? null : text.toString(), scale);
    }

    /**
     * The scale comes first here, and this calls the (scale, number) overload of formatDecimals,
     * not the (number, scale) one used by format.
     */
    public static String formatDecimal(int scale, double number) {
        return NumberUtils.formatDecimals(scale, number);
    }

    public static String formatDouble(double number, int scale) {
        return NumberUtils.formatDecimals(number, scale);
    }

    public static String formatFloat(float number, int scale) {
        return NumberUtils.formatFloat(number, scale);
    }
}
