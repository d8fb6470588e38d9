package daydata;

import java.util.ArrayList;
import java.util.List;

/**
 * A day-line chart's data: its points (null where a time has none), the price scale (digits after the point) and
 * the range of each line.
 */
public class DayChartData {

    public int scale;
    public List<sample.SamplePoint> points = new ArrayList<>();
    public double primaryMin, primaryMax;
    public float secondaryMin, secondaryMax;

    public int getScale() {
        return scale;
    }

    public List<sample.SamplePoint> getPoints() {
        return points;
    }

    public double getPrimaryMin() {
        return primaryMin;
    }

    public double getPrimaryMax() {
        return primaryMax;
    }

    public float getSecondaryMin() {
        return secondaryMin;
    }

    public float getSecondaryMax() {
        return secondaryMax;
    }
}
