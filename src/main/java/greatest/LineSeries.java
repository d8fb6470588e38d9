/*
 * Is itself the list of chart entries, so points are added and removed through ArrayList methods,
 * while public fields hold the drawing settings; each setter only assigns its field and triggers
 * nothing else.
 */
package greatest;

import java.util.ArrayList;
import java.util.List;

/** A line of a price chart: its points (valuable.ChartEntry), label, colour, width, mode, axis and highlight lines. */
public class LineSeries extends ArrayList<valuable.ChartEntry> implements nut.LineSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC
    }

    public String label;
    public Mode mode = Mode.LINEAR;
    /**
     * Opaque blue in ARGB; LineChartData copies this int when the series is added, so a later
     * setColor does not change the colour stored there.
     */
    public int color = 0xFF3D8BE8;
    public int highlightLineColor;
    public float lineWidth = 1f;
    public boolean highlightable = true;
    public boolean showValues = true;
    public boolean showHighlightLines = true;
    public boolean showHorizontalHighlight = true;
    public boolean showVerticalHighlight = true;
    /**
     * Points are plotted against the left axis unless set otherwise.
     */
    public overlook.ValueAxis.Dependency dependency = overlook.ValueAxis.Dependency.LEFT;

    public LineSeries(List<? extends valuable.ChartEntry> entries, String label) {
        // The ArrayList constructor copies the entries, so later changes to the passed list are
        // not seen here.
        super(entries);
        this.label = label;
    }

    @Override
    public void addPoint(valuable.ChartEntry entry) {
        add(entry);
    }

    @Override
    public void removeLast() {
        // On an empty series this does nothing instead of throwing.
        if (!isEmpty()) {
            remove(size() - 1);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHighlightable(boolean highlightable) {
        this.highlightable = highlightable;
    }

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }

    public void setShowHighlightLines(boolean showHighlightLines) {
        this.showHighlightLines = showHighlightLines;
    }

    public void setShowHorizontalHighlight(boolean showHorizontalHighlight) {
        this.showHorizontalHighlight = showHorizontalHighlight;
    }

    public void setShowVerticalHighlight(boolean showVerticalHighlight) {
        this.showVerticalHighlight = showVerticalHighlight;
    }

    public void setDependency(overlook.ValueAxis.Dependency dependency) {
        this.dependency = dependency;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setHighlightLineColor(int highlightLineColor) {
        this.highlightLineColor = highlightLineColor;
    }
}
