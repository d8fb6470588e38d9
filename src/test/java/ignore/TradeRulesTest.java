/*
 * Checks two rules by direct calls, with no screen. TradeDataManager.filterByDays keeps the
 * records whose time falls within the given number of days, keeps all of them for zero days, and
 * hands them back as OrderItem objects. NumberFormatter.format puts one plus sign before the text
 * of a positive amount, and leaves negative and zero amounts as given.
 */
package ignore;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the Trade tab's rows rest on: which records a list shows, and how a profit is signed. */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {

    /**
     * Builds a record whose only value is the given epoch seconds, written as decimal text.
     */
    static for_.DataItem record(long seconds) {
        for_.DataItem record = new for_.DataItem();
        record.put("", "" + seconds);
        return record;
    }

    @Test
    public void listShowsTheRecordsOfItsLastDaysOrAllOfThem() {
        // Seconds rather than milliseconds, to match the records. One record is an hour old and
        // the other three days old.
        long now = System.currentTimeMillis() / 1000;
        List<for_.DataItem> records = new ArrayList<>();
        records.add(record(now - 3600));
        records.add(record(now - 3 * 86400));
        glance.TradeDataManager trades = glance.TradeDataManager.getInstance();
        // Two days keep only the hour-old record, since 3 × 86400 = 259200 s is past the 172800 s
        // window. Seven days keep both, and 0 applies no limit.
        assertEquals(1, trades.filterByDays(records, 2).size());
        assertEquals(2, trades.filterByDays(records, 7).size());
        assertEquals(2, trades.filterByDays(records, 0).size());
        assertEquals(model.OrderItem.class, trades.filterByDays(records, 2).get(0).getClass());
    }

    @Test
    public void gainIsSignedLossAndZeroAreNot() {
        // The number decides the sign. A text that already starts with + does not get a second
        // one.
        assertEquals("+12.50", profile.NumberFormatter.format("12.50", 12.5));
        assertEquals("+12.50", profile.NumberFormatter.format("+12.50", 12.5));
        assertEquals("-3.00", profile.NumberFormatter.format("-3.00", -3));
        assertEquals("0.00", profile.NumberFormatter.format("0.00", 0));
    }
}
