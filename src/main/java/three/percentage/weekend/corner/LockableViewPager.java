/*
 * A ViewPager that, while locked, neither intercepts nor handles touch events, so the user cannot
 * swipe pages; when unlocked it behaves as the superclass. setLock flips the flag at any time and
 * takes effect on the next touch event.
 */
package three.percentage.weekend.corner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {
    public boolean locked = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown by the superclass's intercept logic is treated as not
        // intercepting, so the event goes on to the child views instead of crashing.
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!locked) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    // the page that the pager reports scrolling from
    public int scrolledPosition = 0;

    public void setScrolledPosition(int position) {
        scrolledPosition = position;
    }
}
