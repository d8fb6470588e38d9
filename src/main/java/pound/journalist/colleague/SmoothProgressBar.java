/*
 * Animates a ProgressBar toward a target value by treating the X coordinate of a linear Scroller
 * as the progress value. setTargetProgress stores the target in pendingProgress and may start a
 * scroll. computeScroll runs during drawing: it copies the scroller's position into the bar and
 * the listener, and keeps requesting frames until the target is reached. Once idle, it starts a
 * new scroll toward a higher pending target, or hides and resets the bar when the target reaches
 * the maximum, or restarts from zero when the target falls below the shown progress.
 */
package pound.journalist.colleague;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.Scroller;

import java.util.concurrent.atomic.AtomicInteger;

public class SmoothProgressBar extends ProgressBar {

    public final String TAG = SmoothProgressBar.class
            .getSimpleName();

    public Scroller scroller;
    /**
     * Last requested target. Zero means no run is active, and setTargetProgress uses that to
     * decide to scroll from zero.
     */
    public AtomicInteger pendingProgress = new AtomicInteger();

    public ProgressListener progressListener;

    public SmoothProgressBar(Context context) {
        super(context);
        initScroller(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    public final void initScroller(final Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public void setOnProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    // Small steps animate faster than large ones
    public final int durationFor(int progressDelta) {
        // For example, a delta of 3 gives 80 ms, 12 gives 150 ms and 50 gives 200 ms.
        if (progressDelta <= 5) {
            return 80;
        } else if (progressDelta <= 20) {
            return 150;
        }
        return 200;
    }


    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Clamping to the final X keeps the shown progress from passing the scroll's end
            // value.
            final int offsetX = Math.min(scroller.getCurrX(), scroller.getFinalX());
            if (progressListener != null) {
                progressListener.onProgress(offsetX);
            }
            setProgress(offsetX);
            // Aborting at the end marks the scroller finished, so the next call falls into the
            // idle branch below.
            if (offsetX == scroller.getFinalX()) {
                scroller.abortAnimation();
            }
            // Requests another frame so computeScroll keeps being called while the scroll runs.
            postInvalidate();

        } else {
            final int target = pendingProgress.get();
            final int progressDelta = target - getProgress();
            // Picks up a target raised while a scroll was running. For example, progress 30 with
            // target 40 scrolls from 30 to 40 over 150 ms.
            if (progressDelta > 0) {
                scroller.startScroll(getProgress(), 0,
                        progressDelta, 0, durationFor(progressDelta));
                postInvalidate();

            } else if (target >= getMax()) {
                scroller = new Scroller(getContext(), new LinearInterpolator());
                // Resetting the target to zero lets the next setTargetProgress call take its
                // start-from-zero branch.
                pendingProgress.set(0);
                setVisibility(GONE);

            } else if (target < getProgress()) {
                // restart
                setVisibility(VISIBLE);
                scroller = new Scroller(getContext(), new LinearInterpolator());
                scroller.startScroll(0, 0,
                        target, 0, durationFor(target));
            }
        }
    }

    public void setTargetProgress(final int value) {
        // Setting the same target again does nothing.
        if (pendingProgress.get() == value) {

            return;
        }

        final int old = pendingProgress.getAndSet(value);

        final int target = pendingProgress.get();
        // From zero, the bar is shown and scrolls from 0. Otherwise a new scroll starts only when
        // none is running, because computeScroll extends a running one once it finishes.
        if (old == 0 && target > 0) {
            setVisibility(VISIBLE);
            scroller.startScroll(0, 0,
                    target, 0, durationFor(target));
            invalidate();

        } else if (scroller.isFinished() && target > old) {
            final int delta = target - old;
            setVisibility(VISIBLE);
            scroller.startScroll(old, 0,
                    delta, 0, durationFor(delta));
            invalidate();
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

}
