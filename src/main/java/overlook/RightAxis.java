package overlook;

/** The value axis on a K-line chart's right, with the colours of its line and its labels. */
public class RightAxis extends ValueAxis {
    public int lineColor = android.graphics.Color.GRAY;
    public int labelColor = android.graphics.Color.GRAY;

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }
}
