/*
 * Draws a spinner of twelve capsule-shaped bars around the centre, each bar more opaque than the
 * last. The whole ring turns in 30-degree steps while a looping ValueAnimator runs. The bar shape
 * is cached in dotsPath and rebuilt only when the bounds size changes. start registers this
 * drawable as the update listener. Each update snaps rotation to a multiple of 30 and redraws, and
 * stop detaches the listeners and cancels the animator.
 */
package dining;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class RotatingDotsDrawable extends LoadingDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;

    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path dotsPath;

    public int rotation = 0;

    public RotatingDotsDrawable() {
        super();
        dotsPath = new Path();
        // Counts from 30 to 3600 linearly over ten seconds. The null interpolator makes it linear,
        // and it restarts without end.
        animator = ValueAnimator.ofInt(0x1e, 0xe10);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The bar radius is one twenty-second of the width, but at least 1. A width of 220 gives
        // 10.
        float size = Math.max(1, width / 22.0f);
        if (lastWidth != width || lastHeight != height) {
            dotsPath.reset();
            // One bar is a rounded capsule near the right edge at mid-height, running from
            // width-5*size to width-size.
            dotsPath.addCircle(width - size, height / 2.0f, size, Path.Direction.CW);
            dotsPath.addRect(width - size * 5, height / 2.0f - size, width - size, height / 2.0f + size, Path.Direction.CW);
            dotsPath.addCircle(width - size * 5, height / 2.0f, size, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2.0f, height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Opacity starts at 85 and rises by 17 for each bar.
            paint.setAlpha((5 + i) * 17);
            // Each bar is turned a further 30° about the centre, so twelve bars go once around the
            // circle.
            canvas.rotate(0x1e, width / 2.0f, height / 2.0f);
            canvas.drawPath(dotsPath, paint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division followed by multiplication floors the value to a multiple of 30. For
        // example, 95 becomes 90, so the ring jumps one bar position at a time.
        rotation = ((Integer) valueAnimator.getAnimatedValue()) / 0x1e * 0x1e;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard stops the listener being added twice while the animator is already running.
        if (!isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
