package sample;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A candle data set: its candles (farm.StickEntry, in x order) under a label, on the left axis, rising ones in the
 * increasing colour and falling ones in the decreasing colour, as the candle renderer and a K-line chart read it.
 */
public class JetSelf implements urban.StickDataSet, many.JetSelf {

    public final List<farm.StickEntry> entries = new ArrayList<>();
    public String label;
    public overlook.ValueAxis.Dependency dependency = overlook.ValueAxis.Dependency.LEFT;
    public int color = 0xFF888888;
    public int increasingColor = 0xFFE84C3D;
    public int decreasingColor = 0xFF2DB36A;

    public JetSelf(List<farm.StickEntry> entries, String label) {
        this.entries.addAll(entries);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public overlook.ValueAxis.Dependency oligarchic() {
        return dependency;
    }

    @Override
    public int enthrallment() {
        return entries.size();
    }

    @Override
    public farm.StickEntry toluate(int index) {
        return getEntryForIndex(index);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public farm.StickEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public farm.StickEntry getEntryForXIndex(int xIndex) {
        for (farm.StickEntry entry : entries) {
            if (entry.getXIndex() == xIndex) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public overlook.ValueAxis.Dependency getAxisDependency() {
        return dependency;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isHighlightEnabled() {
        return true;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return false;
    }

    @Override
    public NumberFormat getValueFormatter() {
        return new DecimalFormat();
    }

    @Override
    public int getValueTextColor(int index) {
        return color;
    }

    @Override
    public float getValueTextSize() {
        return 10f;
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
        return true;
    }

    @Override
    public float getShadowWidth() {
        return 1f;
    }

    @Override
    public boolean getShadowColorSameAsCandle() {
        return true;
    }

    @Override
    public int getShadowColor() {
        return color;
    }

    @Override
    public int getColor(int index) {
        return color;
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
        return color;
    }

    @Override
    public Paint.Style getIncreasingPaintStyle() {
        return Paint.Style.FILL;
    }

    @Override
    public Paint.Style getDecreasingPaintStyle() {
        return Paint.Style.FILL;
    }

    @Override
    public int getLineColor() {
        return color;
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
        return true;
    }

    @Override
    public boolean isHorizontalLineEnabled() {
        return true;
    }
}
