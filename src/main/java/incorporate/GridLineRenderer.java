package incorporate;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Axis renderer that draws horizontal grid lines and the axis labels.
 */
public class GridLineRenderer extends soul.AxisRenderer {

    public overlook.AxisModel chartModel;

    public GridLineRenderer(highway.ViewPort matrix, overlook.AxisModel modelRoat, far.ValueTransformer surface) {
        super(matrix, modelRoat, surface);
        this.chartModel = modelRoat;
    }

    @Override
    public void renderGridLines(Canvas canvas) {
        if (!chartModel.isEnabled()) {
            return;
        }
        float[] pts = new float[2];
        // draw horizontal grid lines
        if (chartModel.isDrawGridLinesEnabled()) {
            gridPaint.setColor(this.chartModel.getGridColor());
            gridPaint.setStrokeWidth(this.chartModel.getGridLineWidth());
            gridPaint.setPathEffect(this.chartModel.getGridDashPathEffect());
            Path path = new Path();
            float interval = viewPort.contentBottom() - viewPort.contentTop();
            float biggestRadius = occupation.TextMeasurer.calcTextHeight(labelPaint, resemble.StringCipher.decode("", "")) / 2.5f;
            float originalY = biggestRadius + chartModel.getYOffset();
            for (int i = 0; i < chartModel.labelCount; ++i) {
                float y = interval - i * interval / (chartModel.labelCount - 1) + originalY;
                path.moveTo(viewPort.contentLeft(), y);
                path.lineTo(viewPort.contentRight(), y);
                canvas.drawPath(path, gridPaint);
                path.reset();
            }
        }

        // draw the zero line
        if (chartModel.isDrawZeroLineEnabled()) {
            pts[1] = 0f;
            transformer.mapPoints(pts);
            float startY = pts[1] - 1;
            drawHorizontalLine(canvas, viewPort.contentLeft(), viewPort.contentRight(),
                    startY, startY);

        }
    }

    @Override
    public void drawLabels(Canvas canvas, float x, float[] labels, float lableWidth) {
        String label;
        int labelWidth;
        float startY = viewPort.contentBottom() - viewPort.contentTop();
        for (int i = 0; i < chartModel.labelCount; ++i) {
            label = chartModel.getLabel(i);
            // skip the top label unless it is enabled
            if (!chartModel.isDrawTopLabelEnabled()) {
                if (i >= chartModel.labelCount - 1) {
                    break;
                }
            }
            labelWidth = occupation.TextMeasurer.calcTextHeight(labelPaint, label);
            float y = startY - i * startY / (chartModel.labelCount - 1) + lableWidth;
            // keep the label inside the content area
            if (y - labelWidth < viewPort.contentTop()) {
                y = viewPort.contentTop() + lableWidth * 2.5f + (float) 3;
            } else if (y + labelWidth / 2 > viewPort.contentBottom()) {
                y = viewPort.contentBottom() - (float) 3;
            }
            canvas.drawText(label, x, y, labelPaint);
        }
    }
}
