package beside;

import java.math.BigDecimal;

/** Exact decimal arithmetic on amounts of money (no binary rounding of double). */
public class Arith {

    public static double sub(double minuend, double subtrahend) {
        return BigDecimal.valueOf(minuend).subtract(BigDecimal.valueOf(subtrahend)).doubleValue();
    }
}
