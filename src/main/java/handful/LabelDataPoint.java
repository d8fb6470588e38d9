package handful;

/** A point of chart label data ({@link DataPoint}), as girl.ChartLabels holds it. */
public class LabelDataPoint extends DataPoint {
}
