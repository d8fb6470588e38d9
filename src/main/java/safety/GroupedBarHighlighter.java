/*
 * Maps a touch on a grouped, possibly stacked bar chart to the bar and stack segment under it.
 * Along the x axis each group takes dataSetCount units plus groupSpace. wrapOffset removes the
 * gaps between groups, and from that gap-free value getIndex takes the x-index by integer division
 * while getTarget takes the data set position by modulo. buildEntry then reads the value, and
 * stacked bars go through buildSegments and findSegmentIndex to pick the touched segment.
 */
package safety;

public class GroupedBarHighlighter extends barely.BaseHighlighter<belong.BarChartProvider> {

    public GroupedBarHighlighter(belong.BarChartProvider chart) {
        super(chart);
    }

    /**
     * Negative values stack down from minus the negative sum and positive values stack up from
     * zero. For example, {2,-1,3,-2} with a negative sum of 3 gives [0,2], [-3,-2], [2,5] and
     * [-2,0].
     */
    public interesting.FloatRange[] buildSegments(stomach.BandEntry set) {
        if (set.getStackValues() == null || set.getStackValues().length == 0) {
            return new interesting.FloatRange[0];
        }
        float[] vals = set.getStackValues();
        interesting.FloatRange[] segments = new interesting.FloatRange[vals.length];
        float len = -set.getNegativeSum();
        float total = 0.f;
        for (int i = 0; i < vals.length; i++) {
            float val = vals[i];
            if (val < 0.f) {
                segments[i] = new interesting.FloatRange(len, len + Math.abs(val));
                len += Math.abs(val);
            } else {
                segments[i] = new interesting.FloatRange(total, total + val);
                total += val;
            }
        }
        return segments;
    }
    /**
     * Converts pixel x to a value, then subtracts one groupSpace for every group before it. With 3
     * data sets and a space of 0.5, a value of 4.2 gives a group of (int)(4.2/3.5) = 1 and a
     * result of 3.7.
     */
    public  float wrapOffset(float x) {
        float point[] = new float[2];
        point[0] = x;
        chart.getTransformer(overlook.ValueAxis.Side.LEFT).pixelsToValue(point);
        x = point[0];
        mean.BarChartData barData = chart.getBarData();
        int index = (int)(x / (barData.getDataSetCount() + barData.getGroupSpace()));
        return x - barData.getGroupSpace() * index;
    }

    @Override
    public tonight.SelectedValue buildEntry(int dataSet, float distFromGraphCenter, int wPos) {
        wPos = Math.max(wPos, 0);

        mean.BarChartData bdata = chart.getBarData();
        asleep.Series set = null;
        if (bdata.getDataSetCount() > wPos) {
            set = bdata.getDataSetByIndex(wPos);
        }

        if (set == null) {
            return null;
        }

        float val = set.getValueAt(dataSet);
        if (Float.isNaN(val)) {
            // this is a piece of data that is intentionally missing
            return null;
        }

        return new tonight.SelectedValue(val, wPos, set);
    }

    @Override
    public int getIndex(float x) {
        mean.BarChartData barData = chart.getBarData();
        if (!barData.isGrouped()) {
            return super.getIndex(x);
        }
        // The cast happens before the division, so 3.7 becomes 3, and 3/3 gives x-index 1. The
        // result is then clamped to the valid x range.
        int val = (int) (wrapOffset(x)) / barData.getDataSetCount();
        int valCount = chart.getData().getXValueCount();
        if (val < 0) {
            val = 0;
        } else if (val >= valCount) {
            val = valCount - 1;
        }
        return val;
    }

    /**
     * Returns the first range that contains x. If none does, it returns the last index when x lies
     * above that range's max, and otherwise 0. A null or empty array also gives 0.
     */
    public int findSegmentIndex(interesting.FloatRange[] chartSegments, float x) {
        if (chartSegments == null || chartSegments.length == 0) {
            return 0;
        }
        int found = 0;
        for (interesting.FloatRange seg : chartSegments) {
            if (seg.contains(x)) {
                return found;
            }
            found++;
        }
        int last = Math.max(chartSegments.length - 1, 0);
        if (x > chartSegments[last].max) {
            return last;
        }
        return 0;
    }

    public authority.ChartSelection createTarget(tonight.SelectedValue e, weekly.BarSeries set, int x, double y) {
        stomach.BandEntry bEntry = set.getEntryAt(x);
        if (bEntry == null) {
            return null;
        }
        // A bar without stack values is selected whole, with its plain value.
        if (bEntry.getStackValues() == null) {
            return new authority.ChartSelection(x, bEntry.getValue(), e.dataSetIndex, e.dataSet);
        }
        interesting.FloatRange[] chartSegments = buildSegments(bEntry);
        // Empty stack values give no segments, and then no selection is made.
        if (chartSegments.length > 0) {
            int segmentIndex = findSegmentIndex(chartSegments, (float) y);
            // The selection's value is the positive sum minus the negative sum, together with the
            // chosen segment index and its range.
            return new authority.ChartSelection(x, bEntry.getPositiveSum() - bEntry.getNegativeSum(), e.dataSetIndex, e.dataSet, segmentIndex, chartSegments[segmentIndex]);
        }
        return null;
    }


    @Override
    public authority.ChartSelection getTarget(float x, float y) {
        mean.BarChartData barData = chart.getBarData();
        int dataSet = getIndex(x);
        float rest = wrapOffset(x);
        // The cast happens before the modulo, so 3.7 gives 3 % 3 = 0, which is the first data set
        // of the group.
        int pos = (int) rest % barData.getDataSetCount();
        int maxPos = barData.getDataSetCount();
        // safety check for x-value that are everything but in range
        if (pos < 0) {
            pos = 0;
        } else if (pos >= maxPos) {
            pos = maxPos - 1;
        }
        tonight.SelectedValue entry = buildEntry(dataSet, y, pos);
        if (entry == null) {
            return null;
        }
        weekly.BarSeries barEntrySet = (weekly.BarSeries) barData.getDataSetByIndex(pos);
        // The pixel y is converted with the set's own axis side, so the segment lookup compares
        // value units rather than pixels.
        if (barEntrySet.isStacked()) {
            float[] yVal = new float[2];
            yVal[1] = y;
            chart.getTransformer(barEntrySet.getAxisSide()).pixelsToValue(yVal);
            return createTarget(entry, barEntrySet, dataSet, yVal[1]);
        } else {
            // A stack index of -1 marks a non-stacked selection.
            return new authority.ChartSelection(dataSet, entry.value, entry.dataSetIndex, entry.dataSet, -1);
        }
    }
}
