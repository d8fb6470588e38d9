package urban;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.NumberFormat;

/**
 * A data set of a candle chart as its renderer reads it: the candles, their colours (1122867 marks a colour
 * left unset, so the set's own colour shows), the gap between candles, the shadow, the values' style and the
 * highlight guide lines.
 */
public interface StickDataSet extends intelligence.GuideLineStyle {

    int getEntryCount();

    farm.StickEntry getEntryForIndex(int index);

    farm.StickEntry getEntryForXIndex(int xIndex);

    overlook.ValueAxis.Dependency getAxisDependency();

    boolean isVisible();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    NumberFormat getValueFormatter();

    int getValueTextColor(int index);

    float getValueTextSize();

    Typeface getValueTypeface();

    float getBarSpace();

    boolean getShowCandleBar();

    float getShadowWidth();

    boolean getShadowColorSameAsCandle();

    int getShadowColor();

    int getColor(int index);

    int getIncreasingColor();

    int getDecreasingColor();

    int getNeutralColor();

    Paint.Style getIncreasingPaintStyle();

    Paint.Style getDecreasingPaintStyle();
}
