/*
 * Holds a value axis's settings and computed ticks as public fields with getters, so callers can
 * set them directly and a renderer can read them. By default the axis line, grid and labels are
 * drawn but no zero line, with six labels placed outside on the left, gray lines and black text.
 * Label text comes from getFormattedLabel(), which subclasses may override.
 */
package overlook;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The value (y) axis of a chart as its renderer reads it: what is drawn (line, grid, zero line,
 * labels), in which colours and sizes, on which side, and the tick values the renderer computes
 * into {@link #entries}.
 */
public class ValueAxis extends ChartAxis {

    public enum AxisSide {
        LEFT, RIGHT
    }

    public enum Dependency {
        LEFT, RIGHT
    }

    public enum LabelPlacement {
        OUTSIDE, INSIDE
    }

    /**
     * Starts empty with entryCount 0, so every label is "" until ticks are set.
     */
    public float[] entries = new float[0];
    public int entryCount;
    /**
     * The number of digits after the point in each label; a negative count is read as 0.
     */
    public int decimals;

    public boolean enabled = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public boolean drawZeroLine = false;
    public boolean drawTopLabel = true;
    public boolean inverted = false;
    public boolean granularityEnabled = false;
    public float granularity = 1f;
    public boolean forceLabels = false;
    public boolean minMaxOnly = false;
    public int labelCount = 6;
    public AxisSide axisSide = AxisSide.LEFT;
    public LabelPlacement labelPlacement = LabelPlacement.OUTSIDE;

    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public DashPathEffect gridDashPathEffect;
    public int zeroLineColor = Color.GRAY;
    public float zeroLineWidth = 1f;
    public Typeface typeface;
    /**
     * Computed in pixels when the axis is built, so with density 2, 10 dp becomes 20 px.
     */
    public float textSize = dp(10f);
    public int textColor = Color.BLACK;
    public float xOffset = dp(5f);
    public float yOffset = 0f;
    /**
     * Final and handed out by getLimitLines(), so callers add or remove markers on this same list.
     */
    public final List<island.LimitMarker> limitLines = new ArrayList<>();

    static float dp(float value) {
        // Uses the system display density, not that of a particular Context. For example, density
        // 3 turns 5 dp into 15 px.
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The label of tick {@code index}: its value with {@link #decimals} digits after the point. */
    public String getFormattedLabel(int index) {
        // Both bounds are checked because entryCount and entries may disagree; an index past
        // either one gives "" instead of an exception.
        if (index < 0 || index >= entryCount || index >= entries.length) {
            return "";
        }
        // Builds the pattern at run time: decimals 2 gives "%.2f", so 3.14159 prints "3.14".
        // Locale.US keeps the point as the decimal separator on any device.
        return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f", entries[index]);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public boolean isDrawTopLabelEnabled() {
        return drawTopLabel;
    }

    public boolean isInverted() {
        return inverted;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public float getGranularity() {
        return granularity;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public boolean isMinMaxOnly() {
        return minMaxOnly;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public AxisSide getAxisSide() {
        return axisSide;
    }

    public LabelPlacement getLabelPlacement() {
        return labelPlacement;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<island.LimitMarker> getLimitLines() {
        return limitLines;
    }

    /** The lowest and the highest value the axis shows. */
    public float axisMinimum, axisMaximum;

    /**
     * axisMinimum and axisMaximum default to 0 until set, and this method and axisMax() only read
     * them.
     */
    public float axisMin() {
        return axisMinimum;
    }

    public float axisMax() {
        return axisMaximum;
    }
}
