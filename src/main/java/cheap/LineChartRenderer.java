/*
 * Draws each data set of the chart as one stroked path through its entries' pixel positions,
 * coloured by the set's index, and draws a vertical line at each highlighted x index across the
 * content area. Pixel positions come from the chart itself, through getMarkerPosition and its left
 * transformer.
 */
package cheap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/** Draws an axis chart's series as lines (each in its colour) and a line across the content area at a highlighted x. */
public class LineChartRenderer extends specialist.ChartRenderer {

    public brush.wage.gear.fiction.AxisChartView mChart;
    public int highlightColor = 0xFFFFA000;

    public LineChartRenderer(brush.wage.gear.fiction.AxisChartView chart, monitor.ScaleState animator,
                             highway.Viewport viewport) {
        super(animator, viewport);
        mChart = chart;
        // Lines are drawn as strokes, 1dp wide, on the paint that drawData reuses for every set.
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setStrokeWidth(occupation.Units.dp(1f));
    }

    /**
     * This is the same paint drawData uses. Changes made through it last, except its colour, which
     * drawData sets again for each set.
     */
    public Paint getPaintRender() {
        return renderPaint;
    }

    /** The lines are drawn straight on the chart's canvas: there is no bitmap to let go. */
    public void releaseBitmap() {
    }

    @Override
    public void drawData(Canvas c) {
        mean.AxisChartData data = mChart.getLineData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            // Each set gets a new path, so the line of one set is never joined to the next. A set
            // with no entries draws nothing.
            Path path = new Path();
            List<valuable.ChartEntry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.size(); j++) {
                float[] pts = mChart.getMarkerPosition(set.get(j), null);
                if (j == 0) {
                    path.moveTo(pts[0], pts[1]);
                } else {
                    path.lineTo(pts[0], pts[1]);
                }
            }
            // If there are fewer colours than sets, the sets beyond the list fall back to
            // 0xFF3D8BE8.
            renderPaint.setColor(i < data.colors.size() ? data.colors.get(i) : 0xFF3D8BE8);
            c.drawPath(path, renderPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, authority.ChartHighlight[] indices) {
        linePaint.setColor(highlightColor);
        for (authority.ChartHighlight highlight : indices) {
            // Only the x index matters. The y of 0 is there because the transformer takes x and y
            // pairs, and the result's y is ignored.
            float[] pts = {highlight.getXIndex(), 0};
            mChart.leftTransformer.pointValuesToPixel(pts);
            // The line spans the content area from its top to its bottom, whatever the data's
            // values. An empty array draws nothing.
            c.drawLine(pts[0], bounds.getContentTop(), pts[0], bounds.getContentBottom(), linePaint);
        }
    }
}
