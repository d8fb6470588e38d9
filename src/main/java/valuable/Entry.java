package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its chart files use. */
public class Entry extends ValuableSpot {

    public Entry(float value, int index) {
        super(value, index);
    }
}
