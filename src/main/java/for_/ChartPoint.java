package for_;

/** A point of the chart screen's data page: a record of the index's or the ratio's series, its values read by key. */
public class ChartPoint extends DataItem {
}
