package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its styled data sets use. */
public class DataItem extends ValuableSpot {

    public DataItem(float value, int index) {
        super(value, index);
    }
}
