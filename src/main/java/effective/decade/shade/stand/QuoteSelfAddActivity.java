/*
 * Screen that pages through quote fragments, one per entry of a list filtered from
 * PageConfig.loadPages, with a tab strip bound to the pager. initView must run before initData,
 * because initData configures the tabs and viewPager that initView looks up. Fragments are kept in
 * fragmentCache by key, and both the pager adapter and the page-change listener obtain them
 * through getOrCreateFragment, so each key maps to one shared instance. currentKey and
 * currentFragment track the visible page; the event-bus subscriptions, onResume and
 * onActivityResult use them to refresh that fragment or to pass items to it.
 */
package effective.decade.shade.stand;

import accuse.bill.snow.welfare.TabStripLayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import file.TaskPoster;

import helicopter.manager.form.eat.CommonTitleBar;

import hyh.ph.bn.R;

import java.util.HashMap;

import shell.mirror.easy.fantasy.QuoteViewPager;

public class QuoteSelfAddActivity extends conflict.BaseActivity {

    public TabStripLayout tabs;

    public QuoteViewPager viewPager;

    public View popBackgroundLayout;

    public defensive.TabPagerAdapter adapter;

    public position.ItemList pageList;

    public train.PageConfig trainSource;

    // 当前页面的片段
    public focus.QuoteFragment currentFragment = null;
    // 当前页面的标识
    public String currentKey = resemble.StringDecoder.decode("", "");
    // 用于保存已加载的页面以便复用
    public HashMap<String, focus.QuoteFragment> fragmentCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_self_add;
    }

    @Override
    public void updateSelectedState() {
        // Looks up the registry entry for currentKey and hands it to SelectionManager, so the
        // selection follows whichever page was last selected.
        east.SelectionManager.getInstance().select(glance.PageRegistry.getInstance().findByKey(currentKey));
    }

    @Override
    public void initData() {
        trainSource = new train.PageConfig();
        inside.PageSetup.init();
        // 加载页面列表，排除两个指定标识的页面
        pageList = new position.ItemList();
        // Entries whose id equals either of the two decoded values are skipped; all other entries
        // keep their original order.
        position.ItemList list = train.PageConfig.loadPages();
        for (int i = 0; i < list.size(); i++) {
            for_.DataItem item = list.get(i);
            String id = item.getString(resemble.StringDecoder.decode("", ""));
            if (!id.equals(resemble.StringDecoder.decode("", "")) && !id.equals(resemble.StringDecoder.decode("", ""))) {
                pageList.add(item);
            }
        }
        military.SelectionCache.getInstance().refreshIfDirty();
        // 初始化片段缓存
        fragmentCache = new HashMap<>();
        // 初始化页面
        if (pageList.get(0) != null) {
            // A null first entry leaves currentKey at its initial decoded value, and the fragment
            // below is then created with that key.
            currentKey = pageList.get(0).getString(resemble.StringDecoder.decode("", ""));
        }
        // Only the first page is built with true as the second newInstance argument; pages created
        // later by getOrCreateFragment get false. Caching it here lets the adapter reuse this
        // instance for position 0.
        currentFragment = focus.QuoteFragment.newInstance(currentKey, true);
        // Concatenating with an empty string turns a null key into the string "null", which
        // matches the form used for lookups in getOrCreateFragment.
        fragmentCache.put("" + currentKey, currentFragment);
        // With zero or one page the tabs are hidden and swiping is turned off; two or more pages
        // show the tabs and allow swiping.
        if (pageList.size() <= 1) {
            tabs.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
        } else {
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }
        // 初始化页面适配器以及TAB
        adapter = new defensive.TabPagerAdapter(getSupportFragmentManager(), pageList, new defensive.TabPagerAdapter.FragmentCreator() {
            @Override
            public court.BaseFragment create(String key, int position) {
                return getOrCreateFragment(key);
            }
        });
        viewPager.setAdapter(adapter);
        tabs.setOnIsAverageWeight(true);
        tabs.setViewPager(viewPager);
        // The offscreen limit equals the page count, so every created page stays attached; with 4
        // pages the limit is 4, more than the 3 other pages any position can have.
        viewPager.setOffscreenPageLimit(pageList.size());
        // 添加页面变换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions outside the list leave currentKey and currentFragment unchanged, but
                // the tab strip is still moved to that position.
                if (position >= 0 && position < pageList.size()) {
                    for_.DataItem pageInfo = pageList.get(position);
                    // 获得页面标识
                    currentKey = pageInfo.getString(resemble.StringDecoder.decode("", ""));
                    // 获取或创建页面对应的片段
                    currentFragment = getOrCreateFragment(currentKey);
                    // 投递任务更新选中状态
                    TaskPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later through TaskPoster rather than inside the page callback,
                            // by which time currentKey already holds the new page's key.
                            updateSelectedState();
                        }
                    });
                }
                // 更新TAB选中状态
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starts the strip on the first tab, matching currentKey, which was taken from the first
        // page.
        tabs.setCurrentTab(0);
    }

    @Override
    public void initView() {
        tabs = (TabStripLayout) findViewById(R.id.tabs);
        viewPager = (QuoteViewPager) findViewById(R.id.viewpager);
        popBackgroundLayout = findViewById(R.id.popBackgroundLayout);
        // titleBar is not declared in this class, so this assigns the inherited field.
        titleBar = (helicopter.manager.form.eat.TitleBar) findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(art.ResourceUtils.getString(R.string.float_title_add_product));
        titleBar.setLeftResource(R.mipmap.a_nav_back,0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Each subscription delivers on the scheduler from SchedulerProvider.get(); four of the
        // five only refresh the current fragment, while the item subscription further down
        // forwards non-null items to dispatchPage.
        addSubscription(idea.AppEventBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.SchedulerProvider.get())
                .subscribe(new great.EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) throws Exception {
                        refreshFragment();
                    }
                }));
        addSubscription(idea.AppEventBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.SchedulerProvider.get())
                .subscribe(new great.EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) throws Exception {
                        refreshFragment();
                    }
                }));
        addSubscription(idea.AppEventBus.getInstance().observeItem(resemble.StringDecoder.decode("", ""), for_.DataItem.class)
                .observeOn(shake.SchedulerProvider.get())
                .subscribe(new great.EventConsumer<for_.DataItem>() {
                    @Override
                    public void accept(for_.DataItem data) throws Exception {
                        refreshFragment();
                    }
                }));
        addSubscription(idea.AppEventBus.getInstance().observeItem(resemble.StringDecoder.decode("", ""), for_.DataItem.class)
                .observeOn(shake.SchedulerProvider.get())
                .subscribe(new great.EventConsumer<for_.DataItem>() {
                    @Override
                    public void accept(for_.DataItem data) throws Exception {
                        if (data != null) {
                            dispatchPage(data);
                        }
                    }
                }));
        addSubscription(idea.AppEventBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.SchedulerProvider.get())
                .subscribe(new great.EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) throws Exception {
                        refreshFragment();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the visible fragment; refreshFragment itself checks the foreground
        // flag.
        refreshFragment();
    }

    /**
     * 刷新当前片段
     */
    public void refreshFragment() {
        // Nothing happens when no fragment is current or the inherited foreground flag is false,
        // and skipped events are not replayed later.
        if (currentFragment != null && foreground) {
            currentFragment.refresh();
            // 更新选中状态
            updateSelectedState();
        }
    }

    /**
     * 将页面事件分发给当前的片段
     */
    public void dispatchPage(for_.DataItem pageItem) {
        // Items that arrive while the current fragment is not resumed are dropped, not queued.
        if (currentFragment != null && currentFragment.isResumed()) {
            currentFragment.onPageEvent(pageItem);
        }
    }

    /**
     * 从缓存中获得片段或创建新的
     */
    public final focus.QuoteFragment getOrCreateFragment(String key) {
        // Lookups use the same "" + key form as the stores, so a null key and the string "null"
        // share one entry. A miss creates a fragment with false and caches it before returning it.
        if (fragmentCache.containsKey("" + key)) {
            return fragmentCache.get("" + key);
        } else {
            focus.QuoteFragment target = focus.QuoteFragment.newInstance(key, false);
            fragmentCache.put("" + key, target);
            return target;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These refresh calls run for every result, before the result code is checked.
        quietly.DataRefresher.getInstance().reload();
        quietly.DataRefresher.getInstance().update();
        quietly.DataRefresher.getInstance().sync();
        east.SelectionManager.getInstance().refresh();
        // Result code 120 is passed on to this activity's caller and the screen closes; any other
        // code keeps it open.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

}
