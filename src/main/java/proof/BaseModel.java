package proof;

/** A chart axis ({@link ago.ChartAxis}) with the colours of its grid and of its own line. */
public abstract class BaseModel extends ago.ChartAxis {

    public int gridColor = android.graphics.Color.LTGRAY;
    public int axisLineColor = android.graphics.Color.GRAY;

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }
}
