package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its chart files use. */
public class JetSelf extends ValuableSpot {

    public JetSelf(float value, int index) {
        super(value, index);
    }

    /** The index of the entry on the x axis. */
    public int abattage() {
        return getCount();
    }
}
