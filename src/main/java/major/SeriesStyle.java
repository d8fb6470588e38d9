package major;

/** The style of a chart series, as the line style (nut.ChartStyle) extends it. */
public interface SeriesStyle<T> {
}
