/*
 * A WebView that acts as a nested-scrolling child, so a scrolling parent can take part of each
 * vertical drag. onTouchEvent offers every move to the parent first with a pre-scroll, measures
 * how much the page itself can take, and offers the rest with a nested scroll. It then hands the
 * event, shifted by however far the parent moved this view, to WebView's own handling.
 * nestedOffset and lastMotionY carry state across the events of one gesture. Every
 * NestedScrollingChild method delegates to the helper that initNested creates in each constructor.
 */
package three.delivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class HandShop extends WebView implements NestedScrollingChild {
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // The move branch shifts and forwards this copy, so the original event is left with only
        // the nestedOffset shift for the other branches.
        MotionEvent vtev = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            // nestedOffset adds up how far the parent has moved this view in window coordinates
            // during the current gesture, so it starts at zero with each new touch.
            nestedOffset = 0;
        }

        // y is read before the offset is applied, so lastMotionY and deltaY work in raw view
        // coordinates.
        final int y = (int) event.getY();

        // Shifting by the accumulated parent movement keeps down, up and cancel events consistent
        // with the shifted move events that super has already seen.
        event.offsetLocation(0, nestedOffset);

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                lastMotionY = y;

                startNestedScroll(SCROLL_AXIS_VERTICAL);

                returnValue = super.onTouchEvent(event);

                break;

            case MotionEvent.ACTION_MOVE:

                // A finger moving up gives a positive delta. For example, lastMotionY 500 and y
                // 480 give deltaY 20, which means scroll the content down by 20.
                int deltaY = lastMotionY - y;

                // The parent gets the first chance at the drag. nestedConsumed[1] is the part it
                // took, and scrollOffset[1] is how far this view moved in the window as a result.
                if (dispatchNestedPreScroll(0, deltaY, nestedConsumed, scrollOffset)) {

                    deltaY -= nestedConsumed[1];

                    vtev.offsetLocation(0, scrollOffset[1]);

                    nestedOffset += scrollOffset[1];

                }

                // Subtracting the view's own movement stops the next delta from counting the
                // parent's shift as finger motion.
                lastMotionY = y - scrollOffset[1];

                final int oldY = getScrollY();

                // Scrolling is clamped at the top. For example, oldY 10 and deltaY -30 give
                // newScrollY 0, so dyConsumed is -10 and dyUnconsumed is -20, which is offered to
                // the parent.
                final int newScrollY = Math.max(0, oldY + deltaY);

                final int dyConsumed = newScrollY - oldY;

                final int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {

                    // The parent moved the view again, so the reference point and the forwarded
                    // copy are adjusted by the same amount.
                    lastMotionY -= scrollOffset[1];

                    vtev.offsetLocation(0, scrollOffset[1]);

                    nestedOffset += scrollOffset[1];

                }

                // WebView's own handling performs the page scroll, using the copy shifted by this
                // move's parent offsets.
                returnValue = super.onTouchEvent(vtev);

                vtev.recycle();

                break;

            // Any change in pointers, a release or a cancel ends the nested scroll for this
            // gesture before the event is passed on.
            case MotionEvent.ACTION_POINTER_UP:

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_POINTER_DOWN:

            case MotionEvent.ACTION_CANCEL:

                stopNestedScroll();

                returnValue = super.onTouchEvent(event);

                break;

        }

        return returnValue;
    }
    public final int[] scrollOffset = new int[2];
    public final int[] nestedConsumed = new int[2];
    public NestedScrollingChildHelper nestedHelper;
    public int nestedOffset;
    public int lastMotionY;
    /**
     * Must run before any nested-scrolling call, because every override dereferences nestedHelper;
     * this includes the setNestedScrollingEnabled call right below. Each constructor calls it
     * immediately after super.
     */
    public final void initNested() {
        nestedHelper = new NestedScrollingChildHelper(this);
        // Ensure this view responds to nested touch events
        setNestedScrollingEnabled(true);
    }
    public HandShop(Context context) {
        super(context);
        initNested();
    }

    public HandShop(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initNested();
    }

    public HandShop(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs,defStyleAttr);
        initNested();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }
    public static final String TAG = HandShop.class.getSimpleName();
}
