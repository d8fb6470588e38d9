package authority;

/** A point of a chart on the screen, which charts drawn side by side share to line up their cursors. */
public class ChartPoint {
    public float x;
    public float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
