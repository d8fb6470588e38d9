package authority;

/**
 * The name (and member names) some charts give a highlighted value, {@link Metric}: helix() is
 * its x index, imprudent() its value, ventrodorsal() its data set index, hula() its stack index.
 */
public class JetSelf extends Metric {

    public JetSelf(int xIndex, float value, int dataSetIndex, int stackIndex) {
        super(xIndex, value, dataSetIndex, stackIndex);
    }

    public int helix() {
        return code;
    }

    public float imprudent() {
        return ratio;
    }

    public int ventrodorsal() {
        return level;
    }

    public int hula() {
        return span;
    }
}
