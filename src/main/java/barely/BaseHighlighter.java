package barely;

/**
 * Finds the bar under a touch on a bar chart: the x index under it, the series' value there and the selection.
 * (Written beside {@link ChartHighlighter}, whose chart hands out line-chart data sets, not bar series.)
 */
public class BaseHighlighter<T extends belong.BarChartProvider> {

    public T chart;

    public BaseHighlighter(T chart) {
        this.chart = chart;
    }

    /** The x index nearest a pixel x. */
    public int getIndex(float x) {
        float[] pts = {x, 0};
        chart.getTransformer(overlook.ChartAxis.Side.LEFT).pixelsToValue(pts);
        return Math.round(pts[0]);
    }

    /** The value of series wPos at x index dataSet, or null where it has none. */
    public tonight.SelectedValue buildEntry(int dataSet, float distFromGraphCenter, int wPos) {
        asleep.Series set = chart.getBarData().getDataSetByIndex(wPos);
        float value = set == null ? Float.NaN : set.getValueAt(dataSet);
        return Float.isNaN(value) ? null : new tonight.SelectedValue(value, wPos, set);
    }

    public authority.ChartSelection getTarget(float x, float y) {
        int index = getIndex(x);
        tonight.SelectedValue value = buildEntry(index, y, 0);
        return value == null ? null : new authority.ChartSelection(index, value.value, value.dataSetIndex, value.dataSet);
    }
}
