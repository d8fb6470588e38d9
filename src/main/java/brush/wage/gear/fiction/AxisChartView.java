package brush.wage.gear.fiction;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A chart on x and y axes: it holds its data (mean.AxisChartData) and draws it through its renderer (its series as
 * lines, cheap.LineChartRenderer), with the y axes' grid and labels (their renderers, on the values' range) and the x
 * labels under it. A touch (while touch is enabled) highlights the first series' value at the x index under it; a
 * chart with markers draws them in drawMarkers().
 */
public class AxisChartView extends View implements project.JetSelf {

    public final highway.Viewport viewPort = new highway.Viewport();
    public final far.ValueTransformer leftTransformer = new far.ValueTransformer(viewPort);
    public final far.ValueTransformer rightTransformer = new far.ValueTransformer(viewPort);
    public final monitor.ScaleState animator = new monitor.ScaleState(null);
    public since.ChartXAxis xAxis;
    public am.YAxis axisLeft;
    public am.YAxis axisRight;
    public soul.AxisRenderer axisRendererLeft;
    public soul.AxisRenderer axisRendererRight;
    public past.ChartXAxisRenderer xAxisRenderer;
    public specialist.ChartRenderer renderer;
    public boolean touchEnabled = true;
    public mean.AxisChartData chartData;
    public authority.ChartHighlight[] highlights;
    public boolean markersEnabled = true;
    // the chart's frame as its helper sets it: the text shown without data, its border, offsets and logging
    public String noDataText = "";
    public boolean drawBorders;
    public int borderColor;
    public float minOffset, extraBottomOffset;
    public boolean logEnabled;

    public AxisChartView(Context context) {
        super(context);
        init();
    }

    public AxisChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AxisChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        xAxis = new since.ChartXAxis();
        axisLeft = new am.YAxis(overlook.ValueAxis.AxisSide.LEFT);
        axisRendererLeft = new crucial.AxisLabelRenderer(viewPort, axisLeft, leftTransformer);
        axisRight = new am.YAxis(overlook.ValueAxis.AxisSide.RIGHT);
        axisRendererRight = new crucial.AxisLabelRenderer(viewPort, axisRight, rightTransformer);
        xAxisRenderer = new past.ChartXAxisRenderer(viewPort, xAxis, leftTransformer, this);
        renderer = new cheap.LineChartRenderer(this, animator, viewPort);
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
        invalidate();
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public void setExtraBottomOffset(float extraBottomOffset) {
        this.extraBottomOffset = extraBottomOffset;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setData(mean.AxisChartData data) {
        chartData = data;
        highlights = null;
        notifyDataSetChanged();
    }

    /** The x axis reaches the last x index. */
    public void calcMinMax() {
        xAxis.axisRange = chartData.getXValueCount() - 1;
    }

    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    @Override
    public mean.AxisChartData getLineData() {
        return chartData;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public am.YAxis getAxisLeft() {
        return axisLeft;
    }

    public am.YAxis getAxisRight() {
        return axisRight;
    }

    public since.ChartXAxis getXAxis() {
        return xAxis;
    }

    public boolean hasHighlightValues() {
        return highlights != null && highlights.length > 0 && highlights[0] != null;
    }

    /** Every how many x indexes a label is written, so that labels a dp(40) wide don't overlap. */
    public void updateLabelModulus() {
        xAxis.labelModulus = Math.max(1, (int) Math.ceil(chartData.getXValueCount() * occupation.Units.dp(40f)
                / Math.max(viewPort.getWidth(), 1f)));
    }

    /** The pixel position of a highlighted entry. */
    public float[] getMarkerPosition(valuable.ChartEntry entry, authority.ChartHighlight highlight) {
        float[] pts = {entry.getXIndex(), entry.weight};
        leftTransformer.pointValuesToPixel(pts);
        return pts;
    }

    /** This chart draws no markers; a chart with markers draws them at getMarkerPosition() here. */
    public void drawMarkers(Canvas c) {
    }

    /** The lowest and highest value of the series, or null when there is none. */
    public float[] valueRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (List<valuable.ChartEntry> set : chartData.getDataSets()) {
            for (valuable.ChartEntry entry : set) {
                min = Math.min(min, entry.weight);
                max = Math.max(max, entry.weight);
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    /** Fits the x indexes and the values' range into the content area, between room for the axes' labels. */
    public float[] prepare() {
        float[] range = valueRange();
        if (range == null) {
            return null;
        }
        float min = range[0];
        float max = range[1] == min ? min + 1 : range[1];
        float side = occupation.Units.dp(40f);
        viewPort.setViewSize(getWidth(), getHeight());
        viewPort.setContentRect(side, occupation.Units.dp(10f), side, occupation.Units.dp(20f));
        for (far.ValueTransformer transformer : new far.ValueTransformer[]{leftTransformer, rightTransformer}) {
            transformer.valueToPixel.reset();
            transformer.valueToPixel.postTranslate(0.5f, -min);
            transformer.valueToPixel.postScale(viewPort.getWidth() / Math.max(chartData.getXValueCount(), 1),
                    -viewPort.getHeight() / (max - min));
            transformer.valueToPixel.postTranslate(viewPort.getContentLeft(), viewPort.getContentBottom());
        }
        return new float[]{min, max};
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (chartData == null || getWidth() == 0) {
            return;
        }
        float[] range = prepare();
        if (range == null) {
            return;
        }
        updateLabelModulus();
        axisRendererLeft.computeAxis(range[0], range[1]);
        axisRendererRight.computeAxis(range[0], range[1]);
        axisRendererLeft.drawGridLines(canvas);
        axisRendererLeft.drawLabels(canvas);
        axisRendererRight.drawLabels(canvas);
        xAxisRenderer.drawLabels(canvas);
        renderer.drawData(canvas);
        if (hasHighlightValues()) {
            renderer.drawHighlighted(canvas, highlights);
        }
        drawMarkers(canvas);
    }

    /** A touch highlights the first series' value at the x index under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && touchEnabled && chartData != null
                && chartData.getDataSetCount() > 0) {
            float[] pts = {event.getX(), event.getY()};
            leftTransformer.pixelsToValue(pts);
            int index = Math.max(0, Math.min(Math.round(pts[0]), chartData.getXValueCount() - 1));
            valuable.ChartEntry entry = chartData.getEntryForHighlight(new authority.ChartHighlight(index, 0, 0, -1));
            highlights = new authority.ChartHighlight[]{
                    new authority.ChartHighlight(index, entry == null ? Float.NaN : entry.weight, 0, -1)};
            invalidate();
        }
        return true;
    }
}
