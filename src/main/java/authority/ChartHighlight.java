package authority;

/** Another name the chart views give a highlighted value, {@link Highlight}. */
public class ChartHighlight extends HighlightInfo {

    public ChartHighlight(int xIndex, float value, int dataSetIndex, int stackIndex) {
        super(xIndex, value, dataSetIndex, stackIndex);
    }
}
