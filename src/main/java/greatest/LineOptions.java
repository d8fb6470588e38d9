package greatest;

/** The options of a line series. */
public class LineOptions {

    /** How a line series is drawn between its points (nut.ChartStyle.getLineMode). */
    public enum LineMode {
    }
}
