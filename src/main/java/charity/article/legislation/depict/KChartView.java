package charity.article.legislation.depict;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import let.OhlcValue;
import troop.prosecutor.boyfriend.flee.IndicatorLine;

/**
 * A K-line chart ({@link BaseChartView}): the main chart draws the latest candles that fit, rising ones in the
 * rise colour and falling ones in the fall colour, with its indicator's lines and, as the menu's switches say, the
 * limit and open price lines of the open positions, the highest and lowest price in view and the latest price; the
 * sub chart draws only its indicator's lines. The listener hears the dates in view.
 */
public class KChartView extends charity.article.principle.history.BaseChartView {

    public static boolean isTouching;

    public int digits;
    public boolean loading = true;
    public boolean drawCandles = true;
    public float candleWidth = 12;
    public int riseColor = 0xFFE84C3D;
    public int fallColor = 0xFF2DB36A;
    public final List<OhlcValue> candles = new ArrayList<>();
    public circle.involve.fan.IndicatorTemplate template;
    public List limitInfo;
    public float[] limits = new float[0];
    public int first;

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCandles(List<OhlcValue> values) {
        candles.clear();
        candles.addAll(values);
        refreshData();
    }

    public void setTemplate(circle.involve.fan.IndicatorTemplate template) {
        this.template = template;
    }

    /** The limit lines of the open positions: the highest and lowest limit of the buying and of the selling ones. */
    public void setLimitLines(List info, float upMax, float upMin, float downMax, float downMin) {
        limitInfo = info;
        limits = info == null ? new float[0] : new float[]{upMax, upMin, downMax, downMin};
        invalidate();
    }

    /** Works out the candles in view and tells the listener their first and last date. */
    public void refreshData() {
        int fit = Math.max(1, (int) ((getWidth() - margin * 2) / candleWidth));
        first = Math.max(0, candles.size() - fit);
        if (listener != null && !candles.isEmpty()) {
            listener.onDateRangeChanged(candles.get(first).time, candles.get(candles.size() - 1).time);
        }
    }

    public void stopLoading() {
        loading = false;
        invalidate();
    }

    public void resetPosition() {
        first = 0;
        highlight = null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshData();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = margin;
        float bottom = getHeight() - viewPort.offsetBottom();
        float[] range = range();
        if (range == null) {
            return;
        }
        paint.setStrokeWidth(1);
        if (drawCandles) {
            for (int i = first; i < candles.size(); i++) {
                OhlcValue c = candles.get(i);
                float x = margin + (i - first) * candleWidth + candleWidth / 2;
                paint.setColor(c.close >= c.open ? riseColor : fallColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(x, y(c.high, range, top, bottom), x, y(c.low, range, top, bottom), paint);
                float y1 = y(Math.max(c.open, c.close), range, top, bottom);
                float y2 = y(Math.min(c.open, c.close), range, top, bottom);
                canvas.drawRect(x - candleWidth / 3, y1, x + candleWidth / 3, Math.max(y2, y1 + 1), paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
            if (showLimits) {
                for (float limit : limits) {
                    priceLine(canvas, limit, axisRight.lineColor, range, top, bottom);
                }
            }
            if (showOpenPrice && limitInfo != null) {
                for (Object row : limitInfo) {
                    try {
                        priceLine(canvas, Float.parseFloat(String.valueOf(((Map) row).get(resemble.Texts.text("", "")))),
                                openPriceColor, range, top, bottom);
                    } catch (NumberFormatException e) {
                        // a position without an open price
                    }
                }
            }
            if (showVolume && first < candles.size()) {
                float high = -Float.MAX_VALUE;
                float low = Float.MAX_VALUE;
                for (int i = first; i < candles.size(); i++) {
                    high = Math.max(high, candles.get(i).high);
                    low = Math.min(low, candles.get(i).low);
                }
                priceLine(canvas, high, riseColor, range, top, bottom);
                priceLine(canvas, low, fallColor, range, top, bottom);
            }
            if (showLine && !candles.isEmpty()) {
                priceLine(canvas, candles.get(candles.size() - 1).close, latestPriceColor, range, top, bottom);
            }
            paint.setPathEffect(null);
        }
        if (template != null) {
            paint.setStyle(Paint.Style.STROKE);
            for (IndicatorLine line : template.mLineList) {
                if (line.mLineData == null || line.mLineData.mLines.isEmpty()) {
                    continue;
                }
                List<Double> values = line.mLineData.mLines;
                int offset = candles.size() - values.size();
                Path path = new Path();
                boolean started = false;
                for (int i = Math.max(first - offset, 0); i < values.size(); i++) {
                    float x = margin + (i + offset - first) * candleWidth + candleWidth / 2;
                    float y = y(values.get(i).floatValue(), range, top, bottom);
                    if (started) {
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        started = true;
                    }
                }
                paint.setColor(line.mColor);
                canvas.drawPath(path, paint);
            }
        }
    }

    /** A dashed line across the frame at a price (none at 0, a price that is not set). */
    public void priceLine(Canvas canvas, float price, int color, float[] range, float top, float bottom) {
        if (price != 0) {
            paint.setColor(color);
            float y = y(price, range, top, bottom);
            canvas.drawLine(margin, y, getWidth() - viewPort.offsetRight(), y, paint);
        }
    }

    /** The lowest and highest value in view, or null when there is nothing to draw. */
    public float[] range() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (drawCandles) {
            for (int i = first; i < candles.size(); i++) {
                min = Math.min(min, candles.get(i).low);
                max = Math.max(max, candles.get(i).high);
            }
        }
        if (template != null) {
            for (IndicatorLine line : template.mLineList) {
                if (line.mLineData != null) {
                    List<Double> values = line.mLineData.mLines;
                    int offset = candles.size() - values.size();
                    for (int i = Math.max(first - offset, 0); i < values.size(); i++) {
                        min = Math.min(min, values.get(i).floatValue());
                        max = Math.max(max, values.get(i).floatValue());
                    }
                }
            }
        }
        if (min > max) {
            return null;
        }
        return new float[]{min, max == min ? min + 1 : max};
    }

    public static float y(float value, float[] range, float top, float bottom) {
        return bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top);
    }

    // the chart screen's menu switches (K-line page): the position limit lines (take profit and stop loss), the
    // "volume" one that the menu's high and low prices item flips (the highest and lowest price in view), the open
    // price lines of the positions and the latest price line
    public int openPriceColor = 0xFFF0A030;
    public int latestPriceColor = 0xFF3D8BE8;
    public boolean showLimits = true;
    public boolean showVolume = true;
    public boolean showOpenPrice = true;
    public boolean showLine = true;

    public void setEnabledX(boolean show) {
        showLimits = show;
    }

    public void setShowVolume(boolean show) {
        showVolume = show;
    }

    public void setShowOpenPrice(boolean show) {
        showOpenPrice = show;
    }

    public void setShowLine(boolean show) {
        showLine = show;
    }
}
