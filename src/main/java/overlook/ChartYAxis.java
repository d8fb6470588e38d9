/*
 * Gives the inherited axis fields setter-style configuration and lets a
 * retirement.AxisLabelFormatter replace the default label text. Each setter only writes a field,
 * which whatever reads the axis uses later.
 */
package overlook;

import android.graphics.DashPathEffect;

/** A price chart's y axis (charity.article.legislation.depict.PriceChart): an am.YAxis whose labels may go through a formatter. */
public class ChartYAxis extends am.YAxis {

    public enum LabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public retirement.AxisLabelFormatter valueFormatter;

    public ChartYAxis(AxisSide side) {
        super(side);
    }

    public void setShowGridLines(boolean show) {
        drawGridLines = show;
    }

    public void setShowAxisLine(boolean show) {
        drawAxisLine = show;
    }

    public void setShowLabels(boolean show) {
        drawLabels = show;
    }

    public void setLabelColor(int color) {
        textColor = color;
    }

    public void setLabelPosition(LabelPosition position) {
        // Any value other than INSIDE_CHART, null included, maps to OUTSIDE.
        labelPlacement = position == LabelPosition.INSIDE_CHART ? LabelPlacement.INSIDE : LabelPlacement.OUTSIDE;
    }

    public void setGridLineColor(int color) {
        gridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The interval array is the line length then the space length, offset by phase. For
        // example, (10, 5, 0) draws 10 px dashes with 5 px gaps.
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(retirement.AxisLabelFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of tick {@code index}, through the formatter where there is one. */
    @Override
    public String getFormattedLabel(int index) {
        // Falls back to the plain label when there is no formatter or the index is not a computed
        // tick. Checking both entryCount and entries.length covers an array shorter than the
        // count: with entryCount 5 and 3 entries, index 3 goes to super.
        if (valueFormatter == null || index < 0 || index >= entryCount || index >= entries.length) {
            return super.getFormattedLabel(index);
        }
        return valueFormatter.formatLabel(entries[index], this);
    }
}
