package am;

/**
 * A y axis with a title (crucial.AxisLabelRenderer writes it in place of the lowest label when only the minimum and
 * maximum are shown) and, when set, a fixed maximum up to which the axis's range is split into intervals.
 */
public class YAxis extends overlook.ValueAxis {

    public String title = "";
    public float fixedMaximum = Float.NaN;
    public int intervalCount = 1;

    public YAxis() {
    }

    public YAxis(AxisSide side) {
        axisSide = side;
    }

    public String getTitle() {
        return title;
    }

    public float getFixedMaximum() {
        return fixedMaximum;
    }

    public int getIntervalCount() {
        return intervalCount;
    }
}
