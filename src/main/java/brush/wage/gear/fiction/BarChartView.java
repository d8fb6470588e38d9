/*
 * Draws a grouped bar chart from mean.BarChartData. onDraw first rebuilds the value-to-pixel
 * matrix from the current size and data, then paints each non-null entry of each series as one
 * rect, or one rect per segment for a stacked entry, and then draws the x grid and labels. A press
 * goes to the highlighter, which reads the data and the transformer back through this view to find
 * the bar, and that bar is repainted in highlightColor. setData clears the highlight, because an
 * old index could point at a different bar.
 */
package brush.wage.gear.fiction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grouped bar chart: each x index a group, one bar a series (bar i of group j stands at
 * j * (series + groupSpace) + groupSpace / 2 + i), stacked bars in segments, the x axis' grid lines and labels under it
 * (sake.GroupedBarXAxisRenderer), and the bar a touch lands on highlighted (safety.GroupedBarHighlighter).
 */
public class BarChartView extends View implements belong.BarChartProvider {

    public mean.BarChartData data;
    public final highway.Viewport viewport = new highway.Viewport();
    /**
     * One transformer serves both axis sides; getTransformer ignores the side it is given.
     */
    public final far.ValueTransformer transformer = new far.ValueTransformer(viewport);
    public final proof.AxisConfig xAxis = new proof.AxisConfig();
    public final sake.GroupedBarXAxisRenderer xAxisRenderer =
            new sake.GroupedBarXAxisRenderer(viewport, xAxis, transformer, this);
    /**
     * The highlighter takes this view as its provider, so it reads the current data and
     * transformer at touch time.
     */
    public final safety.GroupedBarHighlighter highlighter = new safety.GroupedBarHighlighter(this);
    public authority.ChartSelection highlight;
    public int highlightColor = Color.YELLOW;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(mean.BarChartData data) {
        this.data = data;
        xAxis.labels.clear();
        // The axis labels are replaced, not merged, with the new data's x values.
        xAxis.labels.addAll(data.xValues);
        highlight = null;
        invalidate();
    }

    @Override
    public mean.BarChartData getData() {
        return data;
    }

    @Override
    public mean.BarChartData getBarData() {
        return data;
    }

    @Override
    public far.ValueTransformer getTransformer(overlook.ChartAxis.Side side) {
        return transformer;
    }

    /** Fits the groups' x range and the values' range (with 0) into the content area, above room for the labels. */
    public void prepareTransformer() {
        viewport.setViewSize(getWidth(), getHeight());
        // A bottom inset of twice the label text size leaves room for the x labels under the bars.
        viewport.setContentRect(0, 0, 0, xAxisRenderer.labelPaint.getTextSize() * 2);
        int groups = data.getXValueCount();
        // Each group spans one unit per series plus the group space: 3 series with a space of 0.8
        // make a group 3.8 units wide.
        float width = data.getDataSetCount() + data.getGroupSpace();
        // Both bounds start at 0, so the baseline always lies inside the range, even when every
        // value is positive.
        float min = 0;
        float max = 0;
        for (asleep.Series set : data.getDataSets()) {
            for (int j = 0; j < groups; j++) {
                stomach.BandEntry e = ((weekly.BarSeries) set).getEntryAt(j);
                if (e != null) {
                    // The low end is minus getNegativeSum(), plus the entry's own value when it
                    // has no stack and is negative. The high end is the plain value or, for a
                    // stack, getPositiveSum().
                    min = Math.min(min, -e.getNegativeSum() + (e.getStackValues() == null ? Math.min(e.getValue(), 0) : 0));
                    max = Math.max(max, e.getStackValues() == null ? e.getValue() : e.getPositiveSum());
                }
            }
        }
        // When every value is zero, max - min would be 0 and the y scale would divide by zero, so
        // one unit of range is used instead.
        if (max == min) {
            max = min + 1;
        }
        transformer.valueToPixel.reset();
        // The order matters: shift so that min sits at 0, scale x so that groups * width units
        // fill the content width and flip y so that larger values go up, then move to the
        // content's bottom-left. With min -5, max 15 and a content height of 200, the value 15
        // lands 200 px above the bottom and -5 lands on it.
        transformer.valueToPixel.postTranslate(0, -min);
        transformer.valueToPixel.postScale(viewport.getWidth() / (groups * width), -viewport.getHeight() / (max - min));
        transformer.valueToPixel.postTranslate(viewport.getContentLeft(), viewport.getContentBottom());
        xAxisRenderer.minIndex = 0;
        // maxIndex is the group count, one past the last group index.
        xAxisRenderer.maxIndex = groups;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn without data, without groups or before the view has a width; a group
        // count of zero would also divide by zero in the x scale.
        if (data == null || data.getXValueCount() == 0 || getWidth() == 0) {
            return;
        }
        // The matrix is rebuilt on every draw, so changes to size and data take effect without a
        // separate call.
        prepareTransformer();
        float width = data.getDataSetCount() + data.getGroupSpace();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            weekly.BarSeries set = (weekly.BarSeries) data.getDataSetByIndex(i);
            for (int j = 0; j < data.getXValueCount(); j++) {
                stomach.BandEntry e = set.getEntryAt(j);
                if (e == null) {
                    continue;
                }
                // With a width of 3.8 and a group space of 0.8, bar 1 of group 2 is centred at 2 *
                // 3.8 + 0.4 + 1 = 9.0 units.
                float x = j * width + data.getGroupSpace() / 2f + i;
                boolean lit = highlight != null && highlight.getXIndex() == j && highlight.getDataSetIndex() == i;
                // A plain bar is one segment between 0 and its value, in either direction. A
                // stacked bar gets its segments from the highlighter, so drawing and hit testing
                // use the same layout.
                interesting.FloatRange[] segments = e.getStackValues() == null
                        ? new interesting.FloatRange[]{new interesting.FloatRange(Math.min(0, e.getValue()), Math.max(0, e.getValue()))}
                        : highlighter.buildSegments(e);
                for (int k = 0; k < segments.length; k++) {
                    // Bars are 0.8 units wide around x. The top is given as max and the bottom as
                    // min, so after the y flip rect[1] is the upper pixel edge.
                    float[] rect = {x - 0.4f, segments[k].max, x + 0.4f, segments[k].min};
                    transformer.pointValuesToPixel(rect);
                    // A stack index below 0 lights the whole bar; otherwise only the matching
                    // segment is lit.
                    boolean segmentLit = lit && (highlight.getStackIndex() < 0 || highlight.getStackIndex() == k);
                    paint.setColor(segmentLit ? highlightColor : set.color);
                    canvas.drawRect(rect[0], rect[1], rect[2], rect[3], paint);
                }
            }
        }
        // The grid and labels are drawn after the bars, so they lie on top of them.
        xAxisRenderer.drawGridLines(canvas);
        // Labels start at the content bottom, inside the inset that prepareTransformer reserved
        // for them.
        xAxisRenderer.drawLabels(canvas, viewport.getContentBottom(), new PointF(0.5f, 0f));
    }

    /** A touch highlights the bar under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press picks a bar, so moving or lifting keeps the current highlight. The event is
        // consumed in every case, even without data.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && data != null && data.getDataSetCount() > 0) {
            // Whatever the highlighter returns replaces the previous highlight.
            highlight = highlighter.getTarget(event.getX(), event.getY());
            invalidate();
        }
        return true;
    }
}
