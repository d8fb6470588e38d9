package mean;

/**
 * The data of a bar chart, as its data provider hands it out (getBarData()): its series, the x labels (one a group)
 * and the room left between groups, in bar widths.
 */
public class BarChartData extends adopt.BaseData<asleep.Series> {

    public final java.util.List<String> xValues = new java.util.ArrayList<>();
    public float groupSpace = 0.8f;

    public int getXValueCount() {
        return xValues.size();
    }

    public float getGroupSpace() {
        return groupSpace;
    }

    /** Bars stand in groups, one bar a series, when there is more than one series. */
    public boolean isGrouped() {
        return getDataSetCount() > 1;
    }
}
