package handful;

/** A point of chart paint data ({@link DataPoint}), as girl.ChartPaint holds it. */
public class PaintDataPoint extends DataPoint {
}
