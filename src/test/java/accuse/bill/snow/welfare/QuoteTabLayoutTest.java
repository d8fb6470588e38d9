/*
 * Builds a QuoteViewPager on a plain activity with a minimal PagerAdapter, then checks the
 * QuoteTabLayout attached to it and the pager's swipe lock. The adapter made by pages creates an
 * empty View for each title, adds it to the container, and returns it, and the titles become the
 * tab labels. setOnQuoteTabWidth is called before setViewPager, so the tabs are built after the
 * width setting is in place.
 */
package accuse.bill.snow.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shell.mirror.easy.fantasy.QuoteViewPager;

/** The quote tab's tab row and pager: a tab a page, a tap selects its page, and a locked pager ignores swipes. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTabLayoutTest {

    static PagerAdapter pages(final String... titles) {
        return new PagerAdapter() {
            @Override public int getCount() { return titles.length; }
            @Override public CharSequence getPageTitle(int position) { return titles[position]; }
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    @Test
    public void aTapOnATabShowsItsPageAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuoteViewPager pager = new QuoteViewPager(activity);
        pager.setAdapter(pages("A", "B", "C"));
        QuoteTabLayout tabs = new QuoteTabLayout(activity);
        tabs.setOnQuoteTabWidth();
        tabs.setViewPager(pager);
        final List<Integer> clicked = new ArrayList<>();
        tabs.setClickChangeListener(new QuoteTabLayout.OnTabClickListener() {
            @Override public void onTabClick(int position) {
                clicked.add(position);
            }
        });

        // There is one child per title, so three tabs, and the first is selected at the start.
        // Clicking the third moves the pager to index 2 and gives the listener exactly one call,
        // with 2.
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(2), clicked);

        // Selection is checked after highlightTab(2): tab 0 loses the selected state and tab 2
        // gains it.
        tabs.highlightTab(2);
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void aLockedPagerIgnoresSwipes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuoteViewPager pager = new QuoteViewPager(activity);
        pager.setAdapter(pages("A", "B"));
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 10, 10, 0);
        // When locked, onTouchEvent returns false for the down event, so the touch is not
        // consumed. Once unlocked, the same event object is consumed.
        pager.setNoScroll(true);
        assertFalse(pager.onTouchEvent(down));
        pager.setNoScroll(false);
        assertTrue(pager.onTouchEvent(down));
    }
}
