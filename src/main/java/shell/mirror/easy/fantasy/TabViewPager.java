/*
 * A plain ViewPager keeping both standard view constructors, so it can be made in code or inflated
 * from layout XML.
 */
package shell.mirror.easy.fantasy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a tab screen's pages. */
public class TabViewPager extends ViewPager {

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
