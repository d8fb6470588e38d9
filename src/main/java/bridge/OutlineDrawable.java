/*
 * Wraps another drawable and draws it with an optional path clipped out, so the area inside the
 * path stays unpainted. Bounds, alpha and the color filter pass through to the wrapped drawable,
 * and setPath triggers a redraw.
 */
package bridge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws a view's own background with a shape left out, so that what lies behind the shape shows through. */
public class OutlineDrawable extends Drawable {

    public final Drawable background;
    public Path path;

    public OutlineDrawable(Drawable background) {
        this.background = background;
    }

    public void setPath(Path path) {
        this.path = path;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (background == null) {
            return;
        }
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        // Without a path the background is drawn whole.
        if (path != null) {
            // clipOutPath is available from Android API level 26.
            canvas.clipOutPath(path);
        }
        background.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (background != null) {
            background.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (background != null) {
            background.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the cut-out leaves transparent pixels, whatever the
        // wrapped drawable is.
        return PixelFormat.TRANSLUCENT;
    }
}
