/*
 * Draws a filled circle of the set radius at each entry's marker position for every scatter series
 * of the combined chart, recolouring the one paint before each series.
 */
package maintenance;

import android.graphics.Canvas;

/** Draws a combined chart's scatter points: a dot at each entry, in its series' colour. */
public class ScatterChartRenderer extends specialist.ChartRenderer {

    public weapon.prison.survive.CombinedChart mChart;
    public float radius = occupation.Units.dp(3f);

    public ScatterChartRenderer(weapon.prison.survive.CombinedChart chart, monitor.ScaleState animator,
                                highway.Viewport viewport) {
        super(animator, viewport);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        mean.AxisChartData data = mChart.getScatterData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            // Series past the end of the colour list fall back to a fixed default colour, e.g.
            // three series with two colours draw the third series in it.
            renderPaint.setColor(i < data.colors.size() ? data.colors.get(i) : 0xFF3D8BE8);
            for (valuable.ChartEntry entry : data.getDataSetByIndex(i)) {
                float[] pts = mChart.getMarkerPosition(entry, null);
                c.drawCircle(pts[0], pts[1], radius, renderPaint);
            }
        }
    }
}
