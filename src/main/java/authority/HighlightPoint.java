package authority;

/** A highlighted value of a price chart, with the index of its entry in its data set. */
public class HighlightPoint extends ChartHighlight {

    public HighlightPoint(int xIndex, float value, int dataIndex, int dataSetIndex) {
        super(xIndex, value, dataSetIndex, -1);
        index = dataIndex;
    }
}
