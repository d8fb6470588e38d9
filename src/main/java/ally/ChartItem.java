package ally;

/** An item of a chart data set (girl.ChartCore), as the data-set interfaces hand their items out. */
public class ChartItem {
}
