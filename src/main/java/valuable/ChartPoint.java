package valuable;

/** A chart entry (a value at an index on the x axis), ValuableSpot under the name its line style uses. */
public class ChartPoint extends ValuableSpot {

    public ChartPoint(float value, int index) {
        super(value, index);
    }
}
