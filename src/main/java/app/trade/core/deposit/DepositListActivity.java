/*
 * Hosts a two-page ViewPager whose pages are fragments looked up by string key. pageKey turns a
 * page index into a key, and fragmentFor turns a key into a fragment: it returns a cached one from
 * mapFragment, adopts one the FragmentManager restored, or creates a new one. The adapter and the
 * listeners all go through this path, so they share the same instances. Every page change, by
 * swipe or by tapping a label, reaches onPageSelected, which calls applyKey to recolor the labels
 * and adjust the title bar's right button, then updates currentFragment. initData relies on
 * initView having already set up viewPager and both labels.
 */
package app.trade.core.deposit;

import activity.TitleBarListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hyh.ph.bn.R;

import java.util.concurrent.ConcurrentHashMap;

public class DepositListActivity extends screen.BaseActivity {

    public ViewPager viewPager;
    public afternoon.ActivityHelper adapterHelper;

    public RelativeLayout rlSelect1;
    public TextView tvSelect1;

    public RelativeLayout rlSelect2;
    public TextView tvSelect2;

    public String firstKey = text.StringCodec.decode("", "");
    /**
     * Starting key that initData hands to selectPage and applyKey; applyKey overwrites it on every
     * page change.
     */
    public String selectedKey = text.StringCodec.decode("", "");
    /**
     * Fragment of the visible page, set by selectPage and onPageSelected; null until initData
     * runs.
     */
    public tab.TabFragment currentFragment = null;
    /**
     * Key-to-fragment cache filled only by fragmentFor, so the pager and the listeners get the
     * same instance for a key.
     */
    public ConcurrentHashMap<String, tab.TabFragment> mapFragment = new ConcurrentHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_depo_list_activity;
    }

    @Override
    public void initView() {

        titleBar.setAppTitle(R.string.depo_depo_list_title);

        titleBar.setRightResource(R.mipmap.filiter_bottle, 0);
        titleBar.setRightButton(false);

        tvSelect1 = (TextView) findViewById(R.id.tvSelect1);
        rlSelect1 = (RelativeLayout) findViewById(R.id.rlSelect1);

        tvSelect2 = (TextView) findViewById(R.id.tvSelect2);
        rlSelect2 = (RelativeLayout) findViewById(R.id.rlSelect2);

        // Both labels route to onClick, which only moves the pager; their colors change later,
        // when onPageSelected calls applyKey.
        tvSelect1.setOnClickListener(this);
        tvSelect2.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.view_page);
        // With only two pages, a limit of 3 keeps both fragments attached, so switching tabs does
        // not tear down the other page's views.
        viewPager.setOffscreenPageLimit(3);
        // The adapter's getItem goes through fragmentFor, so pages the pager creates also land in
        // mapFragment.
        viewPager.setAdapter(new DepositPagerAdapter(fragmentManager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Label highlight and currentFragment both follow the index; swiping to index 1
                // applies pageKey(1) and then fetches the fragment cached under that key.
                applyKey(keyForPage(DepositListActivity.this, position));
                currentFragment = fragmentForPage(DepositListActivity.this, keyForPage(DepositListActivity.this, position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titleBar.setBtnClickListener(new TitleBarListener() {
            @Override
            public void onButtonClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    // Only a FilterListFragment page reacts to the right button; on any other page
                    // the tap does nothing.
                    if (currentFragment instanceof filterlist.FilterListFragment) {
                        ((filterlist.FilterListFragment) currentFragment).showFilter();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        adapterHelper = new afternoon.ActivityHelper(this);

        // applyKey is called directly because ViewPager may not fire onPageSelected when
        // setCurrentItem leaves the item unchanged, which would leave the labels uncolored.
        selectPage(selectedKey);
        applyKey(selectedKey);
    }

    public void selectPage(String key) {


        // A key that matches neither branch leaves the pager where it is, but currentFragment is
        // still looked up and may become null.
        if (key.equals(text.StringCodec.decode("", ""))) {
            viewPager.setCurrentItem(0);
        } else if (key.equals(text.StringCodec.decode("", ""))) {
            viewPager.setCurrentItem(1);
        }

        currentFragment = fragmentFor(key);
    }

    // 按 key 缓存并复用各页的 Fragment
    public final tab.TabFragment fragmentFor(String key) {
        // A cached instance always wins, so each key maps to at most one fragment while this
        // activity instance lives.
        if (mapFragment.containsKey(key)) {
            return mapFragment.get(key);
        }
        // after a recreate the fragment manager already holds the pages FragmentPagerAdapter restored under its tags
        for (int i = 0; i < 2; i++) {
            // The tag mirrors FragmentPagerAdapter's scheme, "android:switcher:" + container id +
            // ":" + position; on a pager with id 42, page 1 is looked up as android:switcher:42:1,
            // and it is adopted only if its slot's key equals the requested key.
            Fragment restored = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (restored instanceof tab.TabFragment && key.equals(pageKey(i))) {
                mapFragment.put(key, (tab.TabFragment) restored);
                return (tab.TabFragment) restored;
            }
        }

        // A new fragment is created only for the two known keys; an empty or unmatched key falls
        // through to null and nothing is cached.
        if (!TextUtils.isEmpty(key) && key.equals(text.StringCodec.decode("", ""))) {
            tab.TabFragment la = primarylist.PrimaryListFragment.newInstance();
            mapFragment.put(key, la);
            return la;
        } else if(!TextUtils.isEmpty(key) && key.equals(text.StringCodec.decode("", ""))) {
            tab.TabFragment la = filterlist.FilterListFragment.newInstance();
            mapFragment.put(key, la);
            return la;
        }
        return null;
    }

    /**
     * Static wrappers used from the anonymous listener and the inner adapter; both just delegate
     * to the instance methods.
     */
    public static tab.TabFragment fragmentForPage(DepositListActivity activity, String key) {
        return activity.fragmentFor(key);
    }

    public static String keyForPage(DepositListActivity activity, int index) {
        return activity.pageKey(index);
    }

    @Override
    public void onClick(View v) {
        // Returns early whenever ClickUtils.isFastClick reports true, so that tap switches
        // nothing.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tvSelect1: {
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.tvSelect2: {
                viewPager.setCurrentItem(1);
                break;
            }
        }
    }

    public void applyKey(String key) {
        selectedKey = key;

        // Both labels are reset to color_c first so that only the matched one ends up color_k; an
        // unmatched key leaves both at color_c and the title bar untouched.
        tvSelect1.setTextColor(getResources().getColor(R.color.color_c));
        tvSelect2.setTextColor(getResources().getColor(R.color.color_c));

        if (key.equals(text.StringCodec.decode("", ""))) {
            tvSelect1.setTextColor(getResources().getColor(R.color.color_k));
            titleBar.setRightButton(false);
        } else if (key.equals(text.StringCodec.decode("", ""))) {
            tvSelect2.setTextColor(getResources().getColor(R.color.color_k));
            // The second key's branch puts the filter icon back on the right button.
            titleBar.setRightResource(R.mipmap.filiter_bottle, 0);
        }
    }

    /**
     * Indexes other than 0 and 1 fall through to the last return; since getCount is 2, the pager
     * itself only asks for 0 and 1.
     */
    public final String pageKey(int index) {
        if (index == 0) {
            return text.StringCodec.decode("", "");
        } else if (index == 1) {
            return text.StringCodec.decode("", "");
        }
        return text.StringCodec.decode("", "");
    }

    public class DepositPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager manager;

        public DepositPagerAdapter(FragmentManager fm) {
            super(fm);
            manager = fm;
        }

        @Override
        public int getCount() {
            // Fixed at two to match the two labels and the index-to-key mapping in pageKey.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment with this position's tag
            // exists yet, so after a recreate it reuses the restored fragment, and fragmentFor's
            // tag lookup keeps mapFragment pointing at that same instance.
            return fragmentForPage(DepositListActivity.this, keyForPage(DepositListActivity.this, position));
        }
    }
}
