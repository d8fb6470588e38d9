package series;

import java.util.List;

/**
 * A line chart's series: a price chart's line ({@link greatest.LineSeries}: entries, name, colour, width) with whether
 * points are circled, the fill under the line (colour, alpha), the highlight's colour and whether it may be
 * highlighted, and the y axis it is drawn against (the right one unless set to the left).
 */
public class LineSeries extends greatest.LineSeries {

    public boolean drawCircles = true;
    public boolean drawFilled = false;
    public int fillColor = 0xFF3D8BE8;
    public int fillAlpha = 85;

    public LineSeries(List<? extends valuable.ChartEntry> entries, String label) {
        super(entries, label);
        dependency = yaxis.BaseYAxis.Dependency.RIGHT;
        highlightLineColor = 0xFFFFA000;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setHighLightColor(int color) {
        setHighlightLineColor(color);
    }

    public void setHighlightEnabled(boolean enabled) {
        setHighlightable(enabled);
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
        setDependency(dependency);
    }
}
