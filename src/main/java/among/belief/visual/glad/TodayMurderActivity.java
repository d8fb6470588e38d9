/*
 * A coupon management screen with three tabs shown in a ViewPager. Each page is a
 * CouponListFragment built lazily and cached under the string key that keyForPosition gives for
 * its index. selectTab restyles the tab headers and is driven by both tab taps and page swipes.
 * The pager adapter, the page listener and the result handler all share fragmentCache, so each
 * reaches the same fragment instances. initViews binds the views and must run before initData and
 * selectTab, which use them without null checks.
 */
package among.belief.visual.glad;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

public class TodayMurderActivity extends conflict.BaseActivity {

    public String tag = resemble.StringCipher.decode("", "");
    public TitleBar titleBar;
    public ViewPager viewPager;

    /**
     * Key of the highlighted tab. initData passes its starting value to selectTab.
     */
    public String currentTab = resemble.StringCipher.decode("", "");

    public TextView unusedTab, usedTab, expiredTab;
    public View unusedIndicator, usedIndicator, expiredIndicator;
    public RelativeLayout unusedTabLayout, usedTabLayout, expiredTabLayout;

    public court.BaseFragment currentFragment = null;
    /**
     * Once a key is stored here it always returns that same fragment, so the adapter, listener and
     * refresh code never build a duplicate.
     */
    public java.util.concurrent.ConcurrentHashMap<String, court.BaseFragment> fragmentCache = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Returns the cached fragment when present. Otherwise it creates one for each of three
     * recognised keys and caches it. The fragment's argument comes from keyForPosition(position),
     * not from key.
     */
    public final court.BaseFragment getOrCreateFragment(String key, int position) {
        if (fragmentCache.containsKey(key)) {
            return fragmentCache.get(key);
        }
        if (!TextUtils.isEmpty(key) && key.equals(resemble.StringCipher.decode("", ""))) {
            beyond.CouponListFragment fragment = beyond.CouponListFragment.newInstance(keyForPosition(position));
            fragmentCache.put(key, fragment);
            return fragment;
        }
        if (!TextUtils.isEmpty(key) && key.equals(resemble.StringCipher.decode("", ""))) {
            beyond.CouponListFragment fragment = beyond.CouponListFragment.newInstance(keyForPosition(position));
            fragmentCache.put(key, fragment);
            return fragment;
        }
        if (!TextUtils.isEmpty(key) && key.equals(resemble.StringCipher.decode("", ""))) {
            beyond.CouponListFragment fragment = beyond.CouponListFragment.newInstance(keyForPosition(position));
            fragmentCache.put(key, fragment);
            return fragment;
        }
        // Unrecognised or empty keys give null and nothing is cached, and getItem hands that null
        // straight to the pager.
        return null;
    }

    /**
     * 更新三个 tab 的数量统计
     *
     * @param unused 可用数量
     * @param used 已用数量
     * @param expired 已过期数量
     */
    public void updateCounts(int unused, int used, int expired) {
        // Does nothing if any tab view is still unbound, so a call before initViews is dropped.
        // Each label is the localized tab name, a decoded prefix, the count and a decoded suffix.
        if (unusedTab != null && usedTab != null && expiredTab != null) {
            unusedTab.setText(art.AppHelper.getString(R.string.unused) + resemble.StringCipher.decode("", "") + unused + resemble.StringCipher.decode("", ""));
            usedTab.setText(art.AppHelper.getString(R.string.used) + resemble.StringCipher.decode("", "") + used + resemble.StringCipher.decode("", ""));
            expiredTab.setText(art.AppHelper.getString(R.string.expired) + resemble.StringCipher.decode("", "") + expired + resemble.StringCipher.decode("", ""));
        }
    }

    @Override
    public void initData() {
        titleBar.setAppTitle(art.AppHelper.getString(R.string.coupon));
        // Builds and caches the first page up front, so the adapter's getItem(0) reuses this
        // instance.
        currentFragment = getOrCreateFragment(keyForPosition(0), 0);
        viewPager.setCurrentItem(0);
        selectTab(currentTab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 acts. It moves to the second page, then 500 ms later refreshes
        // whichever of three cached fragments exist.
        if (resultCode == 211) {
            // 切换到第二页并刷新
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
                // 延迟 500ms 后刷新
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each block checks both presence and non-null before casting. Any
                            // exception, including a failed cast, is swallowed so one failure
                            // stops the remaining refreshes without crashing.
                            if (fragmentCache.containsKey(resemble.StringCipher.decode("", "")) && 
                                fragmentCache.get(resemble.StringCipher.decode("", "")) != null) {
                                ((beyond.CouponListFragment) fragmentCache.get(resemble.StringCipher.decode("", ""))).onRefresh();
                            }
                            if (fragmentCache.containsKey(resemble.StringCipher.decode("", "")) && 
                                fragmentCache.get(resemble.StringCipher.decode("", "")) != null) {
                                ((beyond.CouponListFragment) fragmentCache.get(resemble.StringCipher.decode("", ""))).onRefresh();
                            }
                            if (fragmentCache.containsKey(resemble.StringCipher.decode("", "")) && 
                                fragmentCache.get(resemble.StringCipher.decode("", "")) != null) {
                                ((beyond.CouponListFragment) fragmentCache.get(resemble.StringCipher.decode("", ""))).onRefresh();
                            }
                        } catch (Exception e) {
                            // 忽略异常
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab's text view to its page index and tab key. If the page actually changes,
        // setCurrentItem also fires onPageSelected, which restyles the tabs a second time with
        // keyForPosition of that index.
        int id = v.getId();
        if(id == R.id.tvUnusedSelect) {
            viewPager.setCurrentItem(0);
            selectTab(resemble.StringCipher.decode("", ""));
        } else if(id == R.id.tvUsedSelect) {
            viewPager.setCurrentItem(1);
            selectTab(resemble.StringCipher.decode("", ""));
        } else if(id == R.id.tvExpiredSelect) {
            viewPager.setCurrentItem(2);
            selectTab(resemble.StringCipher.decode("", ""));
        }

    }

    /**
     * Resets all three tabs to grey, regular weight and hidden indicator, then highlights only the
     * one whose key matches. A key matching none leaves every tab plain. tab must not be null,
     * since equals is called on it.
     */
    public void selectTab(String tab) {
        currentTab = tab;

        unusedTab.setTextColor(getResources().getColor(R.color.color_999999));
        usedTab.setTextColor(getResources().getColor(R.color.color_999999));
        expiredTab.setTextColor(getResources().getColor(R.color.color_999999));

        unusedTab.setTypeface(Typeface.DEFAULT);
        usedTab.setTypeface(Typeface.DEFAULT);
        expiredTab.setTypeface(Typeface.DEFAULT);

        unusedIndicator.setVisibility(View.GONE);
        usedIndicator.setVisibility(View.GONE);
        expiredIndicator.setVisibility(View.GONE);

        if (tab.equals(resemble.StringCipher.decode("", ""))) {
            unusedTab.setTypeface(Typeface.DEFAULT_BOLD);
            unusedTab.setTextColor(getResources().getColor(R.color.color_333333));
            unusedIndicator.setVisibility(View.VISIBLE);
        } else if (tab.equals(resemble.StringCipher.decode("", ""))) {
            usedTab.setTypeface(Typeface.DEFAULT_BOLD);
            usedTab.setTextColor(getResources().getColor(R.color.color_333333));
            usedIndicator.setVisibility(View.VISIBLE);
        } else if (tab.equals(resemble.StringCipher.decode("", ""))) {
            expiredTab.setTypeface(Typeface.DEFAULT_BOLD);
            expiredTab.setTextColor(getResources().getColor(R.color.color_333333));
            expiredIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positions 0, 1 and 2 each map to their own key. Any other position returns a separate
     * fallback key.
     */
    public final String keyForPosition(int position) {
        if (position == 0) return resemble.StringCipher.decode("", "");
        if (position == 1) return resemble.StringCipher.decode("", "");
        if (position == 2) return resemble.StringCipher.decode("", "");
        return resemble.StringCipher.decode("", "");
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.common_title_bar);

        unusedTab = findViewById(R.id.tvUnusedSelect);
        unusedTabLayout = findViewById(R.id.rlUnusedSelect);
        unusedIndicator = findViewById(R.id.viewUnusedSelect);

        usedTab = findViewById(R.id.tvUsedSelect);
        usedTabLayout = findViewById(R.id.rlUsedSelect);
        usedIndicator = findViewById(R.id.viewUsedSelect);

        expiredTab = findViewById(R.id.tvExpiredSelect);
        expiredTabLayout = findViewById(R.id.rlExpiredSelect);
        expiredIndicator = findViewById(R.id.viewExpiredSelect);

        // 设置点击监听器
        unusedTab.setOnClickListener(this);
        usedTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);


        viewPager = findViewById(R.id.view_page);
        // A limit of 3 covers every page of this three-page pager, so once created, no fragment is
        // torn down by swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));

        // Keeps tab styling and currentFragment in step when the user swipes rather than taps.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                selectTab(keyForPosition(i));
                currentFragment = getOrCreateFragment(keyForPosition(i), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }


    /**
     * Always reports three pages. getItem goes through the shared cache, so the pager holds the
     * same fragments that the result handler refreshes. FragmentPagerAdapter asks getItem only
     * when the manager has no fragment for that position yet.
     */
    public class CouponPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(keyForPosition(position), position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_management;
    }
}
