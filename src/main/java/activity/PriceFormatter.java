package activity;

import java.math.BigDecimal;

/** Formats a price with a product's count of decimals. */
public class PriceFormatter {
    public int type;
    public int digits;

    public PriceFormatter(int type, int digits) {
        this.type = type;
        this.digits = digits;
    }

    public String format(double value) {
        return BigDecimal.valueOf(value).setScale(Math.max(digits, 0), BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
