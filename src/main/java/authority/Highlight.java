package authority;

/**
 * The name the chart renderers give a highlighted value, {@link Metric}: x index (code), value
 * (ratio), data set index (level), stack index (span) and data index (index).
 */
public class Highlight extends Metric {

    public Highlight(int xIndex, float value, int dataSetIndex, int stackIndex) {
        super(xIndex, value, dataSetIndex, stackIndex);
    }

    public int getXIndex() {
        return code;
    }

    public float getValue() {
        return ratio;
    }

    public int getDataSetIndex() {
        return level;
    }

    public int getStackIndex() {
        return span;
    }

    public int getDataIndex() {
        return index;
    }
}
