package lovely;

/** The border settings of a chart data set. */
public class BorderConfig {

    /** A data set's border (girl.ChartCore.getBorder). */
    public static class Border {
    }
}
