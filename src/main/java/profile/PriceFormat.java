package profile;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A price with a fixed count of decimals, rounded half up. */
public class PriceFormat {
    public static String format(double price, int decimals) {
        return BigDecimal.valueOf(price).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).toPlainString();
    }
}
