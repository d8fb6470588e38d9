/*
 * Builds one centred TextView tab for each page of a ViewPager's adapter and highlights the
 * current one. setViewPager clears the row, adds the tabs and highlights the pager's current page.
 * A tap first reports the position to the click listener, then turns the pager. highlightTab is
 * called only from setViewPager here, so after a tap or swipe the highlight moves only when a
 * caller calls it.
 */
package accuse.bill.snow.welfare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** The quote screen's tab row: one tab a page of its pager; a tap selects that page, the page shown is highlighted. */
public class QuoteTabLayout extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public ViewPager viewPager;
    public OnTabClickListener clickListener;
    public boolean averageWidth = false;

    public QuoteTabLayout(Context context) {
        super(context);
    }

    public QuoteTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives each tab an equal share of the row's width. */
    public void setOnQuoteTabWidth() {
        // Read only while setViewPager adds tabs, so it takes effect only if called before
        // setViewPager.
        averageWidth = true;
    }

    public void setClickChangeListener(OnTabClickListener listener) {
        clickListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter gives zero tabs: the loop adds nothing and the row stays empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied to a final local so each tab's listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 24 raw pixels, not scaled by screen density.
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onTabClick(position);
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the row equally, e.g. 4 tabs on a 400 px row get 100
            // px each; otherwise each tab is as wide as its text.
            addView(tab, averageWidth ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        highlightTab(pager.getCurrentItem());
    }

    public void highlightTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // After setViewPager the row holds only the TextViews it added, so the cast holds.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
