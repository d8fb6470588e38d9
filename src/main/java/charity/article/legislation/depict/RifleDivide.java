/*
 * Draws a price chart on top of CombinedChart, adding cursor markers, a dashed latest-price line,
 * high and low lines for the visible range, and trade and stop price lines. drawMarkers runs on
 * every frame and does most of the work. It compares the lowest visible index with lastLowest to
 * report range changes and to trigger loading more data after a scroll back to index 0. It then
 * calls updateNowPrice to find out whether the latest bar is in view, draws the optional lines and
 * places the highlight markers. State reaches the host through OnChartStateListener callbacks, and
 * the busy flag is static, so every chart instance shares it. Markers, kline data, trades and the
 * listener must be set before the features that read them run.
 */
package charity.article.legislation.depict;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import charity.article.principle.belief.ClusterShe;

import hyh.ph.bn.R;

import investigation.vision.journalist.MarkerTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mind.hear.musical.psychological.ValueMarkerView;


import weapon.prison.survive.CombinedChart;

public class RifleDivide extends CombinedChart {

    /**
     * Log tag, written in setTrades.
     */
    public static String TAG = resemble.JetSelf.ventrodorsal("", "");

    public ValueMarkerView marker;
    public MarkerTextView markerLabel;
    public ValueMarkerView secondMarker;
    /**
     * True only after updateNowPrice finds the last x index visible. It gates drawTrades and
     * drawSnowLine.
     */
    public boolean nowPrice = false;
    public Context context;
    public note.CombinedData dataSet;

    /**
     * Static, so cursor mode is shared by every chart instance. beginBusy sets it and endBusy
     * clears it.
     */
    public static boolean busy = false;

    /**
     * Set while highlights are reported through beginBusy. The first frame without highlights
     * reads it, calls endBusy once and clears it.
     */
    public boolean pendingRefresh = false;

    public int initialLowestIndex = getLowestVisibleXIndex();

    public boolean showMarkerLine = false;


    /**
     * Set when the view scrolls back to index 0 from a larger lowest index. It is cleared once
     * onLoadMore(0) fires.
     */
    public boolean rewindPending = false;

    public boolean showHighLow = false;

    public stake.JetSelf klineData;
    /**
     * setOnChartStateListenner sets both listener fields. setListener replaces only stateListener,
     * which receives the load-more callback.
     */
    public fishing.OnChartStateListener listener;
    public fishing.OnChartStateListener stateListener;
    public boolean showOpenPrice = true;
    public boolean showLossProfit = true;
    /**
     * Lowest visible index seen in the previous drawMarkers frame. The four-argument setMarker
     * resets it to 0.
     */
    public int lastLowest = 0;

    public boolean hideTrades = false;
    public List<HashMap<String, String>> trades = null;
    /**
     * Price precision, taken from the first trade map in setTrades. drawHighLow uses it for
     * comparisons and drawPriceLine uses it for labels.
     */
    public int decimals = 0;
    /**
     * A value near zero in any of these four prices counts as unset, and drawTrades skips its
     * line.
     */
    public float winPrice = 0f;
    public float profitPrice = 0f;
    public float winPrice2 = 0f;
    public float profitPrice2 = 0f;

    /**
     * Sets the right-axis minimum to 0 and installs empty CombinedData, then notifies and
     * invalidates so the chart redraws empty.
     */
    public void reset() {
        getAxisRight().axisMinimum = 0f;
        setData(new note.CombinedData());
        notifyDataSetChanged();
        invalidate();
    }


    /**
     * 更新最新价格点线位置，如果最新k线在显示区域外，进行提示
     */
    public final void updateNowPrice() {
        // Example: with count 100 and highest visible index 97, 97 < 99, so the arrow is shown and
        // nowPrice becomes false. At index 99 the arrow is hidden and nowPrice becomes true.
        // Without a listener, nowPrice keeps its old value.
        int count = getXValCount();
        int hIndex = getHighestVisibleXIndex();
        if (hIndex < count - 1 && listener != null) {
            listener.onArrowChanged(true);
            nowPrice = false;
        } else if (hIndex == count - 1 && listener != null) {
            listener.onArrowChanged(false);
            nowPrice = true;
        }
    }


    /**
     * Delegates to the four-argument overload, then stores klineData, which addCandle,
     * replaceLast, notifyStateAt and drawMarkers read.
     */
    public void setMarker(ValueMarkerView yValuesMarker, MarkerTextView xValuesMarker,
                          ValueMarkerView secondMarker, note.CombinedData dataSet, stake.JetSelf klineData) {
        setMarker(yValuesMarker, xValuesMarker, secondMarker, dataSet);
        this.klineData = klineData;
    }

    /**
     * Does not assign secondMarker but colours it, so another overload must already have set that
     * field.
     */
    public void setMarker(ValueMarkerView marker, MarkerTextView markerLabel, stake.JetSelf klineData) {
        this.marker = marker;
        this.markerLabel = markerLabel;
        this.klineData = klineData;
        marker.setTextColor(0, aware.ColorTheme.getInstance().chartCursor);
        this.markerLabel.setTextColor(0, aware.ColorTheme.getInstance().chartCursor);
        secondMarker.setTextColor(0, aware.ColorTheme.getInstance().chartPrice);
    }

    public void setMarker(ValueMarkerView marker,
                          MarkerTextView markerLable, ValueMarkerView secondMarker, note.CombinedData dataSet) {
        this.marker = marker;
        this.secondMarker = secondMarker;
        this.markerLabel = markerLable;
        this.dataSet = dataSet;
        lastLowest = 0;

        marker.setTextColor(0, aware.ColorTheme.getInstance().chartCursor);
        markerLabel.setTextColor(0, aware.ColorTheme.getInstance().chartCursor);
        secondMarker.setTextColor(0, aware.ColorTheme.getInstance().chartPrice);
    }

    /**
     * Parses line.time as an int, so a non-numeric time throws NumberFormatException. The final
     * field is passed as 0f, and the bar is appended to klineData's list.
     */
    public void addCandle(let.OhlcValue line) {
        ClusterShe data = new ClusterShe(Integer.parseInt(line.time),
                line.open,
                line.high, line.low, line.close, line.change, line.range, 0f);

        klineData.backstairs().add(data);
    }

    /**
     * Overwrites the last bar in place. On an empty list the index is -1 and set throws.
     */
    public void replaceLast(let.OhlcValue line) {
        ClusterShe data = new ClusterShe(Integer.parseInt(line.time),
                line.open,
                line.high, line.low, line.close, line.change, line.range, 0f);

        List<ClusterShe> datas = klineData.backstairs();
        datas.set(datas.size() - 1, data);

    }

    /**
     * 刷新
     */
    public void refreshListener() {
        if (listener != null) {
            listener.onViceClick();
        }
    }

    /**
     * Calls the listener without a null check. drawMarkers checks listener before reaching this.
     */
    public final void endBusy() {
        busy = false;
        listener.onCursorDismiss();
    }

    /**
     * Also calls the listener without a null check. The isLeft flag is passed through to
     * onCursorModeChanged.
     */
    public final void beginBusy(boolean isLeft) {
        busy = true;
        listener.onCursorModeChanged(isLeft);
    }

    /**
     * Returns quietly when there is no kline data or the index is past the end. The previous bar's
     * lastPrice is the reference: for right = 5 it comes from bar 4. Bar 0 has no predecessor, so
     * it uses its own.
     */
    public final void notifyStateAt(int right) {
        if (klineData == null || klineData.backstairs().size() <= right) {
            return;
        }
        double lastPrice = right == 0 ? klineData.backstairs().get(right).lastPrice : klineData.backstairs().get(right - 1).lastPrice;
        ClusterShe data = klineData.backstairs().get(right);
        listener.onCursorMove(lastPrice, data.toPriceLine());
    }

    private intelligence.DashStyle getSetData() {
        intelligence.DashStyle lineData = null;

        if (dataSet.lineData != null) {
            lineData = (intelligence.DashStyle) dataSet.lineData.getDataSetByIndex(0);
        } else if (dataSet.barData != null) {
            lineData = (intelligence.DashStyle) dataSet.lineData.getDataSetByIndex(0);
        } else {
            int lineCount = getLineData().getDataSetCount();
            lineData = (intelligence.DashStyle) dataSet.lineData.getDataSetByIndex(lineCount);
        }
        return lineData;
    }

    @Override
    public void drawMarkers(Canvas canvas) {


        // With no x values, nothing is drawn or reported, and the index lookups below never run.
        if (getData().lineData.getXValueCount() == 0) {
            return;
        }

        int count = getXValCount();
        xAxisRenderer.getFillPaint();
        int rIndex = getLowestVisibleXIndex();
        xAxisRenderer.getModel();
        // The bar at the highest visible index supplies the time. The span is highest minus
        // lowest, so indexes 20 to 59 give 39.
        ClusterShe item = klineData.backstairs().get(getHighestVisibleXIndex());
        int time = item.priceTime;
        int index = getHighestVisibleXIndex() - getLowestVisibleXIndex();
        // Range changes are reported only when the lowest visible index moved since the last
        // frame.
        if (lastLowest != rIndex && listener != null) {
            listener.onRangeChanged(time, index);
        }
        // Detects a scroll back to the start, for example from lastLowest 3 to 0. The load-more
        // request then fires once through stateListener.
        if (lastLowest > rIndex && rIndex == 0) {
            rewindPending = true;
        }
        if (count != 0 && stateListener != null) {
            if (rewindPending) {
                rewindPending = false;
                stateListener.onLoadMore(0);
            }
        }

        if (listener != null) {

            // rItem holds the x label at the lowest visible index and lItem the label at the
            // highest.
            String rItem = getData().lineData.xValues.get(rIndex);
            String lItem = getData().lineData.xValues.get(getHighestVisibleXIndex());
            listener.onDateRangeChanged(rItem, lItem);
        }
        updateNowPrice();
        // After a range change, the index sent is one past the last bar, for example 101 when
        // count is 100.
        if (listener != null && lastLowest != rIndex) {
            setIndex(count + 1);
        }
        // Exceptions from the optional line drawing are swallowed, so a bad trade value or a
        // missing data set does not stop marker drawing.
        try {
            drawTrades(canvas);
        } catch (Exception e) {

        }
        // Updated after every comparison above, so the next frame compares against this frame's
        // lowest index.
        lastLowest = rIndex;
        if (nowPrice && showMarkerLine && isEnabled()) {
            try {

                drawSnowLine(canvas);
            } catch (Exception e) {

            }
        }

        if (showHighLow && isEnabled()) {
            try {
                drawHighLow(canvas);
            } catch (Exception e) {

            }
        }

        if (markersEnabled && hasHighlightValues()) {
            for (int i = 0; i < highlights.length; i++) {
                authority.ChartHighlight axisValue = highlights[i];

                // A highlight left of the visible range moves to the lowest visible index, keeping
                // its value and data set, and the method returns. The moved highlight is drawn on
                // a later frame. A highlight whose value is already Float.MAX_VALUE is not moved.
                if (highlights[i].getXIndex() < rIndex && listener != null && axisValue.getValue() != Float.MAX_VALUE) {
                    authority.ChartPoint y = new authority.ChartPoint(rIndex, Float.MAX_VALUE);

                    listener.onSyncPoints(new authority.ChartPoint[]{y});
                    highlightValues(new authority.ChartHighlight[]{new authority.ChartHighlight(rIndex, axisValue.getValue(), axisValue.getDataSetIndex(), axisValue.getStackIndex())});
                    return;
                }

                // Each drawn highlight enters cursor mode and reports its index and bar state to
                // the listener.
                if (listener != null) {
                    pendingRefresh = true;
                    beginBusy(true);
                    int right = highlights[i].getXIndex();

                    setIndex(right);
                    notifyStateAt(right);

                }

                highlights[i].getStackIndex();

                // Without an x axis, the limit is the last index, or -1 when there is no data.
                // Highlights past the axis range, or past that range scaled by the animator's x
                // phase, are skipped.
                float position = xAxis == null ? (getData() == null ? 0 : getXValCount()) - 1 :
                        xAxis.axisRange;

                if (highlights[i].getXIndex() > position || highlights[i].getXIndex() > position * animator.getScaleX()) {
                    continue;
                }

                valuable.ChartEntry pos = new valuable.ChartEntry(highlights[i].getValue(), highlights[i].getXIndex());
                if (pos.getXIndex() != highlights[i].getXIndex()) {
                    continue;
                }
                float[] posOfLeft = getMarkerPosition(pos, highlights[i]);

                // The marker's x is clamped into the content rectangle, first on the left edge and
                // then on the right.
                if (!viewPort.isLeftWithin(posOfLeft[0])) {
                    posOfLeft[0] = viewPort.getContentRect().left;
                }

                if (!viewPort.isRightAtLeast(posOfLeft[0])) {
                    posOfLeft[0] = viewPort.getContentRect().right;
                }

                marker.setData(highlights[i].getValue());

                if (getData().candleData != null) {
                    markerLabel.setData(getData().lineData.xValues.get(highlights[i].getXIndex()));
                } else {
                    markerLabel.setData(getData().lineData.xValues.get(highlights[i].getXIndex()));
                }

                marker.refreshContent(pos, highlights[i]);

                markerLabel.refreshContent(pos, highlights[i]);

                marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                markerLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                markerLabel.layout(0, 0, markerLabel.getMeasuredWidth(), markerLabel.getMeasuredHeight());

                // The date label is centred under the cursor but kept inside the chart. With a
                // width of 80 and x of 30, 30 < 40, so it is drawn at 0.
                if (getXAxis().visible) {
                    if (posOfLeft[0] < (markerLabel.getWidth() / 2)) {//left
                        markerLabel.drawAt(canvas, 0f, viewPort.getContentBottom());

                    } else if ((posOfLeft[0] + (markerLabel.getWidth() / 2)) > viewPort.getContentRight()) {//right
                        markerLabel.drawAt(canvas, viewPort.getContentRight() - markerLabel.getWidth(), viewPort.getContentBottom());


                    } else {
                        markerLabel.drawAt(canvas, posOfLeft[0] - markerLabel.getWidth() / 2, viewPort.getContentBottom());

                    }
                }

                // The value marker sits at the right edge, centred on the cursor's y. If y is
                // within half its height of the top, it is pinned at 0. With a height of 40, y =
                // 15 goes to the top and y = 100 is drawn at 80.
                if (posOfLeft[1] < (marker.getHeight() / 2) && posOfLeft[1] >= 0f) {
                    marker.drawAt(canvas, viewPort.getContentRight(), 0f);

                } else {
                    marker.drawAt(canvas, viewPort.getContentRight(), posOfLeft[1] - marker.getHeight() / 2);

                }

            }
            // Returning here means the endBusy step below runs only on frames that have no
            // highlights.
            return;
        }

        if (listener != null && pendingRefresh) {
            endBusy();
            pendingRefresh = false;
        }
    }

    /**
     * The running high and low start from the lowest visible bar. The loop then scans every index
     * from lowest to highest, inclusive, in the shared bar list. Comparisons use decimals
     * precision, so highs of 10.5, 11.2 and 10.9 give 11.2.
     */
    public void drawHighLow(Canvas canvas) {

        float yPrice;
        float yPrice2;

        int highest = getHighestVisibleXIndex();
        int lowest = getLowestVisibleXIndex();
        ClusterShe hData = quietly.JetSelf.shamoy().grenadier(highest);
        ClusterShe lData = quietly.JetSelf.shamoy().grenadier(lowest);

        if (hData != null) {
            million.Logger.log(resemble.JetSelf.ventrodorsal("", "") + highest + resemble.JetSelf.ventrodorsal("", "")
                    + hData.highPrice + resemble.JetSelf.ventrodorsal("", "") + hData.priceTime);
        }
        if (lData != null) {
            million.Logger.log(resemble.JetSelf.ventrodorsal("", "") + lowest + resemble.JetSelf.ventrodorsal("", "")
                    + lData.lowPrice + resemble.JetSelf.ventrodorsal("", "") + lData.priceTime);
        }


        yPrice = (float) lData.highPrice;
        yPrice2 = (float) lData.lowPrice;

        ArrayList<ClusterShe> list = quietly.JetSelf.shamoy().hulda;
        for (int i = lowest; i <= highest; i++) {
            ClusterShe v = null;
            // Indexes outside the list are skipped instead of read.
            if (list.size() > 0 && i >= 0 && i < list.size()) {
                v = list.get(i);
            }
            if (v != null) {
                double vPrice = v.highPrice;
                double vPrice2 = v.lowPrice;
                if (install.NumberUtils.greaterThan(vPrice, yPrice, decimals)) {
                    yPrice = (float) vPrice;
                }
                if (install.NumberUtils.lessThan(vPrice2, yPrice2, decimals)) {
                    yPrice2 = (float) vPrice2;
                }
            }
        }
        million.Logger.log(resemble.JetSelf.ventrodorsal("", "") + yPrice +
                resemble.JetSelf.ventrodorsal("", "") + yPrice2 +
                resemble.JetSelf.ventrodorsal("", "") + getYChartMin() +
                resemble.JetSelf.ventrodorsal("", "") + getYChartMax());

        drawPriceLine(install.NumberUtils.decodeCached(context
                .getString(R.string.open_high)), yPrice, decimals, canvas);

        drawPriceLine(install.NumberUtils.decodeCached(context
                .getString(R.string.open_low)), yPrice2, decimals, canvas);

    }


    /**
     * hideTrades overrides everything else. The lines are drawn only while the latest bar is
     * visible and the chart is enabled.
     */
    public final void drawTrades(Canvas canvas) {
        if (hideTrades) {
            return;
        }
        //当不显示最新k线时，不显示交易相关的线
        if (nowPrice && getOpenPriceState() && isEnabled()) {
            if (trades != null) {
                // An empty trade list returns here, which also skips the stop lines further down.
                if (trades.size() == 0) {
                    return;
                }

                for (int i = 0; i < trades.size(); i++) {
                    // A trade type of 1 gets the buy label, and any other value gets the sell
                    // label.
                    if (Integer.valueOf(trades.get(i).get(resemble.JetSelf.ventrodorsal("", ""))) == 1) {
                        drawPriceLine(install.NumberUtils.decodeCached(context
                                .getString(R.string.open_buy)), install.NumberUtils.parseFloat(trades.get(i).get(resemble.JetSelf.ventrodorsal("", ""))), decimals, canvas);
                    } else {
                        drawPriceLine(install.NumberUtils.decodeCached(context
                                .getString(R.string.open_sell)), install.NumberUtils.parseFloat(trades.get(i).get(resemble.JetSelf.ventrodorsal("", ""))), decimals, canvas);
                    }
                }
            }
        }

        // Each of the four stop levels is drawn on its own, unless it is near zero.
        if (nowPrice && getLossProfitPriceState() && isEnabled()) {
            if (!install.NumberUtils.isNearZero(winPrice)) {
                drawPriceLine(install.NumberUtils.decodeCached(context
                        .getString(R.string.win)), winPrice, decimals, canvas);
            }
            if (!install.NumberUtils.isNearZero(profitPrice)) {
                drawPriceLine(install.NumberUtils.decodeCached(context
                        .getString(R.string.profit)), profitPrice, decimals, canvas);
            }
            if (!install.NumberUtils.isNearZero(winPrice2)) {
                drawPriceLine(install.NumberUtils.decodeCached(context
                        .getString(R.string.win)), winPrice2, decimals, canvas);
            }
            if (!install.NumberUtils.isNearZero(profitPrice2)) {
                drawPriceLine(install.NumberUtils.decodeCached(context
                        .getString(R.string.profit)), profitPrice2, decimals, canvas);
            }
        }

    }

    /**
     * Inflates a new marker view on every call. Only the y coordinate is converted to pixels
     * through the data set's axis transformer. The label sits at the left content edge, and the
     * dashed line runs from the marker's right edge to the right content edge.
     */
    public void drawPriceLine(String label, float value, int decimals, Canvas canvas) {
        weapon.nothing.message.gray.MarkerTextView marker = new weapon.nothing.message.gray.MarkerTextView(context, R.layout.push_line_marker_view);
        far.ValueTransformer trans = getTransformer(getData().getDataSetByLabel(resemble.JetSelf.ventrodorsal("",
                ""), true).oligarchic());
        float[] posi = new float[2];
        posi[1] = value;
        float yPosition = 0f;

        trans.pointValuesToPixel(posi);
        // pixel y of the price
        yPosition = posi[1];

        marker.setData(label, install.NumberUtils.formatDecimals(value, decimals) + " ");

        marker.setTextColor(aware.ColorTheme.getInstance().chartLine8, 0);

        // The entry is placed at the last x index, because only its value matters for the label.
        marker.refreshContent(new valuable.ChartEntry(value, getXValCount() - 1), null);

        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        if (yPosition < (marker.getHeight() / 2) && yPosition >= 0f) {
            marker.drawAt(canvas, viewPort.getContentLeft(), 0f);

        } else {
            marker.drawAt(canvas, viewPort.getContentLeft(), yPosition - marker.getHeight() / 2);
        }

        // Changes the colour and path effect of the shared renderer paint, and these settings
        // persist for later drawing that uses this paint.
        Paint paint = renderer.linePaint;
        paint.setColor(aware.ColorTheme.getInstance().chartLine8);   //线颜色
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 1));  //虚线效果
        Path path = new Path();
        path.moveTo(marker.getWidth(), yPosition);
        path.lineTo(viewPort.getContentRight(), yPosition);
        canvas.drawPath(path, paint);
    }

    /**
     * decimals is read from the first map, so the list must hold at least one trade.
     */
    public void setTrades(List<HashMap<String, String>> trades, float winPrice, float profitPrice, float winPrice2,
                          float profitPrice2) {
        million.Logger.info(TAG, resemble.JetSelf.ventrodorsal("", ""));
        this.trades = trades;
        decimals = Integer.valueOf(trades.get(0).get(resemble.JetSelf.ventrodorsal("", "")));

        this.winPrice = winPrice;
        this.profitPrice = profitPrice;
        this.winPrice2 = winPrice2;
        this.profitPrice2 = profitPrice2;

    }

    /**
     * Hands the raw event to the listener first, then handles it normally and returns the parent's
     * result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the viewport to the last x index, which lets updateNowPrice set nowPrice on the next
     * frame.
     */
    public void scrollToLast() {
        moveViewToX(getXValCount() - 1);
    }

    /**
     * Sets both listener fields, so range, cursor and load-more callbacks all go to one object.
     */
    public void setOnChartStateListenner(fishing.OnChartStateListener listener) {
        this.listener = listener;
        stateListener = listener;
    }

    public void setShowMarkerLine(boolean showMarkerLine) {
        this.showMarkerLine = showMarkerLine;
    }

    /**
     * Uses the value of the last entry in the labelled data set. If the set is a sample.JetSelf,
     * its entry is cast and the close is taken; otherwise the entry's weight is used. The marker
     * is placed like the cursor marker, and the line spans the full content width. drawMarkers
     * catches anything this throws.
     */
    public void drawSnowLine(Canvas canvas) throws Exception {
        // dashed line at the value of the last entry
        int index = getData().getDataSetByLabel(resemble.JetSelf.ventrodorsal("", ""), true).enthrallment() - 1;
        float value = 0f;
        if (getData().getDataSetByLabel(resemble.JetSelf.ventrodorsal("", ""), true) instanceof sample.JetSelf
                ) {
            value = ((farm.StickEntry) getData().getDataSetByLabel(resemble.JetSelf.ventrodorsal("", ""), true).toluate(index)).getClose();
        } else {
            value = getData().getDataSetByLabel(resemble.JetSelf.ventrodorsal("", ""), true).toluate(index).weight;
        }
        far.ValueTransformer trans = getTransformer(getData().getDataSetByLabel(resemble.JetSelf.ventrodorsal("",
                ""), true).oligarchic());
        float[] posi = new float[2];
        posi[1] = value;
        float yPosition = 0f;
        trans.pointValuesToPixel(posi);
        yPosition = posi[1];

        secondMarker.setData(value);
        valuable.ChartEntry pos = new valuable.ChartEntry(value, getXValCount() - 1);
        secondMarker.refreshContent(pos, null);
        secondMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        secondMarker.layout(0, 0, secondMarker.getMeasuredWidth(), secondMarker.getMeasuredHeight());

        if (yPosition < (secondMarker.getHeight() / 2) && yPosition >= 0f) {
            secondMarker.drawAt(canvas, viewPort.getContentRight(), 0f);

        } else {
            secondMarker.drawAt(canvas, viewPort.getContentRight(), yPosition - secondMarker.getHeight() / 2);
        }

        Paint paint = renderer.linePaint;
        paint.setColor(aware.ColorTheme.getInstance().chartPrice);   //线颜色
        // Uses a 15-pixel dash pattern, longer than the 10-pixel one in drawPriceLine.
        paint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 1));  //虚线效果
        Path path = new Path();
        path.moveTo(viewPort.getContentLeft(), yPosition);
        path.lineTo(viewPort.getContentRight(), yPosition);
        canvas.drawPath(path, paint);
    }

    public void setShowOpenPrice(boolean showOpenPrice) {
        this.showOpenPrice = showOpenPrice;
    }

    public void setMarker(ValueMarkerView yValuesMarker, MarkerTextView xValuesMarker, ValueMarkerView secondMarker) {

        this.marker = yValuesMarker;
        this.secondMarker = secondMarker;
        this.markerLabel = xValuesMarker;
        marker.setTextColor(0, aware.ColorTheme.getInstance().chartCursor);
        markerLabel.setTextColor(0, aware.ColorTheme.getInstance().chartCursor);
        secondMarker.setTextColor(0, aware.ColorTheme.getInstance().chartPrice);
    }

    public boolean getHighPrice() {
        return showHighLow;
    }

    public void setXAxisInverse(boolean inverse) {
        getXAxis().inverted = inverse;
        this.invalidate();
    }


    public void setShowHighLow(boolean showHighLow) {
        this.showHighLow = showHighLow;
    }

    /**
     * Requires a non-null listener and also logs the index.
     */
    public void setIndex(int index) {
        listener.onIndexChanged(index);
        Log.e(resemble.JetSelf.ventrodorsal("", ""), "" + index);
    }

    /**
     * Both value markers must already be set through setMarker.
     */
    public void setFormat(DecimalFormat format) {
        marker.setmFormat(format);
        secondMarker.setmFormat(format);
    }

    /**
     * Each constructor keeps the context that drawHighLow, drawTrades and drawPriceLine use to
     * load strings and inflate marker views.
     */
    public RifleDivide(Context context) {
        super(context);
        this.context = context;
    }

    public RifleDivide(Context context, AttributeSet attrs) {
        super(context,
                attrs);
        this.context = context;
    }

    public RifleDivide(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void init() {
        super.init();
    }

    public boolean getNowPrice() {
        return nowPrice;
    }

    public boolean getLossProfitPriceState() {
        return showLossProfit;
    }

    public void setShowLossProfit(boolean showLossProfit) {
        this.showLossProfit = showLossProfit;
    }

    public void setHideTrades(boolean hideTrades) {
        this.hideTrades = hideTrades;
    }

    /**
     * Replaces only the load-more listener and leaves the range and cursor listener unchanged.
     */
    public void setListener(fishing.OnChartStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean getOpenPriceState() {
        return showOpenPrice;
    }

}
