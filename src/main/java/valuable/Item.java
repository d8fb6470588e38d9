package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its coloured data sets use. */
public class Item extends ValuableSpot {

    public Item(float value, int index) {
        super(value, index);
    }
}
