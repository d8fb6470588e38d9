/*
 * A ViewPager whose paging rests on one flag: both touch hooks read noScroll before handing the
 * event to ViewPager, and a change through setNoScroll takes effect from the next touch event.
 */
package shell.mirror.easy.fantasy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The quote screen's pager: with setNoScroll(true) it ignores swipes, so only its tabs change the page. */
public class QuoteViewPager extends ViewPager {

    public boolean noScroll = false;

    public QuoteViewPager(Context context) {
        super(context);
    }

    public QuoteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the child pages, so their own taps and scrolling
        // still work while the pager stays put.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }
}
