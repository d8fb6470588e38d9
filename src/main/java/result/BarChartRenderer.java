/*
 * For each data set in the chart's bar data, sets the paint to that set's colour and draws each
 * entry from minX to maxX. Each bar is a rectangle in value space, which the left axis transformer
 * turns into pixels.
 */
package result;

import android.graphics.Canvas;

/** Draws a combined chart's bars: at each x index one bar a series, side by side, from 0 to its value. */
public class BarChartRenderer extends specialist.ChartRenderer {

    public weapon.prison.survive.CombinedChart mChart;

    public BarChartRenderer(weapon.prison.survive.CombinedChart chart, monitor.ScaleState animator,
                            highway.Viewport viewport) {
        super(animator, viewport);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        mean.BarChartData data = mChart.getBarData();
        int count = data.getDataSetCount();
        for (int i = 0; i < count; i++) {
            weekly.BarSeries set = (weekly.BarSeries) data.getDataSetByIndex(i);
            renderPaint.setColor(set.color);
            for (int j = minX; j <= maxX; j++) {
                stomach.BandEntry e = set.getEntryAt(j);
                if (e != null) {
                    // The 0.8 wide band around index j is split into count slots: with 2 series at
                    // j = 5, series 0 spans 4.6 to 5.0 and series 1 spans 5.0 to 5.4.
                    float left = j - 0.4f + 0.8f * i / count;
                    // Top is the larger of value and 0 and bottom the smaller, so a negative value
                    // draws downward from zero.
                    float[] rect = {left, Math.max(e.getValue(), 0), left + 0.8f / count, Math.min(e.getValue(), 0)};
                    mChart.getTransformer(overlook.ValueAxis.Dependency.LEFT).pointValuesToPixel(rect);
                    c.drawRect(rect[0], rect[1], rect[2], rect[3], renderPaint);
                }
            }
        }
    }
}
