/*
 * Builds on weapon.prison.survive.CombinedChart: init swaps in its own axes and axis renderers,
 * and onDraw lets the base chart draw, then adds a border and the price lines. drawPriceLines
 * reads the first candle set, whose last entry gives the open and close lines unless a tick held
 * in latest overrides them. onTouchEvent lets the base chart act, has gestureListener sync the
 * other charts' viewports and reports the first highlight to selectedListener. drawMarkers draws
 * the value and time markers at that highlight.
 */
package charity.article.legislation.depict;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.view.MotionEvent;

import java.text.DecimalFormat;

/**
 * One of a K-line page's two price charts (medical.ChartController): a combined chart of candles and indicator lines
 * (note.CombinedChartData) in a border, with the latest candle's open and close price lines and the highest and
 * lowest price as the switches ask, markers at a highlighted value, and listeners told of highlights and zooms.
 */
public class PriceChart extends weapon.prison.survive.CombinedChart {

    public String description = "";
    /**
     * All four switches start off, so drawPriceLines draws nothing until a setter turns one on.
     */
    public boolean showHighPrice, showLowPrice, showOpenPrice, showClosePrice;
    /**
     * drawMarkers uses upperMarker when true and lowerMarker when false.
     */
    public boolean main = true;
    public float borderWidth = 1f;
    public float extraRightOffset;
    public boolean dragEnabled, scaleYEnabled = true, autoScaleMinMax, doubleTapToZoom = true, pinchZoom;
    public boolean dragDeceleration;
    public float dragDecelerationFriction;
    /**
     * Left, top, right, bottom, as setViewPortOffsets stores them; null until it is called.
     */
    public float[] viewPortOffsets;
    public final Legend legend = new Legend();
    /**
     * Two decimals for price lines, labels and markers: 1234.5 shows as 1234.50.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * The newest tick; once set, its open and close stand in for the last candle's in
     * drawPriceLines.
     */
    public let.OhlcValue latest;
    public mind.hear.musical.psychological.ValueMarkerView upperMarker, lowerMarker;
    public investigation.vision.journalist.MarkerTextView timeMarker;
    public stake.KLineModel model;
    public start.SyncGestureListener gestureListener;
    public adventure.ValueSelectedListener selectedListener;
    /**
     * One paint for the no-data text, the border and the price lines; each step sets the style it
     * needs first.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Whether the chart's legend shows. */
    public static class Legend {
        public boolean shown = true;

        public void setShown(boolean shown) {
            this.shown = shown;
        }
    }

    public PriceChart(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // super.init runs first so the axes and renderers set below replace its own; the renderers
        // are built after the axes so they draw these new ones.
        super.init();
        xAxis = new proof.ChartXAxis();
        axisLeft = new overlook.ChartYAxis(overlook.ValueAxis.AxisSide.LEFT);
        axisRight = new overlook.ChartYAxis(overlook.ValueAxis.AxisSide.RIGHT);
        axisRendererLeft = new crucial.AxisLabelRenderer(viewPort, axisLeft, leftTransformer);
        axisRendererRight = new crucial.AxisLabelRenderer(viewPort, axisRight, rightTransformer);
        // The x axis renderer maps through leftTransformer, the same one the price lines and
        // markers use.
        xAxisRenderer = new past.ChartXAxisRenderer(viewPort, xAxis, leftTransformer, this);
    }

    @Override
    public note.CombinedChartData getData() {
        // combinedData must be a note.CombinedChartData, or the cast throws ClassCastException.
        return (note.CombinedChartData) combinedData;
    }

    @Override
    public proof.ChartXAxis getXAxis() {
        return (proof.ChartXAxis) xAxis;
    }

    @Override
    public overlook.ChartYAxis getAxisLeft() {
        return (overlook.ChartYAxis) axisLeft;
    }

    @Override
    public overlook.ChartYAxis getAxisRight() {
        return (overlook.ChartYAxis) axisRight;
    }

    public highway.Viewport getViewPortHandler() {
        return viewPort;
    }

    public void setRendererRightYAxis(incorporate.OutsideRightAxisRenderer renderer) {
        axisRendererRight = renderer;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setShowHighPrice(boolean show) {
        showHighPrice = show;
    }

    public void setShowLowPrice(boolean show) {
        showLowPrice = show;
    }

    public void setShowOpenPrice(boolean show) {
        showOpenPrice = show;
    }

    public void setShowClosePrice(boolean show) {
        showClosePrice = show;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDeceleration = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFriction = coef;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void scrollToIndex(int index) {
        moveViewToX(index);
    }

    public void setPriceFormat(DecimalFormat format) {
        priceFormat = format;
        invalidate();
    }

    public void setMarker(mind.hear.musical.psychological.ValueMarkerView upper,
                          investigation.vision.journalist.MarkerTextView time,
                          mind.hear.musical.psychological.ValueMarkerView lower) {
        upperMarker = upper;
        timeMarker = time;
        lowerMarker = lower;
    }

    public void setMarker(mind.hear.musical.psychological.ValueMarkerView upper,
                          investigation.vision.journalist.MarkerTextView time,
                          mind.hear.musical.psychological.ValueMarkerView lower,
                          note.CombinedChartData data, stake.KLineModel model) {
        setMarker(upper, time, lower);
        this.model = model;
    }

    public void onTickUpdated(let.OhlcValue tick) {
        // Redraws at once, so a change to the newest candle shows in its price lines.
        latest = tick;
        invalidate();
    }

    public void onTickAdded(let.OhlcValue tick) {
        // Only stores the tick; it shows at the next redraw.
        latest = tick;
    }

    public void refreshData() {
        if (combinedData != null) {
            notifyDataSetChanged();
        }
    }

    public void setOnChartGestureListener(start.SyncGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(adventure.ValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void highlightValues(authority.ChartHighlight[] values) {
        // The array itself is kept; null clears the highlight, as clearSelection does.
        highlights = values;
        invalidate();
    }

    /** Takes another chart's highlight without telling the listener (so the two charts don't echo). */
    public void syncHighlight(authority.HighlightPoint[] values) {
        highlightValues(values);
    }

    public authority.ChartHighlight[] getHighlighted() {
        return highlights;
    }

    public void clearSelection() {
        highlightValues(null);
    }

    /** A touch highlights the value under it and tells the listener; the other charts follow the zoom. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base chart handles the touch first, so its highlight and zoom are current before the
        // other charts sync and the listener hears. Its return value is ignored and true is always
        // returned, keeping the gesture's later events here.
        super.onTouchEvent(event);
        if (gestureListener != null) {
            gestureListener.syncViewPorts();
        }
        int action = event.getActionMasked();
        // Only down and move report; up and cancel leave the listener untouched.
        if (selectedListener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            if (hasHighlightValues()) {
                // Only the first highlight is kept, rebuilt as a HighlightPoint from its x index
                // and value, and reported with data set index 0.
                authority.ChartHighlight h = highlights[0];
                authority.HighlightPoint point = new authority.HighlightPoint(h.getXIndex(), h.getValue(), 0, 0);
                highlights = new authority.ChartHighlight[]{point};
                selectedListener.onValueSelected(chartData.getEntryForHighlight(point), 0, point);
            } else {
                selectedListener.onNothingSelected();
            }
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no data or no x values the no-data text is centred instead, and the base chart is
        // not drawn: at width 400 and a 100-pixel text it starts at x 150, with its baseline at
        // half the height.
        if (combinedData == null || getXValCount() == 0) {
            paint.setColor(borderColor);
            paint.setTextSize(occupation.Units.dp(12f));
            canvas.drawText(noDataText, getWidth() / 2f - paint.measureText(noDataText) / 2f, getHeight() / 2f, paint);
            return;
        }
        super.onDraw(canvas);
        // The border goes around the content area after the base chart has drawn, and the price
        // lines come last, on top.
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRect(viewPort.getContentRect(), paint);
        }
        drawPriceLines(canvas);
    }

    /** The latest candle's open and close as dashed lines, the highest high and lowest low as labels, as switched on. */
    public void drawPriceLines(Canvas canvas) {
        recognition.CandleData candles = getCandleData();
        // No candle set or no entries means no lines or labels.
        if (candles == null || candles.getDataSetCount() == 0 || candles.getEntryCount() == 0) {
            return;
        }
        // Only the first candle set is read; its last entry is the newest candle.
        urban.StickDataSet set = candles.getDataSetByIndex(0);
        farm.StickEntry last = set.getEntryForIndex(set.getEntryCount() - 1);
        farm.StickEntry high = last;
        farm.StickEntry low = last;
        for (int i = 0; i < set.getEntryCount(); i++) {
            farm.StickEntry e = set.getEntryForIndex(i);
            // Strict comparisons: the search starts at the last entry, so it wins ties; otherwise
            // the earliest of equal highs or lows is kept, as highs 5, 7, 7, 6 pick index 1.
            high = e.getHigh() > high.getHigh() ? e : high;
            low = e.getLow() < low.getLow() ? e : low;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setTextSize(occupation.Units.dp(9f));
        // Dashes of 6 pixels drawn and 4 skipped for the open and close lines.
        paint.setPathEffect(new DashPathEffect(new float[]{6f, 4f}, 0f));
        if (showOpenPrice) {
            drawPriceLine(canvas, latest == null ? last.getOpen() : latest.open);
        }
        if (showClosePrice) {
            drawPriceLine(canvas, latest == null ? last.getClose() : latest.close);
        }
        // The dash is cleared so the high and low labels draw as plain filled text.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        if (showHighPrice) {
            drawPriceLabel(canvas, high.getXIndex(), high.getHigh());
        }
        if (showLowPrice) {
            drawPriceLabel(canvas, low.getXIndex(), low.getLow());
        }
    }

    public void drawPriceLine(Canvas canvas, float price) {
        float[] pts = {0, price};
        // Only pts[1], the price's pixel height, is used; the line spans the content width.
        leftTransformer.pointValuesToPixel(pts);
        canvas.drawLine(viewPort.getContentLeft(), pts[1], viewPort.getContentRight(), pts[1], paint);
        // The label is drawn filled without the dash, then the caller's effect and style are put
        // back, so the close line after the open one is dashed too.
        PathEffect effect = paint.getPathEffect();
        Paint.Style style = paint.getStyle();
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(priceFormat.format(price), viewPort.getContentLeft(), pts[1], paint);
        paint.setStyle(style);
        paint.setPathEffect(effect);
    }

    public void drawPriceLabel(Canvas canvas, int xIndex, float price) {
        float[] pts = {xIndex, price};
        // The label's baseline sits at the price's height at the entry's x position.
        leftTransformer.pointValuesToPixel(pts);
        canvas.drawText(priceFormat.format(price), pts[0], pts[1], paint);
    }

    /** The value marker at the highlighted x index's value (upper on the main chart, lower on the sub chart) and the time marker under it. */
    @Override
    public void drawMarkers(Canvas canvas) {
        if (!hasHighlightValues() || chartData == null) {
            return;
        }
        authority.ChartHighlight h = highlights[0];
        valuable.ChartEntry entry = chartData.getEntryForHighlight(h);
        // A missing entry gives NaN: the point is mapped at value 0, the value marker is skipped,
        // but the time marker still draws.
        float value = entry == null ? Float.NaN : entry.weight;
        float[] pts = {h.getXIndex(), Float.isNaN(value) ? 0 : value};
        leftTransformer.pointValuesToPixel(pts);
        mind.hear.musical.psychological.ValueMarkerView marker = main ? upperMarker : lowerMarker;
        if (marker != null && !Float.isNaN(value)) {
            marker.setData(value);
            marker.setmFormat(priceFormat);
            marker.refreshContent(null, h);
            // The value marker sits on the content's right edge at the value's height.
            marker.drawAt(canvas, viewPort.getContentRight(), pts[1]);
        }
        // The x index is checked against xValues, so a highlight past the labels draws no time
        // marker.
        if (timeMarker != null && h.getXIndex() < chartData.xValues.size()) {
            timeMarker.setData(chartData.xValues.get(h.getXIndex()));
            timeMarker.refreshContent(null, h);
            // The time marker sits at the highlight's x pixel on the content's bottom edge.
            timeMarker.drawAt(canvas, pts[0], viewPort.getContentBottom());
        }
    }
}
