package yaxis;

/**
 * A y axis (a price chart's {@link overlook.ChartYAxis}: label count and position, dashed grid) set up by its chart's
 * helper: its colours, fixed minimum and maximum (else its chart fits it to its lines, from zero when it starts at
 * zero), limit lines and a formatter that writes its labels.
 */
public class BaseYAxis extends overlook.ChartYAxis {

    public boolean startAtZero = true;
    public float customAxisMin = Float.NaN;
    public float customAxisMax = Float.NaN;

    public BaseYAxis(AxisSide side) {
        super(side);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** The helper's formatter writes the labels through the price chart axis's formatter. */
    public void setValueFormatter(formatter.AxisFormatter formatter) {
        valueFormatter = (value, axis) -> formatter.getFormattedValue(value, this);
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
}
