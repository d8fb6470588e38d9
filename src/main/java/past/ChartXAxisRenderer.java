package past;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Writes an axis chart's x labels under its content area, every labelModulus-th x index, at their x positions. */
public class ChartXAxisRenderer extends sustain.BaseRenderer {

    public since.ChartXAxis axis;
    public brush.wage.gear.fiction.AxisChartView chart;

    public ChartXAxisRenderer(highway.Viewport viewport, since.ChartXAxis axis, far.ValueTransformer transformer,
                              brush.wage.gear.fiction.AxisChartView chart) {
        super(viewport, transformer);
        this.axis = axis;
        this.chart = chart;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(occupation.Units.dp(10f));
    }

    /** A label is the axis's own string at its index, else the data's x value. */
    public void drawLabels(Canvas c) {
        textPaint.setColor(axis.textColor);
        float[] position = new float[2];
        for (int i = 0; i < chart.chartData.getXValueCount(); i += Math.max(axis.labelModulus, 1)) {
            String label = axis.strings != null && axis.strings.get(i) != null ? axis.strings.get(i)
                    : chart.chartData.xValues.get(i);
            position[0] = i;
            transformer.pointValuesToPixel(position);
            c.drawText(label, position[0], bounds.getContentBottom() - textPaint.ascent(), textPaint);
        }
    }
}
