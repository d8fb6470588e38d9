/*
 * Static numeric helpers. Addition, subtraction and multiplication go through BigDecimal built
 * from each value's decimal text, so a double such as 0.1 enters as exactly 0.1 and not as its
 * binary approximation. Formatting builds String.format patterns from decoded pieces around a
 * scale, and the smart formatter picks among three styles by the ending of a first formatted
 * attempt. The parsers return 0 on null, empty, non-matching or failing input, and the comparisons
 * round both sides to a given number of places first.
 */
package beside;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Utility methods for numeric formatting, parsing and arithmetic.
 */
public class NumberUtils {
    public static int decimalScale = 2;
    public static final DecimalFormat decimalFormat = new DecimalFormat(resemble.StringDecoder.decode("",""));

    /**
     * Addition
     */
    public static float addFloat(float v1, float v2) {
        // NaN or infinite input gives the text "NaN" or "Infinity", which BigDecimal rejects with
        // a NumberFormatException.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    public static double addDouble(double v1, double v2) {
        // Example: with plain doubles 0.1 + 0.2 is 0.30000000000000004, but here "0.1" + "0.2"
        // gives exactly 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Subtraction
     */
    public static float subtractFloat(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    public static double subtractDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * String formatting
     */
    public static String formatFloat(float number, int scale) {
        // The scale is spliced between two decoded pattern pieces. The two formatDecimals
        // overloads below differ only in argument order.
        String pattern = resemble.StringDecoder.decode("","") + scale + resemble.StringDecoder.decode("","");
        return String.format(pattern, number);
    }

    public static String formatDecimals(int scale, double number) {
        String pattern = resemble.StringDecoder.decode("","") + scale + resemble.StringDecoder.decode("","");
        return String.format(pattern, number);
    }

    public static String formatDecimals(double number, int scale) {
        String pattern = resemble.StringDecoder.decode("","") + scale + resemble.StringDecoder.decode("","");
        return String.format(pattern, number);
    }

    public static double roundDouble(int scale, double number) {
        String pattern = resemble.StringDecoder.decode("","") + scale + resemble.StringDecoder.decode("","");
        // The formatted text is parsed back, so output the parser cannot read ends in a
        // NumberFormatException.
        return Double.valueOf(String.format(pattern, number));
    }

    public static float roundFloat(int scale, float number) {
        String pattern = resemble.StringDecoder.decode("","") + scale + resemble.StringDecoder.decode("","");
        return Float.valueOf(String.format(pattern, number));
    }

    /**
     * Multiplication and Scaling
     */
    public static String multiplyScaled(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(String.valueOf(v1));
        BigDecimal bd2 = new BigDecimal(String.valueOf(v2));
        // Rounds half-up to two places, and toPlainString avoids exponent notation. Example: 0.125
        // × 1.0 = 0.1250, giving "0.13".
        return bd1.multiply(bd2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Smart Formatting
     */
    public static String formatSmart(double d) {
        if (isZero(d)) {
            return resemble.StringDecoder.decode("","");
        }
        // Adds 0.0001 to the magnitude before formatting. The sign only selects the pattern, so
        // the absolute value is what gets formatted.
        double fd = Math.abs(d) + 0.0001;
        String result = String.format(d < 0 ? resemble.StringDecoder.decode("","") : resemble.StringDecoder.decode("",""), fd);
        // The ending of this first attempt decides the style: one ending sends the value to
        // formatRounded, nine others to formatWithSuffix, and anything else is returned as is.
        if (result.endsWith(resemble.StringDecoder.decode("",""))) {
            return formatRounded(d);
        } else if (result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))
                || result.endsWith(resemble.StringDecoder.decode("",""))) {
            return formatWithSuffix(d);
        } else {
            return result;
        }
    }

    public static String formatRounded(double d) {
        if (isZero(d)) {
            return resemble.StringDecoder.decode("","");
        }
        // Adds 0.01 and then rounds. Example: 2.495 becomes 2.505 and rounds to 3, while 2.3
        // becomes 2.31 and rounds to 2. For a negative value the decoded prefix is placed before
        // the rounded magnitude.
        double fd = Math.abs(d) + 0.01;
        String result = (d < 0) ? resemble.StringDecoder.decode("","") + Math.round(fd) : String.valueOf(Math.round(fd));
        return result;
    }

    public static String formatWithSuffix(double d) {
        if (isZero(d)) {
            return resemble.StringDecoder.decode("","");
        }
        // Same shape as formatPlain; only the format patterns differ.
        double fd = Math.abs(d) + 0.0001;
        String result = String.format(d < 0 ? resemble.StringDecoder.decode("","") : resemble.StringDecoder.decode("Mlmoackk\n",""), fd);
        return result;
    }

    public static String formatPlain(double d) {
        if (isZero(d)) {
            return resemble.StringDecoder.decode("","");
        }
        double fd = Math.abs(d) + 0.0001;
        String result = String.format(d < 0 ? resemble.StringDecoder.decode("","") : resemble.StringDecoder.decode("",""), fd);
        return result;
    }

    /**
     * Parsing
     */
    public static double parseDouble(String str) {
        double d = 0.0;
        try {
            if (str != null && str.length() > 0) {
                // One of two decoded patterns is chosen by whether the text contains a decoded
                // marker. A matching single character gives 0.0, and a non-match falls back to
                // parseInt. Any exception gives 0.0.
                if (str.matches(str.contains(resemble.StringDecoder.decode("","")) ? resemble.StringDecoder.decode("","") : resemble.StringDecoder.decode("",""))) {
                    d = (str.length() > 1) ? Double.valueOf(str) : 0.0;
                } else {
                    d = parseInt(str);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return d;
    }

    public static float parseFloat(String str) {
        float f = 0.0f;
        try {
            if (str != null && str.length() > 0) {
                // When the marker occurs anywhere in the text, the first character is removed,
                // whatever position the marker is at.
                if (str.contains(resemble.StringDecoder.decode("",""))) {
                    str = str.substring(1);
                }
                if (str.matches(str.contains(resemble.StringDecoder.decode("","")) ? resemble.StringDecoder.decode("","") : resemble.StringDecoder.decode("",""))) {
                    f = (str.length() > 1) ? Float.valueOf(str) : 0.0f;
                } else {
                    f = parseInt(str);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return f;
    }

    public static int parseInt(String str) {
        int i = 0;
        try {
            if (str != null && str.length() > 0) {
                if (str.matches(str.contains(resemble.StringDecoder.decode("","")) ? resemble.StringDecoder.decode("","") : resemble.StringDecoder.decode("",""))) {
                    // Integer.valueOf throws on values past the int range, such as "99999999999";
                    // the exception is caught and 0 is returned.
                    i = Integer.valueOf(str);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return i;
    }

    /**
     * Comparisons
     */
    public static boolean lessThan(double d1, double d2, int decimalPlaces) {
        // Both values are scaled and rounded before comparing. Example at 2 places: 1.004 → 100
        // and 1.001 → 100, so lessThan is false and equalTo is true.
        double pow = Math.pow(10, decimalPlaces);
        return Math.round(d1 * pow) < Math.round(d2 * pow);
    }

    public static boolean equalTo(double d1, double d2, int decimalPlaces) {
        double pow = Math.pow(10, decimalPlaces);
        return Math.round(d1 * pow) == Math.round(d2 * pow);
    }

    public static boolean greaterThan(double d1, double d2, int decimalPlaces) {
        double pow = Math.pow(10, decimalPlaces);
        return Math.round(d1 * pow) > Math.round(d2 * pow);
    }

    public static boolean isZero(double d) {
        // The bounds are exclusive: exactly 1e-10 does not count as zero.
        return d < 0.0000000001 && d > -0.0000000001;
    }

    public static int signum(double d) {
        // NaN fails both comparisons and gives 0.
        return (d > 0.0) ? 1 : ((d < 0) ? -1 : 0);
    }

    public static String parseAndFormat(String text, int scale) {
        // Unparseable text formats as 0 at the given scale.
        return formatDecimals(parseDouble(text), scale);
    }

    public static String doubleToString(double value) {
        return String.valueOf(value);
    }

    public static String multiplyDivide(double v1, double v2, double v3, double v4) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        BigDecimal b3 = new BigDecimal(String.valueOf(v3));
        BigDecimal b4 = new BigDecimal(String.valueOf(v4));
        // The division keeps the product's scale and rounds toward positive infinity, then the
        // result is rounded half-up to two places. Example: 1.0×1.0×1.0 = 1.000, and 1.000 ÷ 3.0 =
        // 0.334, which gives "0.33". A zero v4 throws ArithmeticException.
        return b1.multiply(b2).multiply(b3).divide(b4, BigDecimal.ROUND_CEILING).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String multiplyScale(double v1, double v2, double v3, double v4) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        BigDecimal b3 = new BigDecimal(String.valueOf(v3));
        BigDecimal b4 = new BigDecimal(String.valueOf(v4));
        // Multiplies all four values exactly and rounds only once, at the end, half-up to two
        // places.
        return b1.multiply(b2).multiply(b3).multiply(b4).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
