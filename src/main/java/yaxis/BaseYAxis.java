package yaxis;

import android.graphics.DashPathEffect;

/**
 * A y axis ({@link am.YAxis}) set up by its chart's helper: its colours, label count, dashed grid, label position,
 * fixed minimum and maximum (else its chart fits it to its lines, from zero when it starts at zero), limit lines and
 * a formatter that writes its labels.
 */
public class BaseYAxis extends am.YAxis {

    public enum LabelPosition {
        OUTSIDE_CHART
    }

    public formatter.AxisFormatter valueFormatter;
    public boolean startAtZero = true;
    public float customAxisMin = Float.NaN;
    public float customAxisMax = Float.NaN;

    public BaseYAxis(AxisSide side) {
        super(side);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setLabelPosition(LabelPosition position) {
        labelPlacement = LabelPlacement.OUTSIDE;
    }

    public void setValueFormatter(formatter.AxisFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisMinValue(float min) {
        customAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        customAxisMax = max;
    }

    public void addLimitLine(island.LimitMarker line) {
        limitLines.add(line);
    }

    /** The range the axis shows: its fixed ends, else the lines' own (from zero when it starts at zero). */
    public float[] range(float dataMin, float dataMax) {
        float min = Float.isNaN(customAxisMin) ? (startAtZero ? Math.min(0f, dataMin) : dataMin) : customAxisMin;
        float max = Float.isNaN(customAxisMax) ? dataMax : customAxisMax;
        return new float[]{min, max > min ? max : min + 1};
    }

    @Override
    public String getFormattedLabel(int index) {
        if (valueFormatter == null || index < 0 || index >= entryCount || index >= entries.length) {
            return super.getFormattedLabel(index);
        }
        return valueFormatter.getFormattedValue(entries[index], this);
    }
}
