/*
 * Renders the stick layer of a combined chart. Each entry becomes a vertical line, mapped to
 * pixels through the left axis transformer and stroked 2 dp wide.
 */
package apparent;

import android.graphics.Canvas;

/** Draws a combined chart's sticks: a vertical line from 0 to each entry's value, in its series' colour. */
public class StickChartRenderer extends specialist.ChartRenderer {

    public weapon.prison.survive.CombinedChart mChart;

    public StickChartRenderer(weapon.prison.survive.CombinedChart chart, monitor.ScaleState animator,
                              highway.Viewport viewport) {
        super(animator, viewport);
        mChart = chart;
        linePaint.setStrokeWidth(occupation.Units.dp(2f));
    }

    @Override
    public void drawData(Canvas c) {
        mean.AxisChartData data = mChart.getStickData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            // Data sets past the end of the colour list fall back to fixed blue. For example,
            // three sets with two colours draw the third set in 0xFF3D8BE8.
            linePaint.setColor(i < data.colors.size() ? data.colors.get(i) : 0xFF3D8BE8);
            for (valuable.ChartEntry entry : data.getDataSetByIndex(i)) {
                // Holds two x,y pairs, (x, weight) and (x, 0). pointValuesToPixel converts them in
                // this same array, which is then drawn as pixel coordinates.
                float[] pts = {entry.getXIndex(), entry.weight, entry.getXIndex(), 0};
                mChart.getTransformer(overlook.ValueAxis.Dependency.LEFT).pointValuesToPixel(pts);
                c.drawLine(pts[0], pts[1], pts[2], pts[3], linePaint);
            }
        }
    }
}
