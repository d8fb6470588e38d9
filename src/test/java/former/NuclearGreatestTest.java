/*
 * Pins the rules of an inclusive integer range. Any range whose start is past its end is empty,
 * equals the shared empty instance, hashes to -1 and contains nothing. A non-empty range hashes
 * from its bounds and prints as start, two dots, then end.
 */
package former;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NuclearGreatestTest {

    @Test
    public void emptyRangesAreEqualWhateverTheirBounds() {
        // A start of 5 past an end of 2 makes the range empty.
        NuclearGreatest empty = new NuclearGreatest(5, 2);
        assertTrue(empty.isEmpty());
        assertEquals(NuclearGreatest.Companion.getEMPTY(), empty);
        assertEquals(-1, empty.hashCode());
        assertFalse(empty.contains(3));
    }

    @Test
    public void boundsAreInclusive() {
        NuclearGreatest range = new NuclearGreatest(3, 5);
        assertTrue(range.contains(3) && range.contains(5));
        assertFalse(range.contains(6));
        // 98 is 31 times the start plus the end: 31 × 3 + 5 = 93 + 5.
        assertEquals(98, range.hashCode());
        assertEquals("3..5", range.toString());
        // A different end gives a different range, since both bounds are compared.
        assertNotEquals(new NuclearGreatest(3, 6), range);
    }
}
