package belong;

/** A bar chart as its highlighter reads it: its data, and each axis side's transformer between values and pixels. */
public interface BarChartProvider {

    mean.BarChartData getData();

    mean.BarChartData getBarData();

    far.ValueTransformer getTransformer(overlook.ChartAxis.Side side);
}
