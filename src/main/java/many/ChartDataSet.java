package many;

/** A data set of a chart, as its dashed-line style names it. */
public interface ChartDataSet<T> {
}
