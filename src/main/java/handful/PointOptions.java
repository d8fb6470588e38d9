package handful;

/** The options of a point added to a chart data set. */
public class PointOptions {

    /** Hears of a point added to a data set (girl.ChartCore.addPoint). */
    public interface Listener {
    }
}
