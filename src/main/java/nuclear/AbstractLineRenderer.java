/*
 * Draws crosshair guide lines through a point, using the line color, width and dash from the given
 * style. The vertical line spans the content height and the horizontal line spans the content
 * width. The style enables each line separately.
 */
package nuclear;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class AbstractLineRenderer extends specialist.ChartRenderer {

    public AbstractLineRenderer(monitor.ScaleState test, highway.Viewport chart) {
        super(test, chart);
    }

    public Path path = new Path();

    /**
     * texture holds the point, with x at index 0 and y at index 1. The paint is set up before
     * either line is drawn.
     */
    public void drawLines(Canvas pa, float[] texture, intelligence.GuideLineStyle indLine) {
        linePaint.setColor(indLine.getLineColor());
        linePaint.setStrokeWidth(indLine.getLineWidth());
        linePaint.setPathEffect(indLine.getLineDashEffect());
        if (indLine.isVerticalLineEnabled()) {
            // The shared path is reset before each line so earlier segments are not drawn again.
            path.reset();
            path.moveTo(texture[0], bounds.getContentTop());
            path.lineTo(texture[0], bounds.getContentBottom());
            pa.drawPath(path, linePaint);
        }
        if (indLine.isHorizontalLineEnabled()) {
            //画Y方向辅助线
            path.reset();
            path.moveTo(bounds.getContentLeft(), texture[1]);
            path.lineTo(bounds.getContentRight(), texture[1]);
            pa.drawPath(path, linePaint);
        }
    }
}
