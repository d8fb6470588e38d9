package handful;

/** A point of chart data: the type the chart data-set interfaces hold (label and paint points extend it). */
public class DataPoint {
}
