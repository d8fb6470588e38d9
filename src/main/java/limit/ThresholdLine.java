package limit;

/** A limit line across a y axis at a value ({@link island.LimitMarker}, drawn by the axis's renderer). */
public class ThresholdLine extends island.LimitMarker {

    public ThresholdLine(float limit) {
        this.limit = limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setStrokeWidth(float width) {
        lineWidth = width;
    }
}
