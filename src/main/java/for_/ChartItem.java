package for_;

/** The name the chart screen's index view gives a point of its series ({@link ChartPoint}). */
public class ChartItem extends ChartPoint {
}
