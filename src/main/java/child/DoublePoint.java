package child;

/** A point in chart values (x, y), as a transformer turns a touch point back into values. */
public class DoublePoint {

    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
