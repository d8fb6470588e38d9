package authority;

/** Another name a chart marker gives a highlighted value, {@link Highlight}. */
public class HighlightInfo extends Highlight {

    public HighlightInfo(int xIndex, float value, int dataSetIndex, int stackIndex) {
        super(xIndex, value, dataSetIndex, stackIndex);
    }
}
