package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its chart files use. */
public class ChartEntry extends Entry {

    public ChartEntry(float value, int index) {
        super(value, index);
    }

    public int getXIndex() {
        return getCount();
    }
}
