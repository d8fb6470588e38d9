/*
 * Fills a path-shaped area of a chart canvas with a solid color or a drawable, on top of the
 * renderer it extends. Both methods depend on supportsClipPath, which is true from SDK level 18.
 * Without it, paint fills the path with the shared renderPaint, while drawDrawable throws.
 */
package since;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class PathPainter extends specialist.ChartRenderer {

    public PathPainter(monitor.ScaleState context, highway.Viewport viewport) {
        super(context, viewport);
    }

    public void paint(Canvas canvas, Path path, int color, int alpha) {
        // Keeps the low 24 color bits and puts alpha in the top byte, so color 0xFF112233 with
        // alpha 0x80 gives 0x80112233.
        int realColor = (color & 0xffffff) | (alpha << 24);
        // 不支持ClipPath的Canvas需要使用Paint的FILL样式来达到局部颜色填充的目的
        if (supportsClipPath()) {
            canvas.save();
            canvas.clipPath(path);
            canvas.drawColor(realColor);
            canvas.restore();
        } else {
            // renderPaint is shared, so its style and color are saved here and restored after
            // drawing to leave later renderer draws unaffected.
            Paint.Style style = renderPaint.getStyle();
            int oldColor = renderPaint.getColor();
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(realColor);

            canvas.drawPath(path, renderPaint);

            renderPaint.setColor(oldColor);
            renderPaint.setStyle(style);
        }
    }

    public void drawDrawable(Canvas canvas, Path path, Drawable drawable) {
        // sdk 18以上才提供对clipPath的支持
        if (!supportsClipPath()) {
            throw new RuntimeException(resemble.StringCodec.decode("", "") + android.os.Build.VERSION.SDK_INT
                    + resemble.StringCodec.decode("", ""));
        }

        canvas.save();
        canvas.clipPath(path);
        // The drawable is stretched over the content rectangle, truncated to whole pixels, and the
        // clip limits it to the path.
        drawable.setBounds((int)bounds.getContentLeft(), (int)bounds.getContentTop(), (int)bounds.getContentRight(),
                (int)bounds.getContentBottom());
        drawable.draw(canvas);
        canvas.restore();
    }

    public final boolean supportsClipPath() {
        return android.os.Build.VERSION.SDK_INT >= 18;
    }
}
