package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its chart files use. */
public class ValueEntry extends ValuableSpot {

    public ValueEntry(float value, int index) {
        super(value, index);
    }

    public float getValue() {
        return getWeight();
    }
}
