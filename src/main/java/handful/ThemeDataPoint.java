package handful;

/** A point of chart theme data ({@link DataPoint}), as girl.ChartTheme holds it. */
public class ThemeDataPoint extends DataPoint {
}
