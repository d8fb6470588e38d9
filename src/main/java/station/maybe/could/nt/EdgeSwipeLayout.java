/*
 * Wraps an activity's content view so that a drag from the tracked screen edge slides it sideways
 * and finishes the activity. attachToActivity moves the window's content into this layout, and a
 * ViewDragHelper, fed by the intercept and touch overrides, captures only that content when the
 * tracked edge is touched. On release the content settles back or off screen, computeScroll drives
 * the settling frames, and onViewPositionChanged finishes the activity once the content is a full
 * width away. drawChild paints the shadow beside the moved edge.
 */
package station.maybe.could.nt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a screen's content so that a drag from its tracked edge (1 left, 2 right) slides the screen away and
 * closes it, with a shadow beside the sliding edge.
 */
public class EdgeSwipeLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public Activity activity;
    public View content;
    public boolean enabled = true;
    /**
     * Any value other than EDGE_RIGHT is treated as the left edge throughout.
     */
    public int trackingEdges = EDGE_LEFT;
    public Drawable shadow;
    public final ViewDragHelper dragHelper;

    public EdgeSwipeLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        setWillNotDraw(false);
    }

    // The activity's content goes inside this layout, which takes the content's place: a view already laid over
    // the content (a guide) stays over it
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // A view can have only one parent, so the content must leave the decor before it is added
        // here.
        decor.removeView(content);
        addView(content);
        decor.addView(this, 0);
    }

    public void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEdgeSize(int size) {
        dragHelper.setEdgeSize(size);
    }

    public void setShadow(int resId, int edge) {
        shadow = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setEdgeTrackingEnabled(int edges) {
        trackingEdges = edges;
        // Only one edge is tracked: a value for both edges falls back to the left edge alone.
        dragHelper.setEdgeTrackingEnabled(edges == EDGE_RIGHT ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT);
    }

    // Slides the content out towards the tracked edge's other side, then closes the screen
    public void scrollToFinish() {
        int target = trackingEdges == EDGE_RIGHT ? -getWidth() : getWidth();
        // smoothSlideViewTo returns false when there is nothing to move, and then the activity
        // finishes at once; otherwise computeScroll carries the slide on and onViewPositionChanged
        // finishes the activity at full width.
        if (content == null || !dragHelper.smoothSlideViewTo(content, target, 0)) {
            activity.finish();
        } else {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, no touch is taken from the children.
        return enabled && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling content one step and asks for another frame until it comes
        // to rest.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        // The shadow is drawn only while the content is moved off its resting place.
        if (child == content && shadow != null && child.getLeft() != 0) {
            // A drawable with no intrinsic width, such as a plain colour, gets a 12 pixel strip.
            int width = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : 12;
            // Example: content at left 300 puts the shadow from 300 minus the width to 300;
            // content at left -300 on a 1080 wide layout has right 780, so the shadow runs from
            // 780 to 780 plus the width.
            int edge = child.getLeft() > 0 ? child.getLeft() : child.getRight();
            shadow.setBounds(child.getLeft() > 0 ? edge - width : edge, child.getTop(),
                    child.getLeft() > 0 ? edge : edge + width, child.getBottom());
            shadow.draw(canvas);
        }
        return drawn;
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // The touch must have begun at the tracked edge, or the drag is not captured.
            return view == content && dragHelper.isEdgeTouched(
                    trackingEdges == EDGE_RIGHT ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper take horizontal moves as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example on a 1080 wide layout, left edge: -50 becomes 0 and 1200 becomes 1080; for
            // the right edge the range is -1080 to 0.
            return trackingEdges == EDGE_RIGHT ? Math.min(0, Math.max(left, -getWidth())) : Math.max(0, Math.min(left, getWidth()));
        }

        // Past a third of the width the screen goes; short of it, it comes back
        @Override
        public void onViewReleased(View child, float xVelocity, float yVelocity) {
            // Example: width 1080 gives 360 by integer division, so a release at left 400 slides
            // away and one at 300 slides back.
            boolean away = Math.abs(child.getLeft()) > getWidth() / 3;
            int left = away ? (trackingEdges == EDGE_RIGHT ? -getWidth() : getWidth()) : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            invalidate();
            // The isFinishing check stops a second finish while the last frames still move the
            // content; overridePendingTransition(0, 0) drops the exit animation because the
            // content is already off screen.
            if (Math.abs(left) >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
