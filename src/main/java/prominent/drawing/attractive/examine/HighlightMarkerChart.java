/*
 * AxisChartView variant that installs its own x axis, both y axes and their renderers. It draws
 * one text marker per highlighted point, taking the text from the MarkerSource item at that
 * highlight's x index. setMarker must run before markers are drawn, because drawMarkers reads
 * markerView and markerSource without null checks.
 */
package prominent.drawing.attractive.examine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import brush.wage.gear.fiction.AxisChartView;

import charity.article.legislation.mortgage.AttorneyLayer;

import investigation.vision.journalist.MarkerTextView;

import mind.hear.musical.psychological.ValueMarkerView;

import stake.MarkerSource;

public class HighlightMarkerChart extends AxisChartView {

    public HighlightMarkerChart(Context context) {
        super(context);
    }

    public HighlightMarkerChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightMarkerChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarkerTextView markerView;
    public AttorneyLayer chartLayout;
    public ValueMarkerView chartCompanion;
    public MarkerSource markerSource;
    /**
     * 初始化
     */
    @Override
    public void init() {
        super.init();
        xAxis = new since.ChartXAxis();
        am.YAxis leftAxis = new am.YAxis(overlook.ValueAxis.AxisSide.LEFT);
        axisLeft = leftAxis;
        // Each y renderer shares viewPort with its own axis's transformer; the x renderer reuses
        // leftTransformer.
        axisRendererLeft = new crucial.AxisLabelRenderer(viewPort, leftAxis, leftTransformer);
        xAxisRenderer = new past.ChartXAxisRenderer(viewPort, xAxis, leftTransformer, this);
        am.YAxis rightAxis = new am.YAxis(overlook.ValueAxis.AxisSide.RIGHT);
        axisRight = rightAxis;
        axisRendererRight = new crucial.AxisLabelRenderer(viewPort, rightAxis, rightTransformer);
    }

    @Override
    public void drawMarkers(Canvas c) {
        if (markersEnabled && hasHighlightValues()) {
            MarkerTextView marker = markerView;
            for (int i = 0; i < highlights.length; i++) {
                authority.ChartHighlight highlight = highlights[i];
                int xIndex = highlights[i].getXIndex();
                highlights[i].getDataSetIndex();

                // 如果超出最大的显示x轴范围，就不绘制了
                float xAxisValue = xAxis != null ? xAxis.axisRange : (chartData == null ? 0.f : chartData.getXValueCount()) - 1.0f;

                // The limit is xAxis.axisRange, or the x-value count minus 1 without an x axis. It
                // is also scaled by the animator's X scale, so with range 40 and scale 0.5 only
                // indices up to 20 get markers.
                if (xIndex <= xAxisValue && xIndex <= xAxisValue * animator.getScaleX()) {
                    valuable.ChartEntry entry = chartData.getEntryForHighlight(highlights[i]);
                    // Skips highlights with no entry, or whose entry sits at another x index.
                    if (entry == null || entry.getXIndex() != highlights[i].getXIndex()) {
                        continue;
                    }

                    // 去绘制
                    float[] pos = getMarkerPosition(entry, highlight);

                    if (viewPort.isContained(pos[0], pos[1])) {


                        // Text is looked up by x index, so the source's items must line up with
                        // the chart's x values.
                        behavior.MarkerItem item = markerSource.getItems().get(highlights[i].getXIndex());

                        String message = item.text;
                        marker.setData(message);
                        marker.refreshContent(entry, highlights[i]);
                        // UNSPECIFIED lets the marker size to its text. Laying it out at the
                        // origin sets the width used to center it on the point at the content top,
                        // so an 80px marker at x 300 starts at 260.
                        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                        marker.drawAt(c, pos[0] - marker.getWidth() / 2, viewPort.getContentTop());

                    }

                }
            }
        }
    }

    /**
     * 设置标记视图及相关对象
     */
    public void setMarker(AttorneyLayer globelayout, ValueMarkerView companion, MarkerTextView marker, MarkerSource source) {
        this.chartLayout = globelayout;
        this.chartCompanion = companion;
        this.markerView = marker;
        this.markerSource = source;
    }

    @Override
    public am.YAxis getAxisLeft() {
        return super.getAxisLeft();
    }

    @Override
    public am.YAxis getAxisRight() {
        return super.getAxisRight();
    }

    @Override
    public since.ChartXAxis getXAxis() {
        return super.getXAxis();
    }

    @Override
    public void updateLabelModulus() {
        xAxis.labelModulus = 1;
    }

    public void setHighlightValue(authority.ChartHighlight highlight) {
        // Replaces every highlight with this single one.
        highlights = new authority.ChartHighlight[]{highlight};
    }

}
