/*
 * Holds a copy of the given candles plus public style fields, each with a setter, and answers the
 * candle set interface from them. Some answers are fixed rather than stored: always visible, black
 * value text at 9 dp in the default typeface, the default number format, a bar space of 0.1, and
 * shadow colour the same as the candle. The highlight line has width 1 and no dash. Each highlight
 * line shows only when its direction flag and the general flag are both on.
 */
package sample;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The candles of a price chart (farm.StickEntry), with their label and look, as apparent.CandleStickRenderer draws
 * them: rising, falling and unchanged colours and styles, shadow width, candle bar or bare shadow, highlight lines.
 */
public class CandleSeries implements urban.CandleSet {

    /**
     * A private copy made in the constructor, so later changes to the caller's list don't show
     * here; appendEntry and removeLast change only this copy.
     */
    public final List<farm.StickEntry> entries;
    public final String label;
    public boolean drawHighlightIndicators = true;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    public int highlightColor = Color.GRAY;
    public boolean drawValues = true;
    public boolean showCandleBar = true;
    /**
     * The three candle colours start at the same value, which getShadowColor also returns.
     */
    public int neutralColor = 1122867;
    public int increasingColor = 1122867;
    public int decreasingColor = 1122867;
    public float shadowWidth = 1f;
    /**
     * Rising candles start as outlines and falling ones filled.
     */
    public Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    public Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    public boolean highlightEnabled = true;
    public overlook.ValueAxis.Dependency axisDependency = overlook.ValueAxis.Dependency.LEFT;

    public CandleSeries(List<farm.StickEntry> entries, String label) {
        // ArrayList's copy constructor throws NullPointerException for a null list, so entries
        // must not be null.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    @Override
    public void appendEntry(farm.StickEntry entry) {
        entries.add(entry);
    }

    @Override
    public void removeLast() {
        // On an empty list this does nothing, so extra calls are harmless.
        if (!entries.isEmpty()) {
            entries.remove(entries.size() - 1);
        }
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setShowCandleBar(boolean showCandleBar) {
        this.showCandleBar = showCandleBar;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setAxisDependency(overlook.ValueAxis.Dependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public farm.StickEntry getEntryForIndex(int index) {
        // Takes a position in the list, not an x index; an out of range position throws
        // IndexOutOfBoundsException.
        return entries.get(index);
    }

    @Override
    public farm.StickEntry getEntryForXIndex(int xIndex) {
        // Linear scan that returns the first entry with this x index, or null; with 500 candles a
        // miss takes 500 comparisons.
        for (farm.StickEntry entry : entries) {
            if (entry.getXIndex() == xIndex) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public overlook.ValueAxis.Dependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public boolean isVisible() {
        // Always visible; there is no field or setter for visibility.
        return true;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public NumberFormat getValueFormatter() {
        return NumberFormat.getInstance();
    }

    @Override
    public int getValueTextColor(int index) {
        return Color.BLACK;
    }

    @Override
    public float getValueTextSize() {
        // The 9 is passed through occupation.Units.dp on each call.
        return occupation.Units.dp(9f);
    }

    @Override
    public Typeface getValueTypeface() {
        return Typeface.DEFAULT;
    }

    @Override
    public float getBarSpace() {
        return 0.1f;
    }

    @Override
    public boolean getShowCandleBar() {
        return showCandleBar;
    }

    @Override
    public float getShadowWidth() {
        return shadowWidth;
    }

    @Override
    public boolean getShadowColorSameAsCandle() {
        // Fixed to true; there is no setter for it.
        return true;
    }

    @Override
    public int getShadowColor() {
        return 1122867;
    }

    @Override
    public int getColor(int index) {
        // The index is not read: every entry gets the neutral colour.
        return neutralColor;
    }

    @Override
    public int getIncreasingColor() {
        return increasingColor;
    }

    @Override
    public int getDecreasingColor() {
        return decreasingColor;
    }

    @Override
    public int getNeutralColor() {
        return neutralColor;
    }

    @Override
    public Paint.Style getIncreasingPaintStyle() {
        return increasingPaintStyle;
    }

    @Override
    public Paint.Style getDecreasingPaintStyle() {
        return decreasingPaintStyle;
    }

    @Override
    public int getLineColor() {
        // The highlight lines use highlightColor.
        return highlightColor;
    }

    @Override
    public float getLineWidth() {
        return 1f;
    }

    @Override
    public DashPathEffect getLineDashEffect() {
        return null;
    }

    @Override
    public boolean isVerticalLineEnabled() {
        // Turning off drawHighlightIndicators hides both lines, whatever the two direction flags
        // say.
        return drawHighlightIndicators && drawVerticalHighlight;
    }

    @Override
    public boolean isHorizontalLineEnabled() {
        return drawHighlightIndicators && drawHorizontalHighlight;
    }
}
