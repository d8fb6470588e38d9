/*
 * Hosts one of three child chart fragments in a container and switches among them from a row of
 * period tabs. A tab title comes from a TabAdapter click or the period menu into selectTab, which
 * saves the period index on a background executor, sets currentTag and calls showDetail, showKline
 * or showTimeFragment. Each of those looks up or creates its child under that tag and passes it to
 * showFragment, which hides the previous currentFragment and shows the new one. Symbol and tick
 * updates go to whichever children exist, and some calls reach only the child that is
 * currentFragment. initViews must run before applyTabsLayout or applyNightMode, because those read
 * the views that initViews and initAnim look up.
 */
package is;

import accuse.researcher.die.PriceTitleBar;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import file.TaskExecutor;

import hyh.ph.bn.R;

import paint.negative.evaluation.testify.LoadingAnimView;

import preparation.expense.coast.offer.ColorTextView;

public class ChartIndexFragment extends court.BaseFragment {

    /**
     * Symbol id that is looked up in SymbolCache and passed to every child as a fragment argument.
     */
    public int symbolIndex;
    /**
     * The default of 14 only lasts until setArguments runs, which falls back to 2 when the bundle
     * has no value.
     */
    public int limit = 14;

    /**
     * The child that showFragment showed last. It is null until the first switch, and several
     * methods compare against it by identity to reach only the visible child.
     */
    public court.BaseFragment currentFragment = null;
    /**
     * selectTab sets this before calling a show method, and showFragment uses the same value both
     * to look up an existing child and as the tag when adding one.
     */
    public String currentTag = "";

    public demand.ChartMenuPopup menuDialog;

    public sand.KChartFragment timeFragment;
    public reveal.LineChartFragment detailFragment;
    public confidence.ChartDetailFragment klineFragment;

    public TabAdapter tabAdapter;
    /**
     * Tab titles, one per grid column. In portrait the last entry may be replaced with the current
     * period or with a title chosen from the menu.
     */
    public String[] periods;
    /**
     * In portrait this is the index of the last tab, which opens the period menu and whose title
     * can change.
     */
    public int selectedIndex = 0;
    public boolean tabsPortrait = true;

    public boolean nightMode = true;
    public boolean showAnim = true;
    /**
     * Mirrors setUserVisibleHint. selectTab shows chartDivider only while this is true.
     */
    public boolean userVisible = false;

    /**
     * Title bar that receives tick data in resetTickData and is handed to the time child as its
     * cursor view.
     */
    public PriceTitleBar dataSource;

    public RecyclerView tabs;
    public LinearLayout animLayout;
    public LoadingAnimView kchartAnim;
    public LoadingAnimView viceAnim;

    /**
     * selectTab null-checks this before changing its visibility, so it may stay null.
     */
    public View chartDivider;
    public View tabsDivider;
    public View bottomDivider;
    public View chartLayout;
    public RecyclerView tabsLand;

    /**
     * Packs the three values into a Bundle. Because setArguments is overridden to read them
     * straight back, the fields are filled before any view exists.
     */
    public static synchronized ChartIndexFragment newInstance(int symbolIndex, int limit, boolean showAnim) {
        ChartIndexFragment fragment = new ChartIndexFragment();
        Bundle args = new Bundle();
        args.putInt(resemble.StringDecoder.decode("", ""), symbolIndex);
        args.putInt(resemble.StringDecoder.decode("", ""), limit);
        args.putBoolean(resemble.StringDecoder.decode("", ""), showAnim);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Persisting the new index runs on TaskExecutor, and the view switch below does not wait for
     * it to finish.
     */
    public final void selectTab(final String title) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override public void run() {
                fruit.ChartSettings.getInstance().setIndex(story.ChartSettings.getInstance().periodIndex(title));
                fruit.ChartSettings.getInstance().saveIndex();
            }
        });

        // Each switch first releases the kline child's lists, whichever child is about to be
        // shown.
        if (klineFragment != null) {
            klineFragment.releaseLists();
        }

        // This title shows the detailFragment under TAG_TIME. The divider is shown only while the
        // fragment is visible to the user.
        if (title.equals(art.ResourceHelper.getString(R.string.chart_type_time))) {
            if (chartDivider != null && userVisible) {
                chartDivider.setVisibility(View.VISIBLE);
            }
            currentTag = recent.ChartConstants.TAG_TIME;
            showDetail();
        }
        else if (title.equals(art.ResourceHelper.getString(R.string.chart_type_detail))) {
            if (chartDivider != null) {
                chartDivider.setVisibility(View.GONE);
            }
            currentTag = recent.ChartConstants.TAG_DETAIL;
            setAnimVisible(false);
            showKline();
        }
        else {
            if (chartDivider != null && userVisible) {
                chartDivider.setVisibility(View.VISIBLE);
            }
            currentTag = recent.ChartConstants.TAG_KLINE;
            selectPeriod(title);
            showTimeFragment();
        }
    }

    /**
     * Maps a localized period title to an index from 0 to 9 in ChartPeriod.PERIODS. Both 4-hour
     * labels give 6, and a title that matches nothing keeps 0, the same index as the 1-minute
     * title. The period is stored first, then listeners are notified, then cached K-line data is
     * cleared, so listeners already see the new period.
     */
    public final void selectPeriod(String portraitName) {
        int index = 0;
        if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_1_mins))) {
            index = 0;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_5_mins))) {
            index = 1;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_15_mins))) {
            index = 2;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_30_mins))) {
            index = 3;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_60_mins))) {
            index = 4;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_2_hours))) {
            index = 5;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_4_hours))
            || portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_4_hours_port))) {
            index = 6;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_day))) {
            index = 7;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_week))) {
            index = 8;
        }
        else if (portraitName.equals(art.ResourceHelper.getString(R.string.chart_period_month))) {
            index = 9;
        }

        factory.ChartPeriod match = factory.ChartPeriod.PERIODS[index];
        if (match != null) {
            fruit.ChartState.getInstance().setPeriod(match);
            quietly.ChartEvents.getInstance().notifyPeriodChanged();
            quietly.KLineStore.getInstance().clearData();
        }
    }

    /**
     * Stores the new symbol and limit, pushes the cached model through onModelChanged, then
     * forwards the arguments to each child that exists. Before its update, the visible detail
     * child gets forceRefresh and the visible time child gets skipHiddenRefresh.
     */
    public void updateArgs(int symbolIndex, int limit) {
        this.symbolIndex = symbolIndex;
        this.limit = limit;
        onModelChanged(glance.SymbolCache.getInstance().findById(symbolIndex));

        if (detailFragment != null) {
            if (currentFragment == detailFragment) {
                detailFragment.forceRefresh = true;
            }
            detailFragment.updatePeriod(symbolIndex, limit);
        }

        if (klineFragment != null) {
            klineFragment.setChartArgs(symbolIndex, limit);
        }

        if (timeFragment != null) {
            if (currentFragment == timeFragment) {
                timeFragment.skipHiddenRefresh = true;
            }
            timeFragment.setStock(symbolIndex, limit);
        }
    }

    /**
     * Reads back the values written by newInstance, with defaults 0, 2 and false. It also raises
     * the shared needRefresh flag on every call.
     */
    @Override public void setArguments(Bundle args) {
        super.setArguments(args);
        symbolIndex = getArguments().getInt(resemble.StringDecoder.decode("", ""), 0);
        limit = getArguments().getInt(resemble.StringDecoder.decode("", ""), 2);
        showAnim = getArguments().getBoolean(resemble.StringDecoder.decode("", ""));

        anger.UserSettings.getInstance().needRefresh = true;
    }

    /**
     * Each time the fragment is shown again, the tabs are rebuilt and the saved period is
     * reselected.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshView();
        }
    }

    /**
     * The visible child follows the persisted ChartSettings index. selectTab saves that same index
     * again as a side effect.
     */
    @Override public void refreshView() {
        applyTabsLayout(tabsPortrait);
        selectTab(story.ChartSettings.getInstance().periodName(fruit.ChartSettings.getInstance().getIndex()));
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_chart4_index;
    }

    @Override public void initViews() {
        // nightMode must be read before initAnim, which picks backgrounds and bitmaps from it.
        nightMode = story.ThemeConfig.nightMode;
        tabs = (RecyclerView) rootView.findViewById(R.id.tabs);
        tabsLand = (RecyclerView) rootView.findViewById(R.id.tabs_land);
        tabsDivider = rootView.findViewById(R.id.tabs_divider);
        chartLayout = rootView.findViewById(R.id.chart_kline_layout);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
        initAnim();
        applyNightMode(nightMode);
    }

    /**
     * Does nothing for a null model, and nothing until some child has been shown. The kline child
     * updates only when it is visible. The time and detail children always get the integer parsed
     * from the model, so that field must hold a decimal integer string or parseInt throws
     * NumberFormatException.
     */
    public void refreshFragments(for_.DataItem model) {
        if (model == null) {
            return;
        }

        if (currentFragment != null) {
            if (klineFragment != null && klineFragment == currentFragment) {
                klineFragment.updateChart(model);
            }

            if (timeFragment != null) {
                timeFragment.setTabIndex(Integer.parseInt(
                    model.getString(resemble.StringDecoder.decode("", ""))));
            }

            if (detailFragment != null) {
                detailFragment.applyConfigValue(Integer.parseInt(
                    model.getString(resemble.StringDecoder.decode("", ""))));
            }
        }
    }

    /**
     * Unlike refreshFragments, this does not wait for a child to have been shown. The time and
     * detail children get the parsed value whenever they exist.
     */
    public void onModelChanged(for_.DataItem model) {
        if (klineFragment != null && klineFragment == currentFragment) {
            klineFragment.setBaseData(model);
        }

        if (timeFragment != null) {
            timeFragment.setTabIndex(Integer.parseInt(
                model.getString(resemble.StringDecoder.decode("", ""))));
        }

        if (detailFragment != null) {
            detailFragment.applyConfigValue(Integer.parseInt(
                model.getString(resemble.StringDecoder.decode("", ""))));
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Sets wasResumed only on the child currently shown, and only when that child is the detail or
     * time fragment. The kline child is never touched here.
     */
    public void setCurrentVisible(boolean visible) {
        if (currentFragment != null) {
            if (currentFragment == detailFragment) {
                detailFragment.wasResumed = visible;
            }
        }

        if (currentFragment != null) {
            if (currentFragment == timeFragment) {
                timeFragment.wasResumed = visible;
            }
        }
    }

    /**
     * Refreshes only the visible child. The time child also reloads its detail, and a visible
     * kline child gets nothing.
     */
    public void refreshCurrent() {
        if (detailFragment != null) {
            if (detailFragment == currentFragment) {
                detailFragment.refresh();
            }
        }

        if (timeFragment != null) {
            if (timeFragment == currentFragment) {
                timeFragment.refresh();
                timeFragment.reloadDetail();
            }
        }
    }

    /**
     * An existing time child gets the bar at once. showTimeFragment also hands it over on every
     * show, so a time child created later still receives it.
     */
    public void setDataSource(PriceTitleBar dataSource) {
        this.dataSource = dataSource;
        if (timeFragment != null) {
            timeFragment.setCursorView(dataSource);
        }
    }

    /**
     * Same fan-out as refreshFragments, except that the visible kline child gets the single new
     * item through onNewItem instead of a full updateChart.
     */
    public void onTick(for_.DataItem model) {
        if (model != null) {
            if (currentFragment != null) {
                if (timeFragment != null) {
                    timeFragment.setTabIndex(Integer.parseInt(
                        model.getString(resemble.StringDecoder.decode("", ""))));
                }

                if (detailFragment != null) {
                    detailFragment.applyConfigValue(Integer.parseInt(
                        model.getString(resemble.StringDecoder.decode("", ""))));
                }

                if (klineFragment != null) {
                    if (klineFragment == currentFragment) {
                        klineFragment.onNewItem(model);
                    }
                }
            }
        }
    }

    /**
     * Portrait uses plain background colors and landscape uses drawables, chosen the same way
     * applyNightMode chooses them. The method then shows the matching tab row and loads that
     * orientation's period names.
     */
    public void applyTabsLayout(boolean portrait) {
        tabsPortrait = portrait;
        if (nightMode) {
            if (tabsPortrait) {
                chartLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
                animLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
            }
            else {
                animLayout.setBackgroundResource(R.drawable.chart_kline_night);
                chartLayout.setBackgroundResource(R.drawable.chart_kline_night);
            }
        }
        else {
            if (tabsPortrait) {
                chartLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
                animLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
            }
            else {
                animLayout.setBackgroundResource(R.drawable.chart_kline_light);
                chartLayout.setBackgroundResource(R.drawable.chart_kline_light);
            }

        }
        if (tabsPortrait) {
            tabs.setVisibility(View.VISIBLE);
            tabsLand.setVisibility(View.GONE);
            tabsDivider.setVisibility(View.VISIBLE);

            periods = story.ChartSettings.getInstance().getPortPeriodNames();
            // In portrait the last tab is the menu tab, and the loop checks every entry, the last
            // one included.
            selectedIndex = periods.length - 1;
            boolean found = false;
            for (int i = 0; i <= selectedIndex; i++) {
                if (fruit.ChartSettings.getInstance().getIndex()
                        == story.ChartSettings.getInstance().periodIndex(periods[i])) {
                    found = true;
                    break;
                }
            }
            // the last tab shows the current period when it is not one of the fixed tabs
            if (!found) {
                // Example: with five portrait names, if the stored index matches none of them,
                // periods[4] is replaced by the stored period's name and selectedIndex stays 4.
                periods[selectedIndex] = story.ChartSettings.getInstance()
                        .periodName(fruit.ChartSettings.getInstance().getIndex());
            }
        }
        else {
            tabs.setVisibility(View.GONE);
            tabsLand.setVisibility(View.VISIBLE);
            tabsDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);

            // In landscape selectedIndex keeps its previous value, and no entry is replaced.
            periods = story.ChartSettings.getInstance().getLandPeriodNames();
        }

        // Must follow the periods assignment, because setupTabs sizes the grid by periods.length.
        setupTabs();
    }

    /**
     * One grid column per period puts all tabs in a single row, which needs periods to be
     * non-empty, since GridLayoutManager rejects a span count below 1. Each call builds a fresh
     * adapter with the current highlight, and only the row for the current orientation gets it.
     */
    public final void setupTabs() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, periods.length);
        if (tabsPortrait) {
            if (tabs != null) {
                tabs.setLayoutManager(layoutManager);
                tabAdapter = new TabAdapter(activity);
                tabAdapter.setHighlight(nightMode);
                tabs.setAdapter(tabAdapter);
            }
        }
        else {
            if (tabsLand != null) {
                tabsLand.setLayoutManager(layoutManager);
                tabAdapter = new TabAdapter(activity);
                tabAdapter.setHighlight(nightMode);
                tabsLand.setAdapter(tabAdapter);
            }
        }
    }

    /**
     * The flag is stored even when the views are absent, and the views are recolored only once
     * animLayout exists and the fragment has an activity. The tab backgrounds and the adapter
     * highlight are updated along with the chart backgrounds.
     */
    public void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (animLayout != null && activity != null) {
            if (nightMode) {
                if (tabsPortrait) {
                    chartLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
                    animLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
                }
                else {
                    animLayout.setBackgroundResource(R.drawable.chart_kline_night);
                    chartLayout.setBackgroundResource(R.drawable.chart_kline_night);
                }

                tabs.setBackgroundResource(R.drawable.chart_tab_night);
                tabsLand.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
                tabsDivider.setBackgroundColor(getResources().getColor(R.color.color_night_line_bg));
            }
            else {
                if (tabsPortrait) {
                    chartLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
                    animLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
                }
                else {
                    animLayout.setBackgroundResource(R.drawable.chart_kline_light);
                    chartLayout.setBackgroundResource(R.drawable.chart_kline_light);
                }

                tabs.setBackgroundResource(R.drawable.chart_tab_light);
                tabsLand.setBackgroundColor(getResources().getColor(R.color.color_e));
                tabsDivider.setBackgroundColor(getResources().getColor(R.color.color_chart_line_bg));
            }

            if (tabAdapter != null) {
                tabAdapter.setHighlight(nightMode);
            }
        }
    }

    /**
     * Static entry point used by TabAdapter to open the menu on the outer fragment.
     */
    public static void openMenu(ChartIndexFragment fragment) {
        fragment.showMenu();
    }

    /**
     * Static entry point used by TabAdapter and the menu callback, so a tab click and a menu
     * choice both go through selectTab.
     */
    public static void selectFromAdapter(ChartIndexFragment fragment, String title) {
        fragment.selectTab(title);
    }

    /**
     * Builds the popup once, anchored to the portrait tab row and preselected with the last tab's
     * title. Later calls only update the preselected title. Each call toggles the popup between
     * open and closed.
     */
    public final void showMenu() {
        if(menuDialog == null)
        {
            menuDialog = new demand.ChartMenuPopup(getActivity(), tabs, R.drawable.a_chartmenu_bg,
                periods[selectedIndex], story.ChartSettings.getInstance().getPeriodItems(),
                new approach.OnItemSelectedListener<for_.DataItem>() {
                    // Writes the chosen name into the menu tab, redraws the tabs and then selects
                    // that period. selectedIndex is read when the callback runs, not when the
                    // popup is built.
                    @Override public void onItemSelected(int position, for_.DataItem model) {
                        String title = story.ChartSettings.getInstance().periodItemName(position);
                        periods[selectedIndex] = title;
                        if (tabAdapter != null) {
                            tabAdapter.notifyDataSetChanged();
                        }
                        selectFromAdapter(ChartIndexFragment.this, title);
                    }
                });
        }
        else
        {
            menuDialog.setSelectedTitle(periods[selectedIndex]);
        }

        if (!menuDialog.isOpen()) {
            menuDialog.open();
        }
        else {
            menuDialog.close();
        }
    }

    /**
     * Looks up the animation views and sets their night or light background and bitmaps. It
     * returns early when the layout or the K-line animation view is missing.
     */
    public final void initAnim() {
        animLayout = (LinearLayout) rootView.findViewById(R.id.animLayout);
        kchartAnim = (LoadingAnimView) rootView.findViewById(R.id.kchartAnim);
        viceAnim = (LoadingAnimView) rootView.findViewById(R.id.viceAnim);
        if (animLayout == null) {
            return;
        }
        if (nightMode) {
            if (tabsPortrait) {
                animLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
            }
            else {
                animLayout.setBackgroundResource(R.drawable.chart_kline_night);
            }
        }
        else {
            if (tabsPortrait) {
                animLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
            }
            else {
                animLayout.setBackgroundResource(R.drawable.chart_kline_light);
            }
        }

        if (kchartAnim == null) {
            return;
        }

        if (nightMode) {
            kchartAnim.setImageSrc(three.BitmapUtils.loadBitmap(
                art.ResourceHelper.getContext(), recent.ChartConstants.ANIM_KLINE_NIGHT));
            viceAnim.setImageSrc(three.BitmapUtils.loadBitmap(
                art.ResourceHelper.getContext(), recent.ChartConstants.ANIM_VICE_NIGHT));

        }
        else {
            kchartAnim.setImageSrc(three.BitmapUtils.loadBitmap(
                art.ResourceHelper.getContext(), recent.ChartConstants.ANIM_KLINE_LIGHT));
            viceAnim.setImageSrc(three.BitmapUtils.loadBitmap(
                art.ResourceHelper.getContext(), recent.ChartConstants.ANIM_VICE_LIGHT));
        }
    }

    /**
     * Showing the animation also clears the loading flag on the detail and time children. Hiding
     * it leaves their flags as they are.
     */
    @Override public void onAnimVisibleChanged(Boolean visible) {
        setAnimVisible(visible);
        if (detailFragment != null) {
            if (visible) detailFragment.loading = false;
        }

        if (timeFragment != null) {
            if (visible) timeFragment.loading = false;
        }
    }

    /**
     * The change runs 200 ms later on the layout's message queue, and posted calls run in order,
     * so the last request wins. Each branch acts only on a GONE or VISIBLE state, so repeat calls
     * do nothing and an INVISIBLE layout is left alone.
     */
    public final void setAnimVisible(final boolean visible) {
        if (animLayout == null) {
            return;
        }
        animLayout.postDelayed(new Runnable() {
            @Override public void run() {
                if (visible) {
                    if (animLayout.getVisibility() == View.GONE) {
                        animLayout.setVisibility(View.VISIBLE);
                        viceAnim.setVisibility(View.VISIBLE);
                        kchartAnim.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (animLayout.getVisibility() == View.VISIBLE) {
                        animLayout.setVisibility(View.GONE);
                        viceAnim.setVisibility(View.GONE);
                        kchartAnim.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);
    }

    public void showTimeFragment() {
        // Reusing a child found under TAG_KLINE keeps its state across tab switches. A new child
        // starts with the current symbol and limit.
        timeFragment = (sand.KChartFragment) fragmentManager.findFragmentByTag(currentTag);
        if (timeFragment == null) {
            timeFragment = new sand.KChartFragment();
            Bundle args = new Bundle();
            args.putInt(resemble.StringDecoder.decode("", ""), symbolIndex);
            args.putInt(resemble.StringDecoder.decode("", ""), limit);
            timeFragment.setArguments(args);
        }

        timeFragment.setCursorView(dataSource);
        // The period is pushed only when the previously visible child is a KChartFragment, that
        // is, when switching from one candle period to another.
        if (currentFragment instanceof sand.KChartFragment) {
            timeFragment.setDataSource(fruit.ChartState.getInstance().getPeriod());
        }
        showFragment(timeFragment);
    }

    public void showDetail() {
        detailFragment = (reveal.LineChartFragment) fragmentManager.findFragmentByTag(currentTag);
        if (detailFragment == null) {
            detailFragment = new reveal.LineChartFragment();
            Bundle args = new Bundle();
            args.putInt(resemble.StringDecoder.decode("", ""), symbolIndex);
            args.putInt(resemble.StringDecoder.decode("", ""), limit);
            detailFragment.setArguments(args);
        }
        // The title bar is reloaded with cached tick data before the detail child becomes visible.
        resetTickData();
        showFragment(detailFragment);
    }

    public void showKline() {
        klineFragment = (confidence.ChartDetailFragment) fragmentManager.findFragmentByTag(currentTag);
        if (klineFragment == null) {
            klineFragment = new confidence.ChartDetailFragment();
            Bundle args = new Bundle();
            args.putInt(resemble.StringDecoder.decode("", ""), symbolIndex);
            args.putInt(resemble.StringDecoder.decode("", ""), limit);
            klineFragment.setArguments(args);
        }
        resetTickData();

        showFragment(klineFragment);
    }

    /**
     * Uses the child fragment manager, creating the reference on first use.
     */
    public void showFragment(court.BaseFragment fragment) {

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }

        transaction = fragmentManager.beginTransaction();
        // Adds the fragment only when nothing holds the tag yet and the fragment is not already
        // added. An IllegalStateException from add is swallowed, and the hide and show below still
        // run.
        if (fragmentManager.findFragmentByTag(currentTag) == null) {
            if (!fragment.isAdded()) {
                try {
                    transaction.add(R.id.contentFragment, fragment, currentTag);
                }
                catch (IllegalStateException e) {
                    //ignore it.
                }
            }
        }
        // Hiding the previous child before showing the new one keeps only one child visible. If
        // both are the same fragment, it ends up shown.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        transaction.show(fragment);
        // Commits even after the host state has been saved, so a switch is not rejected late in
        // the lifecycle.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Only in portrait and only with a title bar set. tickLoaded is cleared first, then tick data
     * from the cache is set again when the symbol is found.
     */
    public final void resetTickData() {
        if (dataSource != null && tabsPortrait) {
            dataSource.tickLoaded = false;
            for_.DataItem model =
                glance.SymbolCache.getInstance().findById(symbolIndex);
            if (model != null) {
                dataSource.setTickData(model);
            }
        }
    }

    /**
     * Reads periods, tabsPortrait and selectedIndex from the outer fragment, so any change to them
     * shows up after the next notifyDataSetChanged.
     */
    public class TabAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public boolean highlighted;

        public TabAdapter(Activity activity) {
            this.inflater = LayoutInflater.from(activity);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public int getItemCount() {
            // A null periods array gives an empty list instead of an exception.
            return (periods != null ? periods.length : 0);
        }

        public class TabHolder extends RecyclerView.ViewHolder {

            public ColorTextView title;
            public View line;

            public TabHolder(View v) {
                super(v);
                title = (ColorTextView) v.findViewById(R.id.item_title);
                line = v.findViewById(R.id.item_line);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onItemClick();
                    }
                });
            }

            /**
             * Ignores clicks the ClickGuard throttles and clicks while AppState is locked. In
             * portrait the last tab opens the menu. Any other tab switches only when its period
             * differs from the stored index. The list is always redrawn afterwards.
             */
            public void onItemClick() {
                if (!whether.ClickGuard.canClick()) {
                    return;
                }
                if (arrival.AppState.getInstance().isLocked()) {
                    return;
                }

                // The tag is the Integer position that onBindViewHolder stored, unboxed here.
                int pos = (int) title.getTag();
                // the last portrait tab opens the period menu
                if (tabsPortrait && pos == selectedIndex) {
                    openMenu(ChartIndexFragment.this);
                } else {
                    if (fruit.ChartSettings.getInstance().getIndex()
                            != story.ChartSettings.getInstance().periodIndex(getTitle(pos))) {
                        selectFromAdapter(ChartIndexFragment.this, getTitle((int) title.getTag()));
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            View view = inflater.inflate(R.layout.list_item_chart_tab,
                group, false);
            return new TabHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The highlight flag picks the pair of title colors, the menu tab gets a down arrow,
            // and the tab whose period matches the stored index is drawn selected and bold with
            // its underline selected.
            TabHolder h = (TabHolder) holder;
            if (h.title != null) {
                h.title.setText(getTitle(position));
                h.title.setTag(position);

                if (tabsPortrait) {
                    if (highlighted) {
                        h.title.setColorValue(getResources().getColor(R.color.color_657081),
                            getResources().getColor(R.color.color_e));
                    }
                    else {
                        h.title.setColorValue(getResources().getColor(R.color.color_c),
                            photo.ThemeColors.getInstance().accentA);
                    }
                }
                else {
                    if (highlighted) {
                        h.title.setColorValue(getResources().getColor(R.color.color_657081),
                            getResources().getColor(R.color.color_e));
                    }
                    else {
                        h.title.setColorValue(getResources().getColor(R.color.color_c),
                            photo.ThemeColors.getInstance().accentA);
                    }
                }

                if (tabsPortrait && position == selectedIndex) {
                    h.title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.jku_pro_arraw_down_light, 0);
                } else {
                    h.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                if (fruit.ChartSettings.getInstance().getIndex()
                        == story.ChartSettings.getInstance().periodIndex(getTitle(position))) {
                    h.title.setSelected(true);
                    h.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    h.line.setSelected(true);
                }
                else {
                    h.title.setSelected(false);
                    h.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    h.line.setSelected(false);
                }

            }
        }

        public void setHighlight(boolean highlighted) {
            this.highlighted = highlighted;
            notifyDataSetChanged();
        }

        /**
         * Returns null for a position outside periods, so the caller never indexes out of bounds.
         */
        public String getTitle(int position) {
            if (position < 0 || position >= periods.length) {
                return null;
            }

            return periods[position];
        }

    }


    // set by the chart screen: its button that turns the screen (portrait or landscape), and the layer over the chart
    // that shows while the position panel is up
    public View chartButton;
    public View overlayView;
}
