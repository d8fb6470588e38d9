package accuse.bill.snow.welfare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a pager: one title for each page of the pager's adapter, the current one
 * marked; a tap on a title turns the pager to its page. With average weight the titles share the
 * width, otherwise each is as wide as its text and the row scrolls.
 */
public class TabStripLayout extends HorizontalScrollView {

    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    public boolean averageWeight = true;
    public int currentTab = 0;

    public TabStripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnIsAverageWeight(boolean isAverageWeight) {
        averageWeight = isAverageWeight;
    }

    /** Shows the titles of the pager's pages; taps on them turn this pager. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    setCurrentTab(position);
                }
            });
            tabContainer.addView(tab, averageWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setCurrentTab(currentTab);
    }

    /** Marks the tab at the position as the current one. */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#FF1E5BD8") : Color.parseColor("#FF666666"));
        }
        View current = tabContainer.getChildAt(position);
        if (current != null) {
            smoothScrollTo(current.getLeft(), 0);
        }
    }
}
