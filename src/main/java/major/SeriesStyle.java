package major;

import android.graphics.drawable.Drawable;

/** The style of a chart series, as the line style (nut.ChartStyle) extends it and generation.StyledListBase gives it. */
public interface SeriesStyle<T> {

    boolean isEnabled();

    float getStrokeWidth();

    Drawable getBackground();

    int getAlpha();

    int getColor();
}
