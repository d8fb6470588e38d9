package overlook;

/** An axis of a chart as its label formatters see it, and the side of the chart that a data set is drawn against. */
public class ChartAxis {

    public enum Side {
        LEFT, RIGHT
    }
}
