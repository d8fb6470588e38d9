/*
 * Keeps the x labels in its own list, filled from the list given at construction, and adds the one
 * candle series to the inherited data sets. appendXValue grows the labels, and getDataSetByLabel
 * searches those sets.
 */
package professor;

import java.util.ArrayList;
import java.util.List;

/** A price chart's candles (sample.CandleSeries) with their x labels: candle data its chart draws. */
public class BuChartData extends recognition.CandleData implements spot.SeriesData {

    public final List<String> xVals = new ArrayList<>();

    public BuChartData(List<String> xVals, sample.CandleSeries candles) {
        this.xVals.addAll(xVals);
        dataSets.add(candles);
    }

    @Override
    public void appendXValue(String xValue) {
        xVals.add(xValue);
    }

    @Override
    public List<String> getXVals() {
        return xVals;
    }

    @Override
    public Object getDataSetByLabel(String label, boolean ignoreCase) {
        for (urban.StickDataSet set : dataSets) {
            // The cast requires every set in dataSets to be a CandleSeries.
            String name = ((sample.CandleSeries) set).label;
            // The label must not be null, since it is the receiver of the comparison.
            if (ignoreCase ? label.equalsIgnoreCase(name) : label.equals(name)) {
                return set;
            }
        }
        // No set with that label gives null.
        return null;
    }
}
