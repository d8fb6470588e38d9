/*
 * Shows a tab strip over a ViewPager whose pages are fragments chosen per tab from a menu model
 * that train.TabLoader loads. initView finds the strip, pager and loading view. initData then
 * loads the model and binds the strip to a title-only pager. On a later main-thread pass it swaps
 * in the real adapter, selects the restored page and hides the loading view. getOrCreateFragment
 * builds page fragments lazily and caches them by a string key, while onPageSelected keeps
 * currentFragment in step so onHiddenChanged can refresh the visible page.
 */
package oppose;

import accuse.bill.snow.welfare.TabStripLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hyh.ph.bn.R;

import java.util.concurrent.ConcurrentHashMap;

import paint.negative.evaluation.testify.LoadingAnimView;

/**
 * 重要标签
 */
public class ImportantTabFragment extends court.BaseFragment {
    /**
     * Set only in onPageSelected, so it stays null, and onHiddenChanged forwards nothing, until a
     * page change is reported.
     */
    public court.BaseFragment currentFragment = null;
    public int currentPosition = 0;
    public String currentTitle;
    public ViewPager viewPager;
    public TabStripLayout tabLayout;
    public LoadingAnimView loadingView;
    public defensive.TabPagerAdapter pagerAdapter;
    public position.MenuGroup pageModel;
    /**
     * Keyed by the subType argument of getOrCreateFragment rather than by position; created only
     * after the empty-model check in initData.
     */
    public ConcurrentHashMap<String, court.BaseFragment> fragmentCache;
    public train.TabLoader loader;
    public boolean restoreSelection;

    public static ImportantTabFragment newInstance() {
        ImportantTabFragment fragment = new ImportantTabFragment();
        // The bundle is left empty, so initData reads Bundle defaults: position 0 and
        // restoreSelection false.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab_important;
    }

    @Override
    public void refreshOnShow() {
        // Posts an event that glance.EventFactory creates from 0 through idea.EventCenter; it runs
        // once from a posted runnable in initData and again each time the fragment is shown.
        idea.EventCenter.getInstance().post(glance.EventFactory.getInstance().create(0));
    }

    @Override
    public void initView() {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        loadingView = rootView.findViewById(R.id.newImageAnim);
    }

    /**
     * 设置恢复选择标识，并切换到标记的页面
     */
    public void setRestoreSelection() {
        // The flag is set before selecting so the scan runs; before initData has loaded the model,
        // the scan finds nothing and only the stored position is applied.
        this.restoreSelection = true;
        selectRestoredPage();
    }

    @Override
    public void initData() {

        rootView.post(new Runnable() {
            public void run() {
                refreshOnShow();
            }
        });
        currentPosition = getArguments().getInt(resemble.StringDecoder.decode("", ""));
        restoreSelection=getArguments().getBoolean(resemble.StringDecoder.decode("", ""), false);
        pageModel = (loader = new train.TabLoader()).loadTabs();
        // With no tabs the method returns before the adapter, page listener, cache and
        // loading-view hide are set up, so the loading view stays visible.
        if (pageModel.size() == 0) {
            return;
        }
        // More than five tabs turn off equal-width tabs: six tabs give false, five give true.
        if (pageModel.size() > 5) {
            tabLayout.setOnIsAverageWeight(false);
        } else {
            tabLayout.setOnIsAverageWeight(true);
        }
        currentTitle = pageModel.getItem(currentPosition).getString(resemble.StringDecoder.decode("", ""));
        fragmentCache = new ConcurrentHashMap<>();
        // The creator reads two strings from the tab at the requested position and passes them to
        // getOrCreateFragment; an out-of-range position leaves both empty.
        pagerAdapter = new defensive.TabPagerAdapter(fragmentManager, pageModel, new defensive.TabPagerAdapter.FragmentCreator() {
            @Override
            public court.BaseFragment create(String typeInfo, int position) {
                String fragId = "";
                String modelType = "";
                if (position >= 0 && position < pageModel.size()) {
                    for_.MenuItem model = pageModel.getItem(position);
                    fragId = model.getString(resemble.StringDecoder.decode("", ""));
                    modelType = model.getString(resemble.StringDecoder.decode("", ""));
                }
                return getOrCreateFragment(modelType, fragId, typeInfo, position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // An out-of-range position skips the model update but still resyncs the strip to
                // the pager's current item.
                if (position >= 0 && position < pageModel.size()) {
                    for_.MenuItem model = pageModel.getItem(position);
                    currentTitle = model.getString(resemble.StringDecoder.decode("", ""));
                    String modelType = model.getString(resemble.StringDecoder.decode("", ""));
                    currentFragment = getOrCreateFragment(modelType, model.getString(resemble.StringDecoder.decode("", "")), currentTitle, position);
                }
                tabLayout.setCurrentTab(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 临时 ViewPager，仅用于先显示标签标题
        ViewPager titlePager = new ViewPager(getActivity());
        // Supplies only the count and titles for the strip; titlePager is never added to the view
        // tree here.
        mount.BasePagerAdapter titleAdapter = new mount.BasePagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return false;
            }

            @Override
            public int getCount() {
                return pageModel.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position >= 0 && position < pageModel.size()) {
                    return pageModel.getItem(position).getString(resemble.StringDecoder.decode("", ""));
                } else {
                    return "";
                }
            }
        };
        titlePager.setAdapter(titleAdapter);
        tabLayout.setViewPager(titlePager);
        tabLayout.setCurrentTab(0);
        // Deferred with post so the real adapter, which creates fragments through
        // getOrCreateFragment, is attached after the title strip is set. The restored page is
        // selected only once the adapter exists, and the loading view is hidden last.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
                tabLayout.setCurrentTab(viewPager.getCurrentItem());
                selectRestoredPage();
                loadingView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show is handled: the event is posted, the current page is told it became visible,
        // and its type picks which reload method runs.
        if (!hidden) {
            refreshOnShow();
            if (currentFragment != null) {
                currentFragment.onHiddenChanged(hidden);
                if (currentFragment instanceof comprehensive.TradeNewsFragment) {
                    ((comprehensive.TradeNewsFragment) currentFragment).prepareRefresh();
                } else if (currentFragment instanceof get.CalendarFragment) {
                    ((get.CalendarFragment) currentFragment).startRefresh();
                } else if (currentFragment instanceof somewhat.NewsListFragment) {
                    ((somewhat.NewsListFragment) currentFragment).reload();
                }
            }
        }
    }

    /**
     * Example: with flag values 0, 0, 1, 1 across four items, the scan stops at the first match
     * and sets currentPosition to 2; with no item flagged 1, currentPosition keeps its earlier
     * value.
     */
    public final void selectRestoredPage() {

        if (restoreSelection) {
            if (pageModel != null && pageModel.getItems() != null && pageModel.getItems().size() > 0) {
                for (int i = 0; i < pageModel.getItems().size(); i++) {
                    int isNavMenu = pageModel.getItems().get(i).getInt(resemble.StringDecoder.decode("", ""));
                    if (isNavMenu == 1) {
                        currentPosition = i;
                        break;
                    }
                }
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(currentPosition);

        }

    }

    public final court.BaseFragment getOrCreateFragment(String modelType, String title, String subType, int position) {
        // A repeated subType returns the cached fragment even when modelType or position differ,
        // so tabs sharing a key share one fragment.
        if (fragmentCache.containsKey(subType)) {
            return fragmentCache.get(subType);
        } else {
            // Two modelType values select dedicated fragment types; any other value, including an
            // empty one, falls to the news-list branch, which reads one more string from the tab
            // at position.
            if (!TextUtils.isEmpty(modelType) && modelType.equals(resemble.StringDecoder.decode("", ""))) {
                comprehensive.TradeNewsFragment tabHomeDetailNew = comprehensive.TradeNewsFragment.newInstance("", false);
                fragmentCache.put(subType, tabHomeDetailNew);
                return tabHomeDetailNew;
            } else if (!TextUtils.isEmpty(modelType) && modelType.equals(resemble.StringDecoder.decode("", ""))) {
                get.CalendarFragment tabFavoriteTeacherList = get.CalendarFragment.newInstance(false);
                fragmentCache.put(subType, tabFavoriteTeacherList);
                return tabFavoriteTeacherList;
            } else {
                for_.MenuItem detailModel = pageModel.getItem(position);
                String pkInfo = detailModel.getString(resemble.StringDecoder.decode("", ""));
                somewhat.NewsListFragment tabInsideHomeList = somewhat.NewsListFragment.create(subType, modelType, title, pkInfo);
                fragmentCache.put(subType, tabInsideHomeList);
                return tabInsideHomeList;
            }
        }
    }

    /**
     * Does nothing before initView has found the pager, and unlike selectRestoredPage it leaves
     * currentPosition unchanged.
     */
    public void setCurrentPage(int currentPage) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentPage);
        }
    }

}
