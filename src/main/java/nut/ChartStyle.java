/*
 * Declares the style values a chart series exposes for its points: colors, radius, hole, dashing,
 * area fill, line mode and smoothing.
 */
package nut;

import android.graphics.DashPathEffect;

public interface ChartStyle extends major.SeriesStyle<valuable.ChartPoint> {

    int getPointColor(int i);

    boolean isPointsVisible();

    float getPointRadius();

    int getPointHoleColor();

    boolean isPointHoleVisible();

    boolean isLineDashed();

    upper.AreaFormatter getAreaFormatter();

    greatest.LineOptions.LineMode getLineMode();

    DashPathEffect getLineDashEffect();

    @Deprecated
    boolean isSmoothed();

    float getSmoothness();

    float getPointHoleRadius();
}
