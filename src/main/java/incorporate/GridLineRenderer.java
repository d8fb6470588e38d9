/*
 * Draws evenly spaced horizontal grid lines and tick labels across the content height. Both use
 * the same spacing: index 0 sits at the bottom and index labelCount-1 at the top. An optional zero
 * line is placed by turning the value 0 into a pixel y through the transformer.
 */
package incorporate;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Axis renderer that draws horizontal grid lines and the axis labels.
 */
public class GridLineRenderer extends soul.AxisRenderer {

    /**
     * Kept with its ValueAxis type so labelCount, offsets and the enable flags can be read
     * directly.
     */
    public overlook.ValueAxis chartModel;

    public GridLineRenderer(highway.Viewport matrix, overlook.ValueAxis modelRoat, far.ValueTransformer surface) {
        super(matrix, modelRoat, surface);
        this.chartModel = modelRoat;
    }

    @Override
    public void drawGridLines(Canvas canvas) {
        // A disabled axis draws neither grid lines nor the zero line.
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
            // interval is the content height. With interval 300 and labelCount 4, the lines fall
            // at y = 300, 200, 100 and 0, each plus originalY.
            float interval = bounds.getContentBottom() - bounds.getContentTop();
            // The vertical offset is the height of the measured sample text divided by 2.5, plus
            // the axis y offset.
            float biggestRadius = occupation.Units.calcTextHeight(textPaint, resemble.StringCipher.decode("", "")) / 2.5f;
            float originalY = biggestRadius + chartModel.getYOffset();
            for (int i = 0; i < chartModel.labelCount; ++i) {
                float y = interval - i * interval / (chartModel.labelCount - 1) + originalY;
                path.moveTo(bounds.getContentLeft(), y);
                path.lineTo(bounds.getContentRight(), y);
                canvas.drawPath(path, gridPaint);
                // Resetting after each draw keeps the next drawPath from redrawing the earlier
                // segments.
                path.reset();
            }
        }

        // draw the zero line
        if (chartModel.isDrawZeroLineEnabled()) {
            // Only the y value is used; pts[0] stays 0 because the line spans the full content
            // width anyway.
            pts[1] = 0f;
            transformer.pointValuesToPixel(pts);
            // Moved up 1 pixel from the transformed zero position.
            float startY = pts[1] - 1;
            drawGridLine(canvas, bounds.getContentLeft(), bounds.getContentRight(),
                    startY, startY);

        }
    }

    @Override
    public void drawTickLabels(Canvas canvas, float x, float[] labels, float lableWidth) {
        String label;
        int labelWidth;
        float startY = bounds.getContentBottom() - bounds.getContentTop();
        for (int i = 0; i < chartModel.labelCount; ++i) {
            label = chartModel.getFormattedLabel(i);
            // skip the top label unless it is enabled
            if (!chartModel.isDrawTopLabelEnabled()) {
                // With the top label disabled, the loop stops before the last index, so
                // labelCount-1 labels are drawn.
                if (i >= chartModel.labelCount - 1) {
                    break;
                }
            }
            // Holds the label's text height as an int, so labelWidth / 2 below uses integer
            // division.
            labelWidth = occupation.Units.calcTextHeight(textPaint, label);
            float y = startY - i * startY / (chartModel.labelCount - 1) + lableWidth;
            // keep the label inside the content area
            if (y - labelWidth < bounds.getContentTop()) {
                y = bounds.getContentTop() + lableWidth * 2.5f + (float) 3;
            } else if (y + labelWidth / 2 > bounds.getContentBottom()) {
                y = bounds.getContentBottom() - (float) 3;
            }
            canvas.drawText(label, x, y, textPaint);
        }
    }
}
