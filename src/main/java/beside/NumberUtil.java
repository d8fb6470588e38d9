/*
 * Mostly passes each call on to NumberUtils, with several names leading to one method, so screens
 * can keep their own wording; only average() and decimalCount() compute here. lotDigits is a
 * shared, changeable setting read by other classes.
 */
package beside;

/** The name some callers give {@link NumberUtils}, the app's number rules. */
public class NumberUtil {

    /**
     * Format.unit copies this once when Format is set up, so a later change here does not reach
     * that copy.
     */
    public static int lotDigits = 2;

    public static double parseDouble(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static double parse(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static double parseNumber(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static float parseFloat(String str) {
        return NumberUtils.parseFloat(str);
    }

    public static int parseInt(String str) {
        return NumberUtils.parseInt(str);
    }

    public static double add(double v1, double v2) {
        return NumberUtils.addDouble(v1, v2);
    }

    public static double subtract(double v1, double v2) {
        return NumberUtils.subtractDouble(v1, v2);
    }

    /**
     * Subtracts v2 from v1 exactly as subtract() does.
     */
    public static double calculate(double v1, double v2) {
        return NumberUtils.subtractDouble(v1, v2);
    }

    public static double average(double v1, double v2) {
        // Plain double arithmetic, not routed through NumberUtils.
        return (v1 + v2) / 2;
    }

    /** Number of digits after the decimal point that the value needs. */
    public static int decimalCount(double value) {
        // Trailing zeros are stripped first: 1.250 gives "1.25" and so 2, and 100.0 gives "100"
        // and so 0, since toPlainString writes no exponent.
        String text = java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        int dot = text.indexOf('.');
        return dot < 0 ? 0 : text.length() - dot - 1;
    }

    /**
     * Takes scale first, while round() takes the number first; both reach roundDouble(scale,
     * number).
     */
    public static double adjust(int scale, double value) {
        return NumberUtils.roundDouble(scale, value);
    }

    public static boolean isEqual(double d1, double d2, int decimalPlaces) {
        return NumberUtils.equalTo(d1, d2, decimalPlaces);
    }

    public static boolean isZero(double d) {
        return NumberUtils.isZero(d);
    }

    public static int sign(double d) {
        return NumberUtils.signum(d);
    }

    public static double round(double number, int scale) {
        return NumberUtils.roundDouble(scale, number);
    }

    public static float roundFloat(int scale, float number) {
        return NumberUtils.roundFloat(scale, number);
    }

    public static String format(double number, int scale) {
        return NumberUtils.formatDecimals(number, scale);
    }

    public static String format(CharSequence text, int scale) {
        return NumberUtils.parseAndFormat(text == null ? null : text.toString(), scale);
    }

    public static String formatDouble(double d) {
        return NumberUtils.formatSmart(d);
    }

    public static String formatFloat(float number, int scale) {
        return NumberUtils.formatFloat(number, scale);
    }

    public static String toFixed(double number, int scale) {
        return NumberUtils.formatDecimals(number, scale);
    }

    public static String toText(double value) {
        return NumberUtils.doubleToString(value);
    }

    /** An amount as the server writes it, with its thousands separators. */
    public static double parseAmount(String str) {
        // Drops thousands separators before parsing, so "1,234.5" is read as 1234.5; null is
        // passed on as null.
        return NumberUtils.parseDouble(str == null ? null : str.replace(",", ""));
    }
}
