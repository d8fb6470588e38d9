package authority;

/** A highlighted bar ({@link Highlight}) with the series it stands in and, in a stack, its segment's range. */
public class ChartSelection extends Highlight {

    public asleep.Series dataSet;
    public interesting.FloatRange range;

    public ChartSelection(int xIndex, float value, int dataSetIndex, asleep.Series dataSet) {
        this(xIndex, value, dataSetIndex, dataSet, -1);
    }

    public ChartSelection(int xIndex, float value, int dataSetIndex, asleep.Series dataSet, int stackIndex) {
        this(xIndex, value, dataSetIndex, dataSet, stackIndex, null);
    }

    public ChartSelection(int xIndex, float value, int dataSetIndex, asleep.Series dataSet, int stackIndex,
                          interesting.FloatRange range) {
        super(xIndex, value, dataSetIndex, stackIndex);
        this.dataSet = dataSet;
        this.range = range;
    }
}
