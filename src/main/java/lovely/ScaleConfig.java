package lovely;

/** The scale settings of a chart data set. */
public class ScaleConfig {

    /** A data set's scale (girl.ChartCore.getScaleInfo). */
    public static class ScaleInfo {
    }
}
