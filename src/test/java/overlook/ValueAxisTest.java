package overlook;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tick labels of the value axis: each computed tick with the computed decimals, none past the ticks. */
@RunWith(RobolectricTestRunner.class)
public class ValueAxisTest {

    @Test
    public void labelsTicksWithTheirDecimalsAndNothingPastThem() {
        ValueAxis axis = new ValueAxis();
        axis.entries = new float[]{0.05f, 0.1f, 0.15f, 0f};
        axis.entryCount = 3;
        axis.decimals = 2;
        assertEquals("0.05", axis.getFormattedLabel(0));
        assertEquals("0.15", axis.getFormattedLabel(2));
        assertEquals("", axis.getFormattedLabel(3));
        assertEquals("", axis.getFormattedLabel(-1));
        axis.decimals = 0;
        axis.entries[0] = 1200f;
        assertEquals("1200", axis.getFormattedLabel(0));
    }
}
