package handful;

/** A point of chart scale data ({@link DataPoint}), as girl.ChartScale holds it. */
public class ScaleDataPoint extends DataPoint {
}
