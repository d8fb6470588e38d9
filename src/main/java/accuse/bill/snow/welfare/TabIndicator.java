package accuse.bill.snow.welfare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hyh.ph.bn.R;

/**
 * The row of tab titles above a pager: one title a page, from the pager's adapter; a tap on a title
 * turns the pager to that page, and the current tab's title is selected.
 */
public class TabIndicator extends LinearLayout {

    public ViewPager viewPager;

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextColor(getResources().getColorStateList(R.color.tab_indicator_text, null));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(pager.getCurrentItem());
    }

    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
