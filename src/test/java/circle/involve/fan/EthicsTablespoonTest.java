/*
 * Checks that merging an update with fewer lines into an indicator chart replaces the data only of
 * the lines the update has and leaves the rest as they were.
 */
package circle.involve.fan;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

/** An indicator chart's update: each line the update brings takes its last value; the others stay. */
public class EthicsTablespoonTest {

    /**
     * Builds a chart with one line per given value; each line holds the points 1.0 and that value,
     * so only the last point tells lines apart.
     */
    static EthicsTablespoon chart(Double... lastValues) {
        EthicsTablespoon chart = new EthicsTablespoon();
        chart.mName = "MA";
        chart.mNumOfLines = lastValues.length;
        for (Double last : lastValues) {
            IndicatorLine line = new IndicatorLine();
            line.mLineData = new investigation.growing.VeryReceive();
            line.mLineData.mLines.addAll(Arrays.asList(1.0, last));
            chart.mLineList.add(line);
        }
        return chart;
    }

    @Test
    public void anUpdateWithFewerLinesChangesOnlyThoseItBrings() {
        EthicsTablespoon shown = chart(2.0, 3.0);
        shown.mergeFrom(false, chart(9.0));
        assertEquals(Arrays.asList(1.0, 9.0), shown.mLineList.get(0).mLineData.mLines);
        assertEquals(Arrays.asList(1.0, 3.0), shown.mLineList.get(1).mLineData.mLines);
    }
}
