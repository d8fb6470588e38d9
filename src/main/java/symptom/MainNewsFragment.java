/*
 * Hosts two child screens, a news tab fragment and a calendar fragment, behind a two-tab title
 * bar. Both are shown in R.id.contentFragment through the child fragment manager. initData finds
 * the views, sizes the status bar spacer and calls initTabBar. initTabBar reads the tab and mode
 * values from the arguments, wires up the tab clicks and selects the first tab. Each show method
 * sets fragmentTag first, because showFragment uses that shared field to decide whether to add the
 * fragment before it hides the current one and shows the new one.
 */
package symptom;

import activity.OnTitleClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import helicopter.manager.form.eat.TabTitleBar;

import hyh.ph.bn.R;

public class MainNewsFragment extends court.BaseFragment {

    public TabTitleBar tabBar;
    public RelativeLayout titleBar; // 顶部
    public View statusView; // 状态栏高度
    public String newsTag = resemble.StringCipher.decrypt("", "");
    public get.CalendarFragment otherFragment;
    /**
     * The child now showing. showFragment hides it on the next switch, and handleBack checks it
     * against the calendar.
     */
    public court.BaseFragment currentFragment = null; //当前fragment
    public oppose.ImportantTabFragment childFragment;
    public String fragmentTag = resemble.StringCipher.decrypt("", ""); // fragment的tag
    public int initialTab = 0; // 对应tab页
    public int leftMode = 0;
    public int rightMode = 0;

    public static MainNewsFragment newInstance() {
        MainNewsFragment fragment = new MainNewsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_news;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // initViews is empty, so view lookup happens here. This needs rootView to be inflated
        // before initData runs.
        tabBar = (TabTitleBar) rootView.findViewById(R.id.main_tab_title_bar);
        titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar_new);
        statusView = rootView.findViewById(R.id.statu_view_height);
        adjustStatusBarHeight();
        initTabBar();
    }

    public final void initTabBar() {
        // newInstance always supplies a Bundle, so getArguments is non-null. A missing key reads
        // as 0, which selects the left tab.
        initialTab = getArguments().getInt(resemble.StringCipher.decrypt("", ""));
        leftMode = getArguments().getInt(resemble.StringCipher.decrypt("", ""));
        rightMode = getArguments().getInt(resemble.StringCipher.decrypt("", ""));
        tabBar.setLeftButtonVisible(false);
        tabBar.setLeftResource("");
        tabBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    // Only the left button is handled, and handleBack's result is not used here.
                    case R.id.title_left_btn: // 顶部左边的按钮
                        handleBack();
                        break;
                }
            }
        });

        tabBar.setDividerView(false);
        tabBar.setTabLeftResource(R.string.main_menu_item_new);
        tabBar.setTabRightResource(R.string.home_trade_news_calendar);
        tabBar.setTabStyle(0);
        tabBar.setExtraVisibility(View.GONE);
        tabBar.tabView.setMiddleResource(0);
        tabBar.tabView.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case R.id.rl_main_top_left_tab: // 最新的子的单击
                        tabBar.setLeftButtonVisible(false);
                        emotional.KeyboardUtils.hideKeyboard(getActivity());
                        // With leftMode 1 the news child opens on page 0 in mode 1, which keeps an
                        // existing child's current page. Otherwise rightMode is the page and
                        // leftMode is the mode.
                        if (leftMode == 1) {
                            showNews(0, 1);
                        } else {
                            showNews(rightMode, leftMode);
                        }
                        break;
                    case R.id.rl_main_top_right_tab: // 日历的子单击
                        tabBar.setLeftButtonVisible(false);
                        showCalendarFragment();
                        break;
                }
            }
        });
        tabBar.setVisibility(View.VISIBLE);
        // Runs after both click listeners are set. For values 2 to 5 it also shows the news child
        // directly.
        selectTab(initialTab);
    }

    public void showNews(int news, int mode) {
        showNewsFragment(news, mode, false);
    }

    /**
     * A new child gets the page and refresh flag in its arguments. An existing child either
     * restores its selection when refreshing or switches page. In mode 1 a page of 0 is ignored,
     * so showNews(0, 1) keeps the current page, while showNews(3, 0) moves to page 3.
     */
    public final void showNewsFragment(int news, int mode, boolean isRefresh) {
        fragmentTag = resemble.StringCipher.decrypt("", "");
        childFragment = (oppose.ImportantTabFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (childFragment == null) {
            childFragment = oppose.ImportantTabFragment.newInstance();
            // Relies on ImportantTabFragment.newInstance giving the fragment a Bundle; a null one
            // would throw here.
            Bundle bundle = childFragment.getArguments();
            bundle.putInt(resemble.StringCipher.decrypt("", ""), news);
            bundle.putBoolean(resemble.StringCipher.decrypt("", ""), isRefresh);
            childFragment.setArguments(bundle);
        } else if (isRefresh) {
            childFragment.setRestoreSelection();
        } else {
            if (mode == 1) {
                if (news != 0) {
                    childFragment.setCurrentPage(news);
                }
            } else {
                childFragment.setCurrentPage(news);
            }
        }
        showFragment(childFragment);
    }

    public void selectTab(int news) {
        // 0 selects the left tab, 1 the right tab and 6 the middle one. Values 2 and 4 show news
        // page 0, 3 shows page 1, and 5 shows page 0 with refresh set. Any other value does
        // nothing.
        if (news == 0) {
            tabBar.tabView.selectLeft(true);
        } else if (news == 1) {
            tabBar.tabView.selectRight();
        } else if (news == 6) {
            tabBar.tabView.selectMiddle();
        } else if (news == 2 || news == 3 || news == 4 || news == 5) {
            tabBar.setLeftButtonVisible(false);
            tabBar.tabView.selectLeft(false);

            if (news == 4) {
                showNews(0, 0);
            } else if (news == 3) {
                showNews(1, 0);
            } else if (news == 5) {
                showNewsFragment(0, 0, true);
            } else {
                showNews(0, 0);
            }
        }
    }

    // 布置新闻的日历栏目
    public void showCalendarFragment() {
        // The tag is set before the lookup, because showFragment reads the same field when
        // deciding whether to add.
        fragmentTag = resemble.StringCipher.decrypt("", "");
        otherFragment = (get.CalendarFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (otherFragment == null) {
            otherFragment = get.CalendarFragment.newInstance(false);
        }
        showFragment(otherFragment);
    }

    public void showFragment(court.BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();

        // 没有添加的情况下，第一次添加
        if (fragmentManager.findFragmentByTag(fragmentTag) == null && !fragment.isAdded()) {
            try {
                transaction.add(R.id.contentFragment, fragment, fragmentTag);
            } catch (IllegalStateException e) {
            }
        }

        // Passing the current fragment again hides and shows it in the same transaction, so it
        // stays visible.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        transaction.commit();

        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }

        fragment.setUserVisibleHint(true);
        currentFragment = fragment;
    }

    public boolean handleBack() {
        // While the calendar is showing, the result comes from its isHeaderReady; in every other
        // case it is true.
        if (currentFragment == otherFragment) {
            if (otherFragment != null) {
                return otherFragment.isHeaderReady();
            }
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void adjustStatusBarHeight() {
        ViewGroup.LayoutParams ret = statusView.getLayoutParams();
        // The spacer is sized to the status bar so the title bar sits below it.
        ret.height = infection.ScreenUtils.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(ret);
    }
}
