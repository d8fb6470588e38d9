package handful;

/** What draws a chart series (girl.ChartSeries.getRenderer). */
public interface SeriesRenderer {
}
