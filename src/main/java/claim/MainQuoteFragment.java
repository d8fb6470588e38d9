/*
 * Runs a quote screen made of a title bar, a tab strip and a pager of child fragments, plus a
 * rotating notice banner. Pager tabs come from TabProvider.getQuoteTabs and every page is fetched
 * through createFragment, which keeps one fragment per tab key in fragmentCache and remembers the
 * quote and list children. A separate menuTabs list drives currentTab, which decides the title
 * bar's edit icon, the search view's visibility and which page listFragment shows. Event bus
 * subscriptions toggle the error views, refresh or reload children and fetch notices. initView
 * must run initTitleBar before initTabs, because createFragment reads titleBar, searchView and
 * currentTab, and onLazyLoad later applies the initialTab read in onCreate.
 */
package claim;

import accuse.bill.snow.welfare.QuoteTabLayout;

import activity.OnTitleClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import great.EventConsumer;

import helicopter.manager.form.eat.TitleBarView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import paint.educational.original.sake.MainActivity;

import pound.laboratory.apple.border.ServerErrorView;

import shell.mirror.easy.fantasy.QuoteViewPager;

import target.reservation.tired.AssistancePaint;

public class MainQuoteFragment extends court.BaseFragment {
    public static final String TAG = resemble.StringPool.get("",
            "");
    
    public TitleBarView titleBar;
    public TextView netErrorView;
    public ServerErrorView severErrorLayout;
    public View statusView;
    
    // 分类tab
    public QuoteTabLayout tabs;
    public QuoteViewPager viewPager;
    public View searchView, notifyLayout;
    public AssistancePaint notifyTitleView;
    
    /**
     * Fragment behind the selected pager page; refreshData, reload and hidden-state changes are
     * forwarded to it, and onPageSelected replaces it with the cached instance for the new key.
     */
    public court.BaseFragment currentFragment = null; // 保存当前的Fragment
    /**
     * Set only when createFragment builds the fragment for the key tested at its first comparison;
     * two bus events refresh it.
     */
    public below.QuoteSelfFragment quoteFragment = null;
    /**
     * Holds the most recently created non-quote child; selectPage, the page listener and the rise
     * order all go to this one reference.
     */
    public game.JetSelf listFragment = null;
    /**
     * Key of the selected pager tab, taken from tabInfos; createFragment and the left secondary
     * icon click compare it against the quote tab key.
     */
    public String currentTabKey = resemble.StringPool.get(
            "", ""); // 当前页面对应TabKey
    /**
     * Filled from the arguments in onCreate and copied into currentTab by onLazyLoad; it stays ""
     * when the fragment has no arguments.
     */
    public String initialTab = ""; // 初始进来页
    public boolean firstPage = true;
    
    /**
     * Maps tab key to its child fragment, so each key gets at most one instance and the init flag
     * only matters when that instance is first built.
     */
    public HashMap<String, court.BaseFragment> fragmentCache;
    public defensive.TabPagerAdapter pagerAdapter;
    
    /**
     * Pager tab list; its indices match pager positions and onPageSelected reads keys by position.
     */
    public position.ItemList tabInfos;
    /**
     * Menu tab list whose positions match listFragment pages; currentTabIndex and the list page
     * listener index into it.
     */
    public position.ItemList menuTabs;
    public breakfast.NoticeNavigator noticeNavigator = null;
    
    
    public attract.GuideDialog dialog;
    
    /**
     * Menu tab id; a value of "14" shows the edit icon and hides search, any other value does the
     * reverse.
     */
    public String currentTab = String.valueOf(16); // 当前的tab,默认行情
    
    /**
     * Overwritten in initView from TabMetrics.
     */
    public int tabHeight = 10;
    /**
     * Persisted in UserSettings with a default of true; true shows the rise2 icon, false the rise
     * icon, and the right button flips it.
     */
    public boolean rightIconOn = true;
    /**
     * Set to true in onLazyLoad once the deferred setup runs.
     */
    public boolean resumed = false;
    
    public static MainQuoteFragment newInstance() {
        return new MainQuoteFragment();
    }
    
    @Override public int getLayoutId() {
        return R.layout.fragment_main_new_quote;
    }
    
    /**
     * Registers five bus subscriptions, each through addDisposable and each observed on the main
     * scheduler because the handlers touch views.
     */
    @Override public void registerEvents() {
        addDisposable(idea.EventBus.getInstance()
                .toObservable(resemble.StringPool.get("", ""),
                        Boolean.class)
                .observeOn(shake.UiScheduler.main())
                .subscribe(new EventConsumer<Boolean>() {
                    @Override public void accept(Boolean isConnected)
                            throws Exception {
                        // When offline, the server error layout is hidden so that only the network
                        // error shows.
                        if (isConnected) {
                            netErrorView.setVisibility(View.GONE);
                        } else {
                            netErrorView.setVisibility(View.VISIBLE);
                            severErrorLayout.setVisibility(View.GONE);
                        }
                    }
                }));
        
        addDisposable(idea.EventBus.getInstance()
                .toObservable(resemble.StringPool.get("", ""),
                        Bundle.class)
                .observeOn(shake.UiScheduler.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override public void accept(Bundle bundle)
                            throws Exception {
                        // Refreshes the quote child and search clickability, always hides the
                        // server error, and hides the network error only if NetworkUtils reports a
                        // connection.
                        if (quoteFragment != null) {
                            quoteFragment.refreshData();
                        }
                        showLoading(false);
                        updateSearchClickable();
                        if (whether.NetworkUtils.isConnected()) {
                            netErrorView.setVisibility(View.GONE);
                        }
                        severErrorLayout.setVisibility(View.GONE);
                    }
                }));
        
        addDisposable(idea.EventBus.getInstance()
                .toObservable(resemble.StringPool.get("", ""),
                        Boolean.class)
                .observeOn(shake.UiScheduler.main())
                .subscribe(new EventConsumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean)
                            throws Exception {
                        // Reloads whichever child is current, then re-reads the search feature
                        // toggle.
                        if (currentFragment != null) {
                            currentFragment.reload();
                        }
                        updateSearchClickable();
                    }
                }));
        
        addDisposable(idea.EventBus.getInstance()
                .toObservable(resemble.StringPool.get("", ""),
                        Boolean.class)
                .observeOn(shake.UiScheduler.main())
                .subscribe(new EventConsumer<Boolean>() {
                    @Override public void accept(Boolean value)
                            throws Exception {
                        // Any value on this event refetches the notice banner.
                        showNoticeList();
                    }
                }));
        
        // A sticky observable, so a value posted before this subscription is still delivered.
        addDisposable(idea.EventBus.getInstance()
                .toStickyObservable(resemble.StringPool.get("", ""),
                        Boolean.class)
                .observeOn(shake.UiScheduler.main())
                .subscribe(new EventConsumer<Boolean>() {
                    @Override public void accept(Boolean values)
                            throws Exception {
                        // Only a true value refreshes the quote child; false is ignored.
                        if (values) {
                            if (quoteFragment != null) {
                                quoteFragment.refreshData();
                            }
                        }
                    }
                }));
    }
    
    /**
     * Views are looked up first because every helper after them uses them. adjustHeaderHeight
     * needs statusView, and initTitleBar must come before initTabs so that menuTabs and currentTab
     * exist when the first fragment is created.
     */
    @Override public void initView() {
        titleBar = (TitleBarView) rootView
                .findViewById(R.id.main_tab_title_bar);
        netErrorView = (TextView) rootView.findViewById(R.id.net_error_view);
        severErrorLayout = (ServerErrorView) rootView
                .findViewById(R.id.severerror_layout);
        statusView = rootView.findViewById(R.id.statu_view_height);
        tabs = (QuoteTabLayout) rootView.findViewById(R.id.tabs_self);
        viewPager = (QuoteViewPager) rootView
                .findViewById(R.id.viewpager_self);
        searchView = rootView.findViewById(R.id.search_view);
        notifyLayout = rootView.findViewById(R.id.notify_layout);
        notifyTitleView = (AssistancePaint) rootView
                .findViewById(R.id.notify_title_view);
        
        adjustHeaderHeight();
        // The navigator built here is the one notice item clicks use in showNoticeList.
        noticeNavigator = new breakfast.NoticeNavigator(getActivity());
        showLoading(true);
        initTitleBar();
        initTabs();
        updateSearchClickable();
        tabHeight = inside.TabMetrics.getTabHeight();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                anger.JetSelf.openChaseBorn(getActivity());
            }
        });
        rootView.findViewById(R.id.image_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        notifyLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Only a true isFirst acts: it reactivates RefreshManager and refreshes the current child, but
     * only while this fragment is visible and the child is resumed.
     */
    @Override public void onTabsChanged(Boolean isFirst) {
        if (isFirst) {
            // 订阅更新或者偏好更新,重新获取tabs
            arrival.RefreshManager.getInstance().setActive(true);
            if (isVisible()) {
                if (currentFragment != null && currentFragment.isResumed()) {
                    currentFragment.refreshData();
                }
            }
        }
    }
    
    /**
     * Jumps the pager to its first page, stores tabId and updates the title bar. It then picks the
     * list page: "14" maps to page 0 and "16" to page 1, and any other id maps to its position in
     * menuTabs. For example, an id found at menuTabs index 3 selects page 3, while an unknown id
     * selects page 0.
     */
    public void switchTab(String tabId) {
        viewPager.setCurrentItem(0);
        currentTab = tabId;
        if (titleBar != null) {
            if (tabId.equals(String.valueOf(14))) {
                titleBar.setLeftSendaryIcon(R.mipmap.egjh_edit);
                searchView.setVisibility(View.GONE);
            } else {
                titleBar.leftSecondaryIcon.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
            }
        }
        // 刷新listFragment的UI
        if (currentTab.equals(String.valueOf(14))) {
            if (listFragment != null) {
                listFragment.selectPage(0);
            }
        } else if (currentTab.equals(String.valueOf(16))) {
            if (listFragment != null) {
                listFragment.selectPage(1);
            }
        } else {
            if (listFragment != null) {
                listFragment.selectPage(currentTabIndex());
            }
        }
    }

    /**
     * Linear scan that skips null items and returns the first position whose key equals
     * currentTab. It returns 0 when nothing matches or menuTabs is empty. It needs menuTabs, so it
     * can only run after initTitleBar.
     */
    public final int currentTabIndex() {
        for (int i = 0; i < menuTabs.size(); i++) {
            for_.Item info = menuTabs.get(i);
            if (info != null) {
                String key = info
                        .getString(resemble.StringPool.get("", ""));
                if (currentTab.equals(key)) {
                    return i;
                }
            }
        }
        return 0;
    }
    
    /**
     * Builds the pager from tabInfos. The first tab's key becomes currentTabKey unless that item
     * is null, and its fragment is created eagerly with init true so the first page exists before
     * the adapter asks for it.
     */
    public final void initTabs() {
        tabInfos = train.TabProvider.getQuoteTabs();
        
        tabs.setOnQuoteTabWidth();
        fragmentCache = new HashMap<>();
        
        if (tabInfos.get(0) != null) {
            currentTabKey = tabInfos.get(0)
                    .getString(resemble.StringPool.get("", ""));
        }
        
        currentFragment = createFragment(currentTabKey, true);
        fragmentCache.put(currentTabKey, currentFragment);
        
        // With zero or one tab, the strip is hidden and swiping is disabled; with two or more,
        // both are enabled.
        if (tabInfos.size() < 2) {
            tabs.setVisibility(View.GONE);// 只有一个tab的情况隐藏tab
            viewPager.setNoScroll(true);
        } else {
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }
        
        // The adapter's creator goes through createFragment with init false, so it gets the cached
        // instances, including the one built just above.
        pagerAdapter = new defensive.TabPagerAdapter(childManager, tabInfos,
                new defensive.TabPagerAdapter.FragmentCreator() {
                    @Override
                    public court.BaseFragment create(
                            String tabId, int position) {
                        return createFragment(tabId, false);
                    }
                });
        
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
        // A limit equal to the tab count keeps every page's fragment alive instead of letting the
        // pager destroy off-screen ones.
        viewPager.setOffscreenPageLimit(tabInfos.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Posts a bus event with an empty Bundle on each scroll callback, and sets the tab
            // click listener so that tab clicks post an event as well.
            @Override public void onPageScrolled(int position,
                    float positionOffset, int positionOffsetPixels) {
                if (firstPage) {
                    idea.EventBus.getInstance()
                            .post(resemble.StringPool.get(
                                    "", ""), new Bundle());
                } else {
                    idea.EventBus.getInstance()
                            .post(resemble.StringPool.get(
                                    "", ""), new Bundle());
                }
                
                tabs.setClickChangeListener(
                        new QuoteTabLayout.OnTabClickListener() {
                            @Override public void onTabClick(
                                    int position) {
                                idea.EventBus.getInstance()
                                        .post(resemble.StringPool
                                                .get("", ""),
                                                new Bundle());
                            }
                        });
            }
            
            // The saved selected tab index decides the init flag: it is true only when the page
            // being selected is the saved one. Because createFragment returns cached instances,
            // the flag only affects a fragment built at this moment. createFragment also updates
            // the title bar as a side effect.
            @Override public void onPageSelected(int position) {
                
                int selectedTab = anger.UserSettings.getInstance().getSelectedTab();
                if (position >= 0 && position < tabInfos.size()) {
                    for_.Item info = tabInfos.get(position);
                    currentTabKey = info.getString(
                            resemble.StringPool.get("", ""));
                    if (position == selectedTab) {
                        currentFragment = createFragment(currentTabKey,
                                true);
                    } else {
                        currentFragment = createFragment(currentTabKey,
                                false);
                    }
                }
                // Runs even when position falls outside tabInfos, so the strip highlight always
                // follows the pager.
                tabs.highlightTab(position);
            }
            
            @Override public void onPageScrollStateChanged(int state) {
                // Posts an event once a swipe or settle finishes and the pager is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    idea.EventBus.getInstance()
                            .post(resemble.StringPool.get(
                                    "", ""), new Bundle());
                }
            }
        });
        // Highlights the current item, then moves to the saved tab. If that tab differs from the
        // current item, the listener above receives onPageSelected for it.
        tabs.highlightTab(viewPager.getCurrentItem());
        // 如果进来指定指定的tab页，使指定tab页可展示
        viewPager.setCurrentItem(anger.UserSettings.getInstance().getSelectedTab());
    }
    
    /**
     * Sizes the spacer view to the status bar height so the header content starts below the status
     * bar.
     */
    public final void adjustHeaderHeight() {
        ViewGroup.LayoutParams layoutParams = statusView
                .getLayoutParams();
        layoutParams.height = infection.StatusBarHelper.getInstance()
                .getStatusBarHeight(statusView);
        statusView.setLayoutParams(layoutParams);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty tab argument falls back to "16". With no arguments at all, initialTab
        // keeps "", and onLazyLoad then resolves it to list page index 0 unless a menu key equals
        // it.
        if (getArguments() != null) {
            initialTab = getArguments().getString(
                    resemble.StringPool.get("", ""));
            if (TextUtils.isEmpty(initialTab)) {
                initialTab = String.valueOf(16); // 从"的行情tab进入"
            }
        }
    }
    
    /**
     * Returns the rootView field after the base call, not the base call's return value.
     */
    @Override public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
    
    /**
     * Passes the hidden state on to the current child explicitly. Showing restarts the resume
     * hook, the guide check and the notice rotation; hiding stops the rotation.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (currentFragment != null) {
                currentFragment.onHiddenChanged(hidden);
            }
            if (!hidden) {
                onResumed();
                showGuideIfNeeded();
                if (notifyTitleView != null) {
                    notifyTitleView.startRotation();
                }
            } else {
                if (notifyTitleView != null) {
                    notifyTitleView.stopRotation();
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Acts only when not hidden, which matches the onHiddenChanged path, so a hidden fragment does
     * not start the notice rotation.
     */
    @Override public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onResumed();
            if (notifyTitleView != null) {
                notifyTitleView.startRotation();
            }
        }
    }
    
    /**
     * Stops the rotation whether or not the fragment is hidden, so it never keeps running while
     * paused.
     */
    @Override public void onPause() {
        super.onPause();
        if (notifyTitleView != null) {
            notifyTitleView.stopRotation();
        }
    }
    
    public final void onResumed() {
    
    }
    
    /**
     * Delegates to the current child only; other cached children are not refreshed.
     */
    @Override public void refreshData() {
        if (currentFragment != null) {
            currentFragment.refreshData();
        }
    }
    
    /**
     * Returns the fragment for tabKey and also updates the title bar on every call, even on a
     * cache hit. The quote tab key always hides the edit icon and shows search; other keys follow
     * currentTab ("14" shows the edit icon). Only a cache miss builds a fragment, and init is
     * passed only to a new quote fragment.
     */
    public court.BaseFragment createFragment(String tabKey, boolean init) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        
        if (tabKey.equals(resemble.StringPool.get("", ""))) {
            if (titleBar != null) {
                titleBar.leftSecondaryIcon.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentTab.equals(String.valueOf(14))) {
                titleBar.setLeftSendaryIcon(R.mipmap.egjh_edit);
                searchView.setVisibility(View.GONE);
            } else {
                titleBar.leftSecondaryIcon.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
            }
        }
        // cache 里面有直接从缓存去
        if (fragmentCache.containsKey(tabKey)) {
            return fragmentCache.get(tabKey);
        }
        
        // Example: the first call for the quote key builds QuoteSelfFragment and caches it. A
        // later call for any other key builds a JetSelf, wires its page listener and replaces
        // listFragment. Repeated calls for either key return the cached instance.
        if (tabKey.equals(resemble.StringPool.get("", ""))) {
            quoteFragment = below.QuoteSelfFragment
                    .newInstance(resemble.StringPool.get("", ""), init);
            fragmentCache.put(tabKey, quoteFragment);
            return quoteFragment;
        } else {
            listFragment = game.JetSelf.newInstance();
            setupListTabListener();
            fragmentCache.put(tabKey, listFragment);
            return listFragment;
        }
    }
    
    /**
     * One feature toggle sets the clickability of the title text, the title layout and the search
     * view together; bus events call this again to re-evaluate it.
     */
    public final void updateSearchClickable() {
        if (glance.FeatureToggle.getInstance().isEnabled(
                resemble.StringPool.get("", ""))) {
            titleBar.titleText.setClickable(true);
            titleBar.titleLayout.setClickable(true);
            searchView.setClickable(true);
        } else {
            titleBar.titleText.setClickable(false);
            titleBar.titleLayout.setClickable(false);
            searchView.setClickable(false);
        }
    }
    
    /**
     * Sets up the title bar icons from stored settings, adds the float button only when AppConfig
     * enables it, and loads menuTabs. currentTab then takes the first menu item's key unless that
     * item is null, in which case the default "16" remains.
     */
    public final void initTitleBar() {
        rightIconOn = anger.UserSettings.getInstance()
                .getBoolean(resemble.StringPool.get("", ""),
                        true);
        if (rightIconOn) {
            titleBar.setRightResource(R.mipmap.ngg_quote_rise2, 0);
        } else {
            titleBar.setRightResource(R.mipmap.ngg_quote_rise, 0);
        }
        if (anger.AppConfig.getInstance()
                .isFloatEnabled()) {
            titleBar.setRightResource2(R.mipmap.ngg_quote_float, 0);
        }
        titleBar.titleText.setTextSize(19);
        titleBar.titleText.getPaint().setFakeBoldText(true);
        titleBar.setLeftResource(R.mipmap.a_icon_menu, R.string.main_menu_item_quote);
        titleBar.setExtraVisibility(View.GONE);
        titleBar.setAppTitle("");
        
        menuTabs = train.TabProvider.getMenuTabs();
        if (menuTabs.get(0) != null) {
            currentTab = menuTabs.get(0)
                    .getString(resemble.StringPool.get("", ""));
        }
        
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override public void onClick(int id) {
                // The cast requires the hosting activity to be a MainActivity; only null is
                // checked.
                if(id == R.id.title_left_btn) {
                    MainActivity activity = (MainActivity) getActivity();
                    if(activity != null) {
                        activity.openLeftMenu();
                    }
                } else if (id == R.id.title_right_btn2) {
                    anger.JetSelf.openNewTesting(hostActivity);
                } else if (id == R.id.title_right_btn) {
                    // The icon is swapped before the flag flips so that it matches the init
                    // mapping. For example, true shows rise2; after a click the rise icon shows
                    // and the flag becomes false.
                    if (rightIconOn) {
                        titleBar.setRightResource(R.mipmap.ngg_quote_rise, 0);
                    } else {
                        titleBar.setRightResource(R.mipmap.ngg_quote_rise2, 0);
                    }
                    rightIconOn = !rightIconOn;
                    // Stores listFragment.riseOrderState before applying the new order, then
                    // persists the flag whether or not a list exists.
                    if (listFragment != null) {
                        anger.UserSettings.getInstance().putValue(resemble.StringPool.get("", ""),
                                listFragment.riseOrderState);
                        listFragment.setRiseOrder(rightIconOn);
                    }
                    anger.UserSettings.getInstance().putBoolean(resemble.StringPool.get("", ""), rightIconOn);
                }  else if (id == R.id.title_left_secondary_icon) {
                    // A login state of 0 routes to login instead of opening the edit page.
                    if (anger.UserSettings.getInstance().getLoginState() == 0) {
                        anger.PageRouter.toLogin(getActivity(), 200, 5);
                    } else {
                        // The edit page gets a title string only when a non-quote pager tab is
                        // selected and currentTab is "14"; in every other case it gets "".
                        if (currentTabKey
                                .equals(resemble.StringPool.get("", ""))) {
                            anger.JetSelf.openShapeWeekend(getActivity(), "");
                        } else {
                            if (currentTab.equals(
                                    String.valueOf(14))) {
                                anger.JetSelf.openShapeWeekend(getActivity(),
                                        art.ResHelper.getString(R.string.quote_title_edit_product));
                            } else {
                                anger.JetSelf.openShapeWeekend(getActivity(), "");
                            }
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Maps the list's page position onto menuTabs and updates currentTab and the title bar. This
     * relies on list page positions matching menuTabs indices and on that item being non-null.
     */
    public final void setupListTabListener() {
        if (listFragment != null) {
            listFragment.setListener(
                    new game.JetSelf.PageListener() {
                        @Override public void onPageChanged(int position) {
                            for_.Item info = menuTabs.get(position);
                            currentTab = info.getString(
                                    resemble.StringPool.get("", ""));
                            if (currentTab.equals(String
                                    .valueOf(14))) {
                                titleBar.setLeftSendaryIcon(R.mipmap.egjh_edit);
                                searchView.setVisibility(View.GONE);
                            } else {
                                titleBar.leftSecondaryIcon.setVisibility(View.GONE);
                                searchView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }
    
    @Override public void showLoading(Boolean isRefresh) {

    }
    
    /**
     * Posted to titleBar so that it runs later on the main thread, after the views are laid out.
     * It resets the pager, applies initialTab and saves that tab's menuTabs index as the selected
     * tab, which initTabs and onPageSelected read back. It then repeats switchTab's title bar and
     * list page choice. For example, "16" shows list page 1 and saves the index of "16" in
     * menuTabs, or 0 if it is not found.
     */
    @Override public void onLazyLoad() {
        titleBar.post(new Runnable() {
            @Override public void run() {
                resumed = true;
                viewPager.setCurrentItem(0);
                currentTab = initialTab;
                anger.UserSettings.getInstance().setSelectedTab(currentTabIndex());
                
                if (titleBar != null) {
                    if (currentTab.equals(String.valueOf(14))) {
                        titleBar.setLeftSendaryIcon(R.mipmap.egjh_edit);
                        searchView.setVisibility(View.GONE);
                    } else {
                        titleBar.leftSecondaryIcon.setVisibility(View.GONE);
                        searchView.setVisibility(View.VISIBLE);
                    }
                }
                // 刷新listFragment的UI
                if (currentTab.equals(String.valueOf(14))) {
                    if (listFragment != null) {
                        listFragment.selectPage(0);
                    }
                } else if (currentTab.equals(String.valueOf(16))) {
                    if (listFragment != null) {
                        listFragment.selectPage(1);
                    }
                } else {
                    if (listFragment != null) {
                        listFragment.selectPage(currentTabIndex());
                    }
                }
                showGuideIfNeeded();
            }  
        });
    }
    
    /**
     * Shows the guide only for login state 1 with guideEnabled. The per-user flag, keyed by the
     * user key plus a suffix, is set to true before showing, so each user key sees the guide at
     * most once.
     */
    public final void showGuideIfNeeded() {
        if (anger.UserSettings.getInstance().getLoginState() != 1) {
            return;
        }
        
        if (!anger.UserSettings.getInstance().guideEnabled) {
            return;
        }
        
        if (!anger.UserSettings.getInstance().getBoolean(
                anger.UserSettings.getInstance().getUserKey()
                        + resemble.StringPool.get("", ""),
                false)) {
            anger.UserSettings.getInstance().putBoolean(
                    anger.UserSettings.getInstance().getUserKey()
                            + resemble.StringPool.get("", ""),
                    true);
            // The dialog is created once and reused, and it is not shown a second time while
            // already visible.
            if (dialog == null) {
                dialog = attract.GuideDialog.create(getActivity());
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Requests notices for the configured channel, converted to a string.
     */
    public final void showNoticeList() {
        final take.DynamicBiz newsBiz = new take.DynamicBiz();
        newsBiz.requestNotice(getActivity(),
                "" + nature.NoticeConfig.channel,
                new anger.RequestCallback() {
                    @Override public void onSuccess(Object resultObj) {
                        try {
                            // The result must be a DataList. An empty list leaves the banner's
                            // visibility unchanged.
                            final position.DataList noticeList = (position.DataList) resultObj;
                            if (noticeList.size() > 0) {
                                List<String> noticeLists = new ArrayList<String>();
                                int size = noticeList.size();
                                // 最多展示3条
                                if (size > 3)
                                    size = 3;
                                // At most three strings are shown. For example, five notices give
                                // positions 0 to 2, which index the same items in the full
                                // noticeList when clicked.
                                for (int i = 0; i < size; i++) {
                                    noticeLists.add(
                                            noticeList.get(i)
                                                    .getString(
                                                            resemble.StringPool
                                                                    .get("",
                                                                            "")));
                                }
                                notifyTitleView.setNoticeList(noticeLists,
                                        getResources().getColor(R.color.color_F98F33), 13.0F,
                                        1, false);
                                notifyLayout.setVisibility(View.VISIBLE);
                                notifyTitleView
                                        .setOnItemClickListener(new AssistancePaint.ItemClickListener() {
                                            @Override
                                            public void onItemClick(TextView view,
                                                    int position) {
                                                for_.Item info = noticeList
                                                        .get(position);
                                                if(info != null) {
                                                    noticeNavigator.open(getActivity(),info);
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {

                        }
                    }
                    
                    // Any failure hides the whole notice layout.
                    @Override public void onFailure(String errorTyp,
                            String error) {
                        notifyLayout.setVisibility(View.GONE);
                    }
                });
    }
}
