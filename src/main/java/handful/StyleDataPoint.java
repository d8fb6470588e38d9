package handful;

/** A point of chart style data ({@link DataPoint}), as girl.ChartStyle holds it. */
public class StyleDataPoint extends DataPoint {
}
