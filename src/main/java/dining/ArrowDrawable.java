/*
 * Fills a downward-pointing arrow that spans the drawable's bounds, using the paint inherited from
 * LoadingDrawable. The outline is rebuilt only when the bounds size changes and is reused
 * otherwise.
 */
package dining;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends LoadingDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (lastWidth != width || lastHeight != height) {
            // The shaft width is 30/225 of the width, using integer division. A width of 225 gives
            // 30, and a width of 100 gives 13.
            int strokeWidth = 30 * width / 225;
            path.reset();
            // 0.70710677 is cos 45°. tx is the stroke's offset along the 45° wings, and ty is the
            // matching vertical length where a wing meets the shaft.
            float tx = strokeWidth * 0.70710677f;
            float ty = strokeWidth / 0.70710677f;
            // The outline starts at the bottom-centre tip. It runs up the left wing, up the shaft
            // to the top, then down the right wing.
            path.moveTo(width / 2.0f, height);
            path.lineTo(0, height / 2.0f);
            path.lineTo(tx, height / 2.0f - tx);
            path.lineTo(width / 2.0f - strokeWidth / 2.0f, height - ty - strokeWidth / 2.0f);
            path.lineTo(width / 2.0f - strokeWidth / 2.0f, 0);
            path.lineTo(width / 2.0f + strokeWidth / 2.0f, 0);
            path.lineTo(width / 2.0f + strokeWidth / 2.0f, height - ty - strokeWidth / 2.0f);
            path.lineTo(width - tx, height / 2.0f - tx);
            path.lineTo(width, height / 2.0f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
