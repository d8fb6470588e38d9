package activity;

/** A point of a chart: x its place along the time axis, y its value. */
public class ChartPoint implements java.io.Serializable {
    public int x;
    public int y;

    public ChartPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
