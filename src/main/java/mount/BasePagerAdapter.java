package mount;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a ViewPager; each adapter gives its own pages, count and titles.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
