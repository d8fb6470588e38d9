package island;

/** A line marked across a value axis at a value, in its colour. */
public class MarkLine extends LimitMarker {

    public float value;
    public int color = android.graphics.Color.GRAY;

    public MarkLine(float value) {
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
