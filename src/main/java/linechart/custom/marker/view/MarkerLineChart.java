package linechart.custom.marker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.text.DecimalFormat;

import detailmark.time.view.DetailMarker;
import marker.frame.layout.view.MarkerLayout;
import valuemark.format.number.view.ValueMarker;
import yaxis.BaseYAxis;

/**
 * The day-line chart: an {@link brush.wage.gear.fiction.AxisChartView} whose x axis carries time labels at given
 * indexes and whose two y axes each have their own range (fixed by its helper, else fitted to the lines drawn against
 * it). Each series is drawn against its axis as a line (gaps where a value is NaN) in its colour and width, with its
 * points circled and the area under it filled when it says so; the axes' grid, limit lines and labels, the borders,
 * the description and the legend as set. A touch selects the first series' value at the x index under it (through
 * the listener when one is set); a highlighted value gets the highlight lines and the markers: the value in the
 * chart's value format at the point, the value marker on the left axis (in the left label renderer's colours) and
 * the detail marker at the top. With no data it writes its no-data text.
 */
public class MarkerLineChart extends brush.wage.gear.fiction.AxisChartView {

    public boolean scaleEnabled = true;
    public String description = "";
    public small.Legend legend;
    public DecimalFormat valueFormat;
    public listener.ValueSelectedListener selectedListener;
    public MarkerLayout markerView;
    public ValueMarker valueMarker;
    public DetailMarker detailMarker;
    public Paint paint;
    // the ranges of the left and right axis as last drawn
    public float[] leftRange, rightRange;

    public MarkerLineChart(Context context) {
        super(context);
    }

    public MarkerLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        xAxis = new timeaxis.TimeXAxis();
        axisLeft = new valueaxis.ValueYAxis(overlook.ValueAxis.AxisSide.LEFT);
        axisRendererLeft = new crucial.AxisLabelRenderer(viewPort, axisLeft, leftTransformer);
        axisRight = new valueaxis.ValueYAxis(overlook.ValueAxis.AxisSide.RIGHT);
        axisRendererRight = new crucial.AxisLabelRenderer(viewPort, axisRight, rightTransformer);
        xAxisRenderer = new past.ChartXAxisRenderer(viewPort, xAxis, leftTransformer, this);
        legend = new small.Legend();
        minOffset = 15f;
        borderColor = Color.GRAY;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(occupation.Units.dp(10f));
    }

    /** This chart has no zoom: the flag is kept for its helper. */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public small.Legend getLegend() {
        return legend;
    }

    public void setValueFormat(DecimalFormat valueFormat) {
        this.valueFormat = valueFormat;
    }

    public void setOnChartValueSelectedListener(listener.ValueSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public timeaxis.TimeXAxis getXAxis() {
        return (timeaxis.TimeXAxis) xAxis;
    }

    @Override
    public valueaxis.ValueYAxis getAxisLeft() {
        return (valueaxis.ValueYAxis) axisLeft;
    }

    @Override
    public valueaxis.ValueYAxis getAxisRight() {
        return (valueaxis.ValueYAxis) axisRight;
    }

    public crucial.AxisLabelRenderer getRendererLeftYAxis() {
        return (crucial.AxisLabelRenderer) axisRendererLeft;
    }

    public crucial.AxisLabelRenderer getRendererRightYAxis() {
        return (crucial.AxisLabelRenderer) axisRendererRight;
    }

    public void setMarker(MarkerLayout markerView, ValueMarker valueMarker, DetailMarker detailMarker) {
        this.markerView = markerView;
        this.valueMarker = valueMarker;
        this.detailMarker = detailMarker;
    }

    /** The markers, the detail marker reading its values from the day's data. */
    public void setMarker(MarkerLayout markerView, ValueMarker valueMarker, DetailMarker detailMarker, daydata.DayChartData data) {
        setMarker(markerView, valueMarker, detailMarker);
        detailMarker.chartData = data;
    }

    public void highlightValues(highlight.Selection[] selections) {
        highlights = selections;
        invalidate();
    }

    public void highlightValue(highlight.Selection selection) {
        highlights = selection == null ? null : new highlight.Selection[]{selection};
        invalidate();
    }

    @Override
    public void setData(mean.AxisChartData data) {
        super.setData(data);
        if (logEnabled) {
            Log.i("MarkerLineChart", data.getDataSetCount() + " series, " + data.getXValueCount() + " x values");
        }
    }

    public series.LineSeries series(int index) {
        return (series.LineSeries) chartData.getDataSetByIndex(index);
    }

    public far.ValueTransformer transformer(series.LineSeries set) {
        return set.dependency == BaseYAxis.Dependency.LEFT ? leftTransformer : rightTransformer;
    }

    /** The lowest and highest value of the series drawn against one axis (NaN left out), or null. */
    public float[] dataRange(BaseYAxis.Dependency side) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < chartData.getDataSetCount(); i++) {
            if (series(i).dependency == side) {
                for (valuable.ChartEntry entry : series(i)) {
                    if (!Float.isNaN(entry.weight)) {
                        min = Math.min(min, entry.weight);
                        max = Math.max(max, entry.weight);
                    }
                }
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    /** An axis's range: its own series' values, else the other axis's, within its fixed ends. */
    public float[] axisRange(am.YAxis axis, BaseYAxis.Dependency side, BaseYAxis.Dependency other) {
        float[] data = dataRange(side);
        if (data == null) {
            data = dataRange(other);
        }
        if (data == null) {
            data = new float[]{0f, 1f};
        }
        return ((BaseYAxis) axis).range(data[0], data[1]);
    }

    public void fit(far.ValueTransformer transformer, float[] range) {
        transformer.valueToPixel.reset();
        transformer.valueToPixel.postTranslate(0.5f, -range[0]);
        transformer.valueToPixel.postScale(viewPort.getWidth() / Math.max(chartData.getXValueCount(), 1),
                -viewPort.getHeight() / (range[1] - range[0]));
        transformer.valueToPixel.postTranslate(viewPort.getContentLeft(), viewPort.getContentBottom());
    }

    /** The content area between room for the labels and the offsets; each axis's transformer on its range. */
    @Override
    public float[] prepare() {
        float offset = occupation.Units.dp(minOffset);
        float side = occupation.Units.dp(40f) + offset;
        viewPort.setViewSize(getWidth(), getHeight());
        viewPort.setContentRect(side, offset, side,
                occupation.Units.dp(20f) + offset + occupation.Units.dp(extraBottomOffset));
        leftRange = axisRange(axisLeft, BaseYAxis.Dependency.LEFT, BaseYAxis.Dependency.RIGHT);
        rightRange = axisRange(axisRight, BaseYAxis.Dependency.RIGHT, BaseYAxis.Dependency.LEFT);
        fit(leftTransformer, leftRange);
        fit(rightTransformer, rightRange);
        return leftRange;
    }

    /** With time labels on the x axis each of them is written, else every labelModulus-th x value. */
    @Override
    public void updateLabelModulus() {
        if (xAxis.strings != null) {
            xAxis.labelModulus = 1;
        } else {
            super.updateLabelModulus();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (chartData == null || chartData.getDataSetCount() == 0 || getWidth() == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        prepare();
        updateLabelModulus();
        axisRendererLeft.computeAxis(leftRange[0], leftRange[1]);
        axisRendererRight.computeAxis(rightRange[0], rightRange[1]);
        axisRendererLeft.drawGridLines(canvas);
        axisRendererRight.drawGridLines(canvas);
        drawXAxis(canvas);
        axisRendererLeft.drawAxisLine(canvas);
        axisRendererRight.drawAxisLine(canvas);
        axisRendererLeft.drawLimitLines(canvas);
        axisRendererRight.drawLimitLines(canvas);
        axisRendererLeft.drawLabels(canvas);
        axisRendererRight.drawLabels(canvas);
        xAxisRenderer.drawLabels(canvas);
        for (int i = 0; i < chartData.getDataSetCount(); i++) {
            drawSeries(canvas, series(i));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        if (drawBorders) {
            paint.setColor(borderColor);
            canvas.drawRect(viewPort.getContentRect(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - occupation.Units.dp(5f), getHeight() - occupation.Units.dp(5f), paint);
        if (legend.enabled) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = viewPort.getContentLeft();
            for (int i = 0; i < chartData.getDataSetCount(); i++) {
                String label = series(i).label == null ? "" : series(i).label + " ";
                paint.setColor(series(i).color);
                canvas.drawText(label, x, getHeight() - occupation.Units.dp(5f), paint);
                x += paint.measureText(label);
            }
        }
        if (hasHighlightValues()) {
            drawHighlights(canvas);
        }
    }

    /** The x axis's dashed grid lines at its time labels and its own line at the bottom. */
    public void drawXAxis(Canvas canvas) {
        timeaxis.TimeXAxis axis = getXAxis();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        if (axis.strings != null && axis.drawGrid) {
            paint.setColor(axis.gridColor);
            paint.setPathEffect(axis.gridEffect);
            float[] pts = new float[2];
            for (int i = 0; i < axis.strings.size(); i++) {
                pts[0] = axis.strings.keyAt(i);
                leftTransformer.pointValuesToPixel(pts);
                canvas.drawLine(pts[0], viewPort.getContentTop(), pts[0], viewPort.getContentBottom(), paint);
            }
            paint.setPathEffect(null);
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(viewPort.getContentLeft(), viewPort.getContentBottom(), viewPort.getContentRight(),
                    viewPort.getContentBottom(), paint);
        }
    }

    /** A series as a line broken where a value is NaN, the area under each piece filled and the points circled as it says. */
    public void drawSeries(Canvas canvas, series.LineSeries set) {
        far.ValueTransformer transformer = transformer(set);
        float bottom = viewPort.getContentBottom();
        Path line = new Path();
        Path fill = new Path();
        boolean open = false;
        float lastX = 0;
        float[] pts = new float[2];
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.color);
        for (valuable.ChartEntry entry : set) {
            if (Float.isNaN(entry.weight)) {
                if (open) {
                    fill.lineTo(lastX, bottom);
                    fill.close();
                }
                open = false;
                continue;
            }
            pts[0] = entry.getXIndex();
            pts[1] = entry.weight;
            transformer.pointValuesToPixel(pts);
            if (open) {
                line.lineTo(pts[0], pts[1]);
            } else {
                line.moveTo(pts[0], pts[1]);
                fill.moveTo(pts[0], bottom);
                open = true;
            }
            fill.lineTo(pts[0], pts[1]);
            lastX = pts[0];
            if (set.drawCircles) {
                canvas.drawCircle(pts[0], pts[1], occupation.Units.dp(2f), paint);
            }
        }
        if (open) {
            fill.lineTo(lastX, bottom);
            fill.close();
        }
        if (set.drawFilled) {
            paint.setColor(set.fillColor);
            paint.setAlpha(set.fillAlpha);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(set.lineWidth);
        canvas.drawPath(line, paint);
    }

    /** The highlight lines through each highlighted value of a series that may be highlighted, and the markers. */
    public void drawHighlights(Canvas canvas) {
        for (authority.ChartHighlight highlight : highlights) {
            series.LineSeries set = series(highlight.getDataSetIndex());
            if (set == null || !set.highlightable || Float.isNaN(highlight.getValue())) {
                continue;
            }
            float[] pts = {highlight.getXIndex(), highlight.getValue()};
            transformer(set).pointValuesToPixel(pts);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(set.highlightLineColor);
            canvas.drawLine(pts[0], viewPort.getContentTop(), pts[0], viewPort.getContentBottom(), paint);
            canvas.drawLine(viewPort.getContentLeft(), pts[1], viewPort.getContentRight(), pts[1], paint);
            if (markerView != null) {
                markerView.setText(valueFormat == null ? String.valueOf(highlight.getValue()) : valueFormat.format(highlight.getValue()));
                markerView.draw(canvas, pts[0], pts[1], getWidth());
            }
            if (valueMarker != null) {
                crucial.AxisLabelRenderer labels = getRendererLeftYAxis();
                valueMarker.label.setTextColor(labels.midLabelColor);
                valueMarker.view.setBackgroundColor(labels.labelBackgroundColor);
                valueMarker.refresh(highlight.getValue());
                float width = valueMarker.view.getWidth();
                float top = pts[1] - valueMarker.view.getHeight() / 2f;
                valueMarker.draw(canvas, viewPort.getContentLeft() - width / 2f, top, getWidth());
                paint.setColor(labels.labelBorderColor);
                canvas.drawRect(Math.max(0, viewPort.getContentLeft() - width), top, viewPort.getContentLeft(),
                        top + valueMarker.view.getHeight(), paint);
            }
            if (detailMarker != null) {
                detailMarker.refresh(highlight.getXIndex());
                detailMarker.draw(canvas, pts[0], 0, getWidth());
            }
        }
    }

    /** A touch selects the first series' value at the x index under it (as the axis chart finds it), or nothing where it has none. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        authority.ChartHighlight[] before = highlights;
        super.onTouchEvent(event);
        if (highlights == before) {
            return true;
        }
        int index = highlights[0].getXIndex();
        highlights = before;
        valuable.ChartEntry entry = chartData.getEntryForHighlight(new authority.ChartHighlight(index, 0, 0, -1));
        if (!(entry instanceof plot.PlotEntry) || Float.isNaN(entry.weight) || !series(0).highlightable) {
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            } else {
                highlightValue(null);
            }
        } else {
            highlight.Selection selection = new highlight.Selection(index, entry.weight, 0);
            if (selectedListener != null) {
                selectedListener.onValueSelected((plot.PlotEntry) entry, 0, selection);
            } else {
                highlightValues(new highlight.Selection[]{selection});
            }
        }
        return true;
    }
}
