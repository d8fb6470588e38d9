/*
 * Base for the loading drawables. It holds one anti-aliased fill Paint, starting opaque grey.
 * Subclasses draw with it, and the alpha, colour-filter and colour setters change it.
 */
package dining;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class LoadingDrawable extends Drawable {
    public Paint paint;

    public LoadingDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent so it is composited over whatever lies beneath it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
