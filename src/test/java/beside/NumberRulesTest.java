/*
 * Checks, through each utility class that exposes them, the decimal-aware comparisons, exact sums,
 * signs, decimal counts and averages the order and position screens use.
 */
package beside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The number rules the order and position screens compare prices and profits with, under each name they use. */
public class NumberRulesTest {

    @Test
    public void pricesCompareAtTheGivenDecimals() {
        // The difference is 0.0002: within one unit of the third decimal, so the values are equal
        // at 3, but not within one unit of the fourth.
        assertTrue(NumberUtil.isEqual(1.2341, 1.2339, 3));
        assertFalse(Numbers.isEqual(1.2341, 1.2339, 4));
        // At 2 decimals, 0.006 counts as above zero and 0.004 does not, so the values are compared
        // at that precision and not as raw doubles.
        assertTrue(MathUtils.isGreater(0.006, 0.0, 2));
        assertFalse(MathUtils.isGreater(0.004, 0.0, 2));
        assertTrue(Numbers.isLess(-0.006, 0.0, 2));
        assertTrue(JetSelf.hulda(2.0, 2.004, 2));
    }

    @Test
    public void sumsAndSignsAreExact() {
        // Exactly 0.3 with a zero delta, where plain double addition gives 0.30000000000000004.
        assertEquals(0.3, NumberUtil.add(0.1, 0.2), 0.0);
        assertEquals(0.1f, MathUtils.add(0.3f, -0.2f), 0.0f);
        assertEquals(-1, NumberUtil.sign(-0.5));
        assertEquals(0, NumberUtil.sign(0.0));
        assertTrue(JetSelf.lanital(0.0));
        // 1.125 has three decimals, while 42.0 counts none, so a trailing zero is not counted.
        assertEquals(3, NumberUtil.decimalCount(1.125));
        assertEquals(0, NumberUtil.decimalCount(42.0));
        assertEquals(1.5, NumberUtil.average(1.0, 2.0), 0.0);
    }
}
