package dog;

/** The axis a chart series is drawn against (girl.ChartSeries.getAxis). */
public class SeriesAxis {
}
