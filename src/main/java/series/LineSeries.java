package series;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart's series: its entries (one an x index) with its name, line colour and width, whether points are
 * circled, the fill under the line (colour, alpha), the highlight's colour and whether it may be highlighted, and
 * the y axis it is drawn against (the right one unless set to the left).
 */
public class LineSeries extends ArrayList<valuable.ChartEntry> {

    public String label;
    public int color = 0xFF3D8BE8;
    public float lineWidth = 1f;
    public boolean drawCircles = true;
    public int highlightColor = 0xFFFFA000;
    public boolean highlightEnabled = true;
    public boolean drawFilled = false;
    public int fillColor = 0xFF3D8BE8;
    public int fillAlpha = 85;
    public yaxis.BaseYAxis.Dependency axisDependency = yaxis.BaseYAxis.Dependency.RIGHT;

    public LineSeries(List<? extends valuable.ChartEntry> entries, String label) {
        super(entries);
        this.label = label;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setAxisDependency(yaxis.BaseYAxis.Dependency dependency) {
        axisDependency = dependency;
    }
}
