/*
 * Formats doubles with a fixed number of decimals. configure builds a String.format pattern from
 * width and decimals, and format rounds half up before applying that pattern.
 */
package activity;

import java.math.BigDecimal;

public class NumberFormatter {

    public int width;

    public int decimals;

    public double minimum;

    public final String suffix = resemble.StringDecoder.decode("", "");

    public String pattern;

    public NumberFormatter(int decimals) {
        configure(0, decimals);
    }

    public NumberFormatter(int width, int decimals) {
        configure(width, decimals);
    }

    public static double round(double value, int places, int roundingMethod) {
        if (places < 0) throw new IllegalArgumentException(resemble.StringDecoder.decode("", ""));

        // Going through Double.toString rounds the printed value. For example, 2.675 at two places
        // gives 2.68, while the exact binary value of 2.675 lies just below it and would give
        // 2.67.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
        bigDecimal = bigDecimal.setScale(places, roundingMethod);
        return bigDecimal.doubleValue();
    }

    public static double roundHalfUp(double v, int scale) {
        return round(v, scale, BigDecimal.ROUND_HALF_UP);
    }

    public void configure(int width, int decimals) {
        this.width = width;
        this.decimals = decimals;
        // minimum is ten to the power of -(decimals + 2), for example 0.0001 for two decimals, and
        // it is 0 for negative decimals.
        if (decimals < 0)
            minimum = 0.00;
        else
            minimum = Math.pow(10, ((decimals + 2) * -1));
        // A width of zero leaves the width out of the pattern.
        if (width == 0)
            pattern = resemble.StringDecoder.decode("", "") + this.decimals + resemble.StringDecoder.decode("", "");
        else
            pattern = resemble.StringDecoder.decode("", "") + this.width + resemble.StringDecoder.decode("", "") + this.decimals + resemble.StringDecoder.decode("", "");
    }

	
    public String format(double value) {
        value = roundHalfUp(value, decimals);
        String localPattern = pattern;
        if (!localPattern.endsWith(resemble.StringDecoder.decode("", ""))) {
            localPattern += resemble.StringDecoder.decode("", "");
        }
        if (beside.MathUtils.isZero(value)) {
            return String.format(localPattern, 0.00);
        } else {
            double gigs = Math.abs(value);
            // A negative value is formatted as its absolute value, with a prefix string prepended
            // to the pattern.
            if (value < 0) {
                return String.format(resemble.StringDecoder.decode("", "") + localPattern, gigs);
            } else {
                return String.format(localPattern, gigs);
            }
        }
    }

	
    public int getDecimals() {
        return decimals;
    }

}
