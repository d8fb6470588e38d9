/*
 * Hosts a candlestick screen made of a main and a vice KChartView. It shares state through
 * singletons: KLineLoader requests and parses bars, KLineStore holds lines, templates and rule
 * sets, and ChartPresenter feeds both views. A load starts in loadChartIfVisible, which raises the
 * loading flag. A bus reply then parses into KLineStore and reaches onDataReady, which fills the
 * presenter with the charts hidden and starts a DelayedRefresh whose RefreshOnUi reveals them.
 * Ticks go through updateChart, which edits the last bar and throttles redraws. drawTitleLines
 * builds the per-chart title rows, and fillChart turns the stock's position records into limit
 * lines on the main chart.
 */
package sand;

import accuse.researcher.die.CursorView;

import activity.PriceFormatter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import article.ChartPresenter;

import charity.article.among.former.ResponseHeader;
import charity.article.block.guess.RuleSet;
import charity.article.legislation.depict.KChartView;
import charity.article.principle.belief.PriceLine;

import circle.involve.fan.IndicatorTemplate;

import criteria.immediately.clean.assault.InterceptLayout;

import effective.myself.something.before.ChartActivity;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import newly.pour.maybe.interest.RuleParam;

import preparation.expense.coast.offer.IndicatorButton;
import preparation.only.simply.minor.IconImageView;

import prominent.affect.reduction.ask.KLineData;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

/**
 * Acts as click listener for the two settings icons, the two indicator button layouts and the
 * arrow view, all registered in bindViews and routed by id in onClick.
 */
public class KChartFragment extends court.BaseFragment implements View.OnClickListener {
    public TextView mainTitle;
    public LinearLayout mainLayout;
    public LinearLayout secondLayout;
    public TextView secondTitle, startText, endText;
    public IndicatorButton mainBtn, secondBtn;
    public RelativeLayout mainBtnLayout, secondBtnLayout, kchartContainer;
    public View secondTopView, secondBottomView, dividerView;
    /**
     * Stock model from StockCache for stockCode, looked up in bindViews and setStock; one of its
     * int fields gives the price digits for the formatter and, in RefreshOnUi, for the main chart.
     */
    public for_.StockInfo chartModel;
    /**
     * Created in bindViews and null before it, which is why most methods test it before pushing
     * templates, data or formatters to the charts.
     */
    public ChartPresenter pan;
    public IconImageView mainSetBtn, secondSetBtn;
    public CursorView cursorView;
    /**
     * Digit count last given to the PriceFormatter; setTabIndex compares against it, so a repeated
     * value does not rebuild the formatter.
     */
    public int tabIndex = 0;
    public ImageView arrowView;
    public InterceptLayout mainScroll;
    /**
     * Formatter shared by the presenter, the title rows and the cursor view; it is replaced by a
     * new instance whenever the digit count changes.
     */
    public PriceFormatter valueMarker;
    public KChartView mainChart;
    public KChartView viceChart;
    /**
     * Interval whose code goes out with each load request and is handed to the presenter in
     * onDataReady; a null value is refilled from ChartConfig before loading.
     */
    public factory.Interval dataSource;
    /**
     * Set when onDataReady finds stored lines or selectStock matches; updateChart edits the last
     * bar only while it is true.
     */
    public boolean hasChartData = false;
    /**
     * Stamped in onDataReady when the presenter gets fresh data; updateChart measures the gap from
     * it to decide whether a redraw may run at once.
     */
    public long lastDrawTime = 0L;
    /**
     * Time of the latest updateChart call, kept in a field so the delayed redraw thread reads the
     * same gap.
     */
    public long now = 0L;
    /**
     * Gap in milliseconds at or below which updateChart delays its redraw instead of posting it at
     * once.
     */
    public long minIntervalMs = 100L;
    public small.Legend titleBuilder;
    /**
     * True while a request is out: loadChartIfVisible and onLoadMore refuse to start another, and
     * updateChart and onDataUpdated hold off. DelayedRefresh, resetCursor and selectStock clear
     * it.
     */
    public boolean loading = false;
    /**
     * Position in IndicatorList of the vice chart's indicator; onViceClick advances it and the
     * index event may set it.
     */
    public int currentIndex = 0;
    /**
     * Last index given to setVisibleCount, -1 before the first call; applyTheme redraws the titles
     * only once it is positive.
     */
    public int visibleCount = -1;
    /**
     * Either this flag or isResumed() lets a tick event redraw the chart, provided the fragment is
     * also visible.
     */
    public boolean wasResumed = false;
    /**
     * Period sent with each load request; setArguments defaults it to 2 and setStock overwrites
     * it.
     */
    public int periodType;
    public int stockCode;
    /**
     * When true, showing the fragment again does not reload the chart; bindViews and the data
     * reply handler reset it to false.
     */
    public boolean skipHiddenRefresh = false;

    public static String logTag = resemble.Texts.text("", "");
    /**
     * Prefix for log lines that append a method name read from stack frame 2 of the current
     * thread.
     */
    public static String logPrefix = resemble.Texts.text("", "") + logTag + resemble.Texts.text("", "");

    /**
     * Stores the interval and immediately tries a load, so callers such as onHiddenChanged get
     * bars for that interval.
     */
    public void setDataSource(factory.Interval dataSource) {
        this.dataSource = dataSource;
        loadChartIfVisible();
    }

    /**
     * Starts a fresh load only when the fragment is shown, the network is up, the app is not
     * locked and no request is already out; otherwise it returns without effect.
     */
    public void loadChartIfVisible() {
        prepareTitles();
        if (!isHidden() && whether.NetworkState.isAvailable() && !arrival.AppState.getInstance().isLocked()) {
            if (this.loading) return;

            if (this.dataSource == null)
                this.dataSource = fruit.ChartConfig.getInstance().getInterval();

            // Clearing the loader's loaded flag lets this request go ahead and re-enables paging
            // in onLoadMore, which returns while the flag is true.
            dangerous.KLineLoader.getInstance().loaded = false;
            if (this.dataSource != null && !dangerous.KLineLoader.getInstance().loaded) {
                // loading is raised before the request so overlapping triggers such as
                // onHiddenChanged and setStock do not send a second one; the last argument is 0
                // here, whereas onLoadMore passes the priceTime of the first stored line.
                this.loading = true;
                setLoadingState(true);
                dangerous.KLineLoader.getInstance().request(this.stockCode, this.periodType, this.dataSource.getCode(), 0);
            }
        }
    }


    public void reloadDetail() {
        // Logs a method name, then re-initialises the presenter if bindViews has created it.
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (pan != null)
            pan.init();
    }

    /**
     * Registers six bus subscriptions, each observed on UiScheduler and handed to addDisposable;
     * load replies, indicator updates, ticks, indicator choices and position refreshes enter the
     * fragment through these handlers.
     */
    @Override
    public void subscribeEvents() {
        addDisposable(idea.EventBus.instance().receive(resemble.Texts.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null) return;
                        // Any data reply re-enables the reload that onHiddenChanged performs when
                        // the fragment is shown.
                        skipHiddenRefresh = false;
                        ResponseHeader result = (ResponseHeader) bundle.getSerializable(resemble.Texts.text("", ""));
                        RuleSet k1 = (RuleSet) bundle.getSerializable(resemble.Texts.text("", ""));
                        RuleSet k2 = (RuleSet) bundle.getSerializable(resemble.Texts.text("", ""));
                        ArrayList lines = (ArrayList) bundle.getSerializable(resemble.Texts.text("", ""));
                        KLineData favor = (KLineData) bundle.getSerializable(resemble.Texts.text("", ""));
                        // Bars are parsed into KLineStore only when the reply carries a payload;
                        // with uiAppend 0 the stored bars are dropped first so the reply replaces
                        // them, otherwise the existing bars are kept, while indicators are cleared
                        // in both cases.
                        if (favor != null) {
                            if (result.uiAppend == 0)
                                quietly.KLineStore.getInstance().clearData();
                            quietly.KLineStore.getInstance().clearIndicators();
                            quietly.KLineStore.getInstance().setSupportScrollList(lines);
                            shoe.Logger.debug(resemble.Texts.text("", "") + quietly.KLineStore.getInstance().dataCount);
                            dangerous.KLineLoader.getInstance().parse(favor);
                            shoe.Logger.debug(resemble.Texts.text("", "") + quietly.KLineStore.getInstance().mainTemplate.mName + resemble.Texts.text("", "") + quietly.KLineStore.getInstance().mainTemplate.mLineList.size());
                        }

                        // A nonzero int here takes a branch that never reaches onDataReady: nShNum
                        // and uiAppend both 0, or a value of 1059, go through resetForStock, which
                        // also blanks titles, hides the arrow and stops the charts loading; any
                        // other value only runs selectStock.
                        if (bundle.getInt(resemble.Texts.text("", "")) != 0) {
                            if (result.nShNum == 0 && result.uiAppend == 0) {
                                resetForStock(bundle.getInt(resemble.Texts.text("", "")));
                            } else {
                                if (bundle.getInt(resemble.Texts.text("", "")) == 1059) {
                                    resetForStock(bundle.getInt(resemble.Texts.text("", "")));
                                } else {
                                    selectStock(bundle.getInt(resemble.Texts.text("", "")));
                                }
                            }
                        } else if (result != null && result.uiCodeID == stockCode && result.uiInterval == fruit.ChartConfig.getInstance().getInterval().getCode()) {
                            // Reached only when the reply matches stockCode and the configured
                            // interval code, so a reply for another stock or interval is parsed
                            // above but not drawn; dataCount goes in as the period argument.
                            onDataReady(result.uiCodeID, quietly.KLineStore.getInstance().dataCount, k1, k2);
                        }
                    }
                }));

        // Indicator-only replies: indicator data is cleared and reparsed while the bars stay, then
        // onDataUpdated applies the two rule sets and redraws.
        addDisposable(idea.EventBus.instance().receive(resemble.Texts.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle != null) {
                            KLineData favor = (KLineData) bundle.getSerializable(resemble.Texts.text("", ""));
                            quietly.KLineStore.getInstance().clearIndicators();
                            dangerous.KLineLoader.getInstance().parse(favor);
                            onDataUpdated((RuleSet) bundle.getSerializable(resemble.Texts.text("", "")), (RuleSet) bundle.getSerializable(resemble.Texts.text("", "")));
                        }
                    }
                }));

        // Tick events for the current stock: the loader merges the tick into the store even while
        // the fragment is hidden, but the chart is redrawn only while resumed and visible.
        addDisposable(idea.EventBus.instance().receive(resemble.Texts.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle != null && bundle.getInt(resemble.Texts.text("", "")) == stockCode) {
                            PriceLine tick1 = (PriceLine) bundle.getSerializable(resemble.Texts.text("", ""));
                            // compute is passed to updateChart as updateReason: positive appends a
                            // bar, 0 replaces the last one, negative changes no bar.
                            int compute = dangerous.KLineLoader.getInstance().update(tick1, (KLineData) bundle.getSerializable(resemble.Texts.text("", "")));
                            if ((wasResumed || isResumed()) && isVisible()) {
                                updateChart(stockCode, compute);
                            }
                        }
                    }
                }));

        // Indicator choice events: after optionally moving currentIndex, indicators for the
        // current stock are reloaded through IndicatorLoader.
        addDisposable(idea.EventBus.instance().receive(resemble.Texts.text("", ""), Integer.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        if (index != -1) // -1 表示不用定到某个技术指标，保持原来的就可以了
                            currentIndex = index;
                        east.IndicatorLoader.getInstance().load(stockCode);
                    }
                }));

        // 重新加载数据的广播
        addDisposable(idea.EventBus.instance().receiveSticky(resemble.Texts.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle integer) throws Exception {
                        shoe.Logger.log(logTag, resemble.Texts.text("", ""));
                        fillChart();
                    }
                }));

        // A second sticky event also rebuilds the position limit lines through fillChart.
        addDisposable(idea.EventBus.instance().receiveSticky(resemble.Texts.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle integer) throws Exception {
                        fillChart();
                    }
                }));
    }

    /**
     * Fills titleBuilder with one row of text for the upper chart when bUpper is set, or the lower
     * chart otherwise, and posts it to mainTitle or secondTitle. The row holds the rule set's
     * parameter defaults, then each indicator line's name and its value at nCurrentIndex in that
     * line's color. Until KLineStore reports ready the builder is only cleared before being
     * posted.
     */
    public final void drawTitleLines(final int nCurrentIndex, final boolean bUpper) {
        titleBuilder.clear();

        if (quietly.KLineStore.getInstance().isReady()) {
            RuleSet candleCharts = null;
            IndicatorTemplate topdownChart = null;
            if (bUpper) {
                candleCharts = quietly.KLineStore.getInstance().mainRuleSet;
                topdownChart = quietly.KLineStore.getInstance().mainTemplate;
            } else {
                candleCharts = quietly.KLineStore.getInstance().viceRuleSet;
                topdownChart = quietly.KLineStore.getInstance().viceTemplate;
            }

            // 先绘制蜡烛线上面 指标线的名字和删格的值
            if (candleCharts != null) {
                // Parameter defaults are formatted and joined with a separator between them, none
                // after the last, and the string is started and ended by fixed texts before being
                // added as one entry.
                if (candleCharts.mParamNum > 0) {
                    String finalS = resemble.Texts.text("", "");
                    for (int i = 0; i < candleCharts.mParamNum; i++) {
                        RuleParam finalParam = candleCharts.mParamList.get(i);
                        if (i != candleCharts.mParamNum - 1) {
                            finalS += beside.NumberUtil.formatDouble(finalParam.mDefaultVal) + resemble.Texts.text("", "");
                        } else {
                            finalS += beside.NumberUtil.formatDouble(finalParam.mDefaultVal);
                        }
                    }
                    finalS += resemble.Texts.text("", "");
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    boolean isFavorites = false;
                    // The host is asked for its favourites state only when it is a ChartActivity;
                    // any other host counts as not favourite.
                    if (activity instanceof ChartActivity) {
                        isFavorites = ((ChartActivity) activity).isFavorites();
                    }
                    if (isFavorites) {
                        titleBuilder.add(finalS, -7893860);
                    } else {
                        titleBuilder.add(finalS, -7893860);
                    }
                }
            }

            // 再绘制蜡烛线上面 指标线的名字和删格的值
            if (topdownChart != null) {
                if (topdownChart.mLineList.size() > 0) {
                    int j = 0;
                    // Each indicator line becomes one entry in its own color: its upper-case name
                    // plus fixed text, then its value if the line has data, then two spaces before
                    // the next entry.
                    for (IndicatorLine finalD : topdownChart.mLineList) {
                        String finalS = "";
                        if (j < topdownChart.mLineList.size()) {
                            if (resemble.Texts.text("", "").equals(topdownChart.mLineList.get(j)) && topdownChart.mLineList.size() == 1) {
                                finalS += topdownChart.mName.toUpperCase() + resemble.Texts.text("", "");
                            } else {
                                finalS += topdownChart.mLineList.get(j).mName.toUpperCase() + resemble.Texts.text("", "");
                            }
                            if (finalD.mLineData.mLines != null && finalD.mLineData.mLines.size() > 0) {
                                // The series is aligned to the end of the bar list, so the bar
                                // index is shifted by the difference in length. Example: 100 bars,
                                // 80 values and nCurrentIndex 50 give 50 - 20 = 30; an index past
                                // the end is clamped to the last value, and a negative one shows
                                // 0.
                                int innerIndex = nCurrentIndex - (quietly.KLineStore.getInstance().lines.size() - finalD.mLineData.mLines.size());
                                if (innerIndex > finalD.mLineData.mLines.size() - 1)
                                    innerIndex = finalD.mLineData.mLines.size() - 1;

                                Double value = 0.0;
                                if (innerIndex < 0) {
                                    value = 0.0;
                                } else {
                                    value = finalD.mLineData.mLines.get(innerIndex);
                                    // Values of magnitude 100000000 or more are shown as 0 rather
                                    // than formatted.
                                    if (value >= 100000000 || value <= -100000000)
                                        value = 0.0;
                                }
                                finalS += valueMarker.format(value);
                            }
                            finalS += "  ";
                        }
                        titleBuilder.add(finalS, finalD.mColor);
                        j++;
                    }
                }
            }
        }

        // titleBuilder is shared by both rows; on the UI thread runOnUiThread runs at once, so in
        // setVisibleCount the upper row's text is read before the lower call clears the builder. A
        // detached fragment skips the update.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bUpper)
                        mainTitle.setText(titleBuilder.getText());
                    else
                        secondTitle.setText(titleBuilder.getText());
                }
            });
        }
    }

    /**
     * Applies a tick to the presenter and schedules a redraw of both charts. The bar edit needs no
     * pending load, a bound main chart, a matching stock code, stored bars and hasChartData; the
     * redraw step below runs whether or not the edit happened.
     */
    public void updateChart(int stockCode, int updateReason) {
        if (!loading && mainChart != null && this.stockCode == stockCode) {
            if (quietly.KLineStore.getInstance().dataCount > 0 && hasChartData) {
                // 更新K线的数据
                let.OhlcValue itemdata = new let.OhlcValue();
                // The newest stored line is copied into an OhlcValue, with prices narrowed from
                // double to float and the time turned into a decimal string.
                itemdata.time = "" + quietly.KLineStore.getInstance().getLastLine().priceTime;
                itemdata.close = (float) quietly.KLineStore.getInstance().getLastLine().lastPrice;
                itemdata.open = (float) quietly.KLineStore.getInstance().getLastLine().openPrice;
                itemdata.high = (float) quietly.KLineStore.getInstance().getLastLine().highPrice;
                itemdata.low = (float) quietly.KLineStore.getInstance().getLastLine().lowPrice;
                itemdata.range = quietly.KLineStore.getInstance().getLastLine().range;
                itemdata.change = quietly.KLineStore.getInstance().getLastLine().changePrice;
                if (pan != null) {
                    // Positive updateReason appends the copy as a new bar, 0 overwrites the last
                    // bar, and a negative value leaves the presenter's bars as they are; both
                    // edits first hand over the current main and vice templates.
                    if (updateReason > 0) {
                        pan.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
                        pan.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
                        pan.appendLine(itemdata);
                        // lines.size() + 1 is past every series, so drawTitleLines clamps each one
                        // to its last value and the titles show the newest numbers.
                        setVisibleCount(quietly.KLineStore.getInstance().lines.size() + 1);
                    } else if (updateReason == 0) {
                        pan.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
                        pan.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
                        pan.updateLine(itemdata);
                        setVisibleCount(quietly.KLineStore.getInstance().lines.size() + 1);
                    }
                }
            }
        }
        // Throttle: the gap is measured from lastDrawTime, which onDataReady sets. Example with
        // minIntervalMs 100: a gap of 250 ms posts the redraw at once; a gap of 40 ms starts a
        // thread that sleeps 40 ms and then posts it.
        now = System.currentTimeMillis();
        shoe.Logger.log(resemble.Texts.text("", ""), resemble.Texts.text("", "") + Math.abs(now - lastDrawTime));
        if (Math.abs(now - lastDrawTime) > minIntervalMs) {
            // A detached fragment has no activity to post to, so the redraw is dropped.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainChart.refreshData();
                    mainChart.invalidate();
                    viceChart.refreshData();
                    viceChart.invalidate();
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An interrupted sleep or any other exception drops this redraw.
                    try {
                        Thread.sleep(Math.abs(now - lastDrawTime));
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainChart.refreshData();
                                mainChart.invalidate();
                                viceChart.refreshData();
                                viceChart.invalidate();
                            }
                        });
                    } catch (Exception ex) {
                    }
                }
            }).start();
        }
    }

    /**
     * Passes the flag to the main chart's setEnabledX and redraws it; the vice chart is left as it
     * is.
     */
    public void setChartEnabled(boolean enabled) {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.Texts.text("", "") + enabled);
        mainChart.setEnabledX(enabled);
        mainChart.invalidate();
    }

    /**
     * Handler for the arrow view: drops highlights on both charts, then resets both to their
     * default position, returning early if either chart is not bound.
     */
    public void onArrowClicked() {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());

            if (mainChart == null || viceChart == null) return;
            clearMarkers();
            mainChart.resetPosition();
            mainChart.invalidate();
            viceChart.resetPosition();
            viceChart.invalidate();

    }

    public void onChartReset() {

    }

    /**
     * Records the index and rebuilds both title rows for it, upper first; callers pass
     * lines.size() + 1 for the newest values or the index the chart reports while scrolling.
     */
    public void setVisibleCount(int count) {
        this.visibleCount = count;
        drawTitleLines(count, true);
        drawTitleLines(count, false);
    }

    /**
     * Binds views from rootView, wires click listeners, builds the presenter and both chart
     * listeners, then sets panel visibility and the height split. initData reads mainBtn and
     * secondBtn, so it needs these views bound first.
     */
    @Override
    public void bindViews() {
        mainScroll = (InterceptLayout) rootView.findViewById(R.id.main_rl);
        mainChart = rootView.findViewById(R.id.kchart_view);
        kchartContainer = rootView.findViewById(R.id.rl_kchart_view);
        secondBottomView = rootView.findViewById(R.id.view_second_bottom);
        secondTopView = rootView.findViewById(R.id.view_second_top);

        viceChart = rootView.findViewById(R.id.vice_chart_view);
        dividerView = rootView.findViewById(R.id.view_divider);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.second_layout);
        mainBtn = (IndicatorButton) rootView.findViewById(R.id.main_btn);
        secondBtn = (IndicatorButton) rootView.findViewById(R.id.second_btn);
        mainTitle = (TextView) rootView.findViewById(R.id.main_title);
        secondTitle = (TextView) rootView.findViewById(R.id.second_title);
        arrowView = (ImageView) rootView.findViewById(R.id.arrow_view);
        startText = (TextView) rootView.findViewById(R.id.start_tv);
        endText = (TextView) rootView.findViewById(R.id.end_tv);

        mainSetBtn = (IconImageView) rootView.findViewById(R.id.main_set_btn);
        secondSetBtn = (IconImageView) rootView.findViewById(R.id.second_set_btn);
        mainBtnLayout = rootView.findViewById(R.id.main_btn_layout);
        secondBtnLayout = rootView.findViewById(R.id.second_btn_layout);

        mainSetBtn.setOnClickListener(this);
        secondSetBtn.setOnClickListener(this);
        mainBtnLayout.setOnClickListener(this);
        secondBtnLayout.setOnClickListener(this);
        arrowView.setOnClickListener(this);

        prepareTitles();

        refreshDetail();
        // The presenter takes both chart views, so it can only be built after they are found.
        pan = new faith.KChartPresenter(mainChart, viceChart, getActivity());


        infection.ScaleHelper.instance().init(getActivity());
        infection.ScaleHelper.instance().setScale(50, getActivity());

        // The vice chart's listener handles its own click and touch and forwards synced points to
        // the main chart; its other callbacks are left empty.
        viceChart.setOnChartStateListenner(new fishing.OnChartStateListener() {

            @Override
            public void onLoadMore(int selectedIndex) {
                return;
            }

            @Override
            public void onCursorMove(double price, PriceLine item) {

            }

            @Override
            public void onViceClick() {
                // Each click steps to the next indicator name, wrapping round: with 5 names, index
                // 4 goes to 0. The choice is saved in ChartConfig before indicators are reloaded
                // for the stock.
                currentIndex = (currentIndex + 1) % story.IndicatorList.getInstance().getNames().length;
                fruit.ChartConfig.getInstance().setViceRuleName(story.IndicatorList.getInstance().getName(currentIndex));
                fruit.ChartConfig.getInstance().save();
                east.IndicatorLoader.getInstance().load(stockCode);
            }

            @Override
            public void onIndexChanged(int visibleCount) {
                return;
            }

            @Override
            public void onCursorModeChanged(boolean loadCompleted) {
                return;
            }

            @Override
            public void onTouch(MotionEvent ev) {
                // The static isTouching flag stays true for every action other than ACTION_UP, and
                // both charts' listeners write the same flag.
                KChartView.isTouching = ev.getAction() != MotionEvent.ACTION_UP;
            }

            @Override
            public void onRangeChanged(int start, int end) {

            }


            @Override
            public void onArrowChanged(boolean show) {
                return;
            }

            @Override
            public void onCursorDismiss() {
                return;
            }

            @Override
            public void onSyncPoints(authority.ChartPoint[] bars) {
                mainChart.syncPoints(bars);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {

            }

        });
        // The main chart's listener drives paging, the cursor view, the arrow and the date labels,
        // and pushes synced points to the vice chart.
        mainChart.setOnChartStateListenner(new fishing.OnChartStateListener() {
            @Override
            public void onLoadMore(int selectedIndex) {
                // Paging needs no pending load, a network, at least one stored line and the loader
                // not marked loaded; selectStock sets that mark, which stops paging until
                // loadChartIfVisible clears it.
                if (loading || !whether.NetworkState.isAvailable()) return;
                PriceLine tick = quietly.KLineStore.getInstance().getLine(0);
                if (tick == null || dangerous.KLineLoader.getInstance().loaded) return;
                prepareTitles();
                loading = true;
                setLoadingState(true);
                // The first stored line's priceTime anchors the page request; loading is raised
                // first so repeated scroll callbacks send one request.
                dangerous.KLineLoader.getInstance().request(stockCode, periodType, dataSource.getCode(), tick.priceTime);
            }

            @Override
            public void onCursorMove(double price, PriceLine item) {
                if (cursorView != null)
                    cursorView.setCursorData(price, item, valueMarker);
            }

            @Override
            public void onViceClick() {
                return;
            }

            @Override
            public void onIndexChanged(int visibleCount) {
                // Title rows follow the index the chart reports while scrolling.
                setVisibleCount(visibleCount);
            }

            @Override
            public void onCursorModeChanged(boolean loadCompleted) {
                if (cursorView != null)
                    cursorView.correctMode = loadCompleted;
            }

            @Override
            public void onTouch(MotionEvent ev) {
                KChartView.isTouching = ev.getAction() != MotionEvent.ACTION_UP;
            }

            @Override
            public void onRangeChanged(int startIndex, int endIndex) {

            }

            @Override
            public void onArrowChanged(boolean show) {
                if (show)
                    arrowView.setVisibility(View.VISIBLE);
                else
                    arrowView.setVisibility(View.GONE);
            }


            @Override
            public void onCursorDismiss() {
                // When the cursor goes away, the cursor view leaves correct mode and is given the
                // StockCache model for stockCode, if there is one.
                if (cursorView == null) return;
                cursorView.correctMode = false;
                for_.StockInfo chartModel = glance.StockCache.getInstance().getStock(stockCode);
                if (chartModel != null)
                    cursorView.setTickData(chartModel);
            }

            @Override
            public void onSyncPoints(authority.ChartPoint[] bars) {
                // Points go to the vice chart only when it exists and the panel setting shows it.
                if (viceChart == null) return;
                if (!fruit.Settings.get().isPanelVisible()) return;
                viceChart.syncPoints(bars);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                // Labels longer than 10 characters lose their first 5 through substring(5), so a
                // 16-character label keeps its last 11. Only start is tested, and end is cut the
                // same way.
                if (start.length() > 10) {
                    startText.setText(start.substring(5));
                    endText.setText(end.substring(5));
                } else {
                    startText.setText(start);
                    endText.setText(end);
                }
            }

        });

        chartModel = glance.StockCache.getInstance().getStock(stockCode);

        updateButtons();
        // A stored boolean preference picks the height split: 8 to 2 when set, 6 to 4 otherwise.
        if (anger.Preferences.getInstance().getBoolean(resemble.Texts.text("", ""), false)) {
            setChartWeights(false, 8, 2);
        } else {
            setChartWeights(false, 6, 4);
        }

        skipHiddenRefresh = false;
    }


    /**
     * Pins the arrow to the bottom-right of its parent, above the main chart's bottom viewport
     * offset, then hides it until onArrowChanged shows it.
     */
    public final void updateArrowLayout() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // getResources() needs the fragment attached, so the right margin from dimension height_e
        // is set only when isAdded().
        if (isAdded())
            params.rightMargin = (int) getResources().getDimension(
                    R.dimen.height_e);

        // Density is cast to int before the multiply: at density 2.75 the extra margin is 2 * 10 =
        // 20 px, not 27.
        params.bottomMargin = (int) mainChart.getViewPortHandler()
                .offsetBottom() + (int) infection.ScreenUtil.getInstance().getDensity(context) * 10;
        arrowView.setLayoutParams(params);

        arrowView.setVisibility(View.GONE);
    }


    public void onMainSetClick() {
        // Passes the configured main rule name and the host activity to JetSelf.openSubAfternoon.
        anger.JetSelf.openSubAfternoon(getActivity(), fruit.ChartConfig.getInstance().getMainRuleName());
    }

    public void onSecondSetClick() {
        // Same as onMainSetClick but with the vice rule name.
        anger.JetSelf.openSubAfternoon(getActivity(), fruit.ChartConfig.getInstance().getViceRuleName());
    }

    public void refreshDetail() {
        // Needs both the main chart and the presenter; until bindViews builds pan it does nothing.
        if (mainChart == null || pan == null) return;
        pan.init();
    }

    public void setLoadingState(boolean bVisible) {
        // The host is cast to ChartActivity, so it must be one; while detached the request is only
        // logged.
        if (getActivity() != null) {
            ((ChartActivity) getActivity()).setLoading(bVisible);
        } else
            shoe.Logger.debug(resemble.Texts.text("", ""));
    }


    /**
     * Sizes the upper area and the lower chart by layout weight, giving each height 0 so the
     * weights decide. The main container and secondTopView share one params object, viceChart and
     * secondBottomView the other, so each pair gets the same weight. bUpdateWindow is only logged.
     */
    public void setChartWeights(boolean bUpdateWindow, float kChartWeight, float volumeWeight) {
        shoe.Logger.log(logTag, bUpdateWindow + resemble.Texts.text("", "") + kChartWeight + resemble.Texts.text("", "") + volumeWeight);
        // 设置k线和量能图的比例


        final LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, kChartWeight);
        kchartContainer.setLayoutParams(firstLayoutParams);
        secondTopView.setLayoutParams(firstLayoutParams);

        final LinearLayout.LayoutParams viceLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, volumeWeight);
        viceChart.setLayoutParams(viceLayoutParams);
        secondBottomView.setLayoutParams(viceLayoutParams);

    }

    public void onMainBtnLayoutClick() {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        showIndicatorMenu();
    }

    /**
     * Both indicator button layouts open the same menu.
     */
    public void onSecondBtnLayoutClick() {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        showIndicatorMenu();
    }

    /**
     * Each call starts a new thread; DelayedRefresh waits 200 ms on it before posting RefreshOnUi,
     * which reveals the charts that onDataReady hid.
     */
    public final void loadInBackground(final RuleSet k1, final RuleSet k2) {
        new Thread(new DelayedRefresh(this, k1, k2)).start();
    }

    /**
     * Passes the flag to the main chart and redraws it; the next two setters follow the same
     * pattern for open price and line.
     */
    public void setVolumeVisible(boolean visible) {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.Texts.text("", "") + visible);
        mainChart.setShowVolume(visible);
        mainChart.invalidate();
    }

    public void setOpenPriceVisible(boolean visible) {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.Texts.text("", "") + visible);
        mainChart.setShowOpenPrice(visible);
        mainChart.invalidate();
    }

    public void setLineVisible(boolean visible) {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.Texts.text("", "") + visible);
        mainChart.setShowLine(visible);
        mainChart.invalidate();
    }

    /**
     * Blanks both titles and makes the arrow INVISIBLE, which keeps its layout space, then runs
     * selectStock and resetCursor.
     */
    public void resetForStock(int stockCode) {
        mainTitle.setText("");
        secondTitle.setText("");
        arrowView.setVisibility(View.INVISIBLE);

        selectStock(stockCode);
        resetCursor();
    }

    public void resetCursor() {
        // Gives interception back to mainScroll, which onDataReady switched off, stops both
        // charts' loading state and clears loading.
        mainScroll.setIntercept(true);
        mainChart.stopLoading();
        viceChart.stopLoading();
        loading = false;
        onChartReset();

    }

    public final void clearMarkers() {
        mainChart.setHighlight(null);
        viceChart.setHighlight(null);
    }

    public void resetCharts() {
        // Replaces both stored rule sets with new instances; applyCandles later swaps in supplied
        // ones when a stored name is null or differs from the configured one.
        quietly.KLineStore.getInstance().mainRuleSet = new RuleSet();
        quietly.KLineStore.getInstance().viceRuleSet = new RuleSet();
    }

    public void setTabIndex(int index) {
        // Rebuilds the formatter only for a new digit count and only once pan exists; otherwise
        // tabIndex is left unchanged, so a later call with the same index still applies it.
        if (index != tabIndex) {
            if (pan != null) {
                valueMarker = new PriceFormatter(0, index);
                pan.setFormatter(valueMarker);
                tabIndex = index;
                pan.setDigits(index);

                clearMarkers();
                // Markers are cleared and titles redrawn so every shown value uses the new digits.
                setVisibleCount(quietly.KLineStore.getInstance().lines.size() + 1);
            }
        }
    }

    /**
     * Colors the right, left and X axes and the border of one chart for night or day; axes the
     * chart does not return are skipped, and postInvalidate schedules the redraw from any thread.
     */
    public final void applyChartTheme(final KChartView chart, final boolean nightMode) {
        ago.ChartAxis leftAxis = chart.getAxisLeft();
        overlook.RightAxis rightAxis = chart.getAxisRight();
        ago.ChartAxis xAxis = chart.getXAxis();

        if (nightMode) {
            if (rightAxis != null) {
                rightAxis.setLineColor(getResources().getColor(R.color.color_night_line));
                rightAxis.setLabelColor(getResources().getColor(R.color.color_night_text));
            }
            if (leftAxis != null) {
                leftAxis.setLineColor(getResources().getColor(R.color.color_night_line));
            }
            if (xAxis != null) {
                xAxis.setLineColor(getResources().getColor(R.color.color_night_line));
            }
            chart.setBorderColor(getResources().getColor(R.color.color_night_line));
        } else {
            if (rightAxis != null) {
                rightAxis.setLineColor(getResources().getColor(R.color.color_line));
                rightAxis.setLabelColor(getResources().getColor(R.color.color_text));
            }
            if (leftAxis != null) {
                leftAxis.setLineColor(getResources().getColor(R.color.color_line));
            }
            if (xAxis != null) {
                xAxis.setLineColor(getResources().getColor(R.color.color_line));
            }
            // In day mode the border takes the theme background color instead of the line color.
            chart.setBorderColor(aware.ThemeColors.getInstance().backgroundColor);
        }
        chart.postInvalidate();
    }

    public void applyTheme(boolean nightMode) {
        if (nightMode) {
            mainBtnLayout.setBackgroundResource(R.drawable.chart_indic_btn_bg_night);
            secondBtnLayout.setBackgroundResource(R.drawable.chart_indic_btn_bg_night);
            startText.setTextColor(getResources().getColor(R.color.color_night_text));
            endText.setTextColor(getResources().getColor(R.color.color_night_text));
        } else {
            mainBtnLayout.setBackgroundResource(R.drawable.chart_indic_btn_bg);
            secondBtnLayout.setBackgroundResource(R.drawable.chart_indic_btn_bg);
            startText.setTextColor(getResources().getColor(R.color.color_night_text));
            endText.setTextColor(getResources().getColor(R.color.color_night_text));
        }

        // Title rows are redrawn only after setVisibleCount has run at least once with a positive
        // index.
        if (visibleCount > 0)
            setVisibleCount(visibleCount);
        applyChartTheme(mainChart, nightMode);
        applyChartTheme(viceChart, nightMode);
    }

    public final void showIndicatorMenu() {
        shoe.Logger.log(resemble.Texts.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());

            // the indicator panel of the full screen is the built indicator screen (pie.ChartIndicatorDialog is its copy)
            anger.JetSelf.openLegendGrass(getActivity());

    }

    /**
     * Switches the fragment to another stock and period. Stored bars and indicators are cleared
     * first, even when views are not bound yet; in that case the method stops right after the
     * clear.
     */
    public void setStock(int stockCode, int periodType) {
        this.stockCode = stockCode;
        this.periodType = periodType;
        this.chartModel = glance.StockCache.getInstance().getStock(stockCode);
        quietly.KLineStore.getInstance().clearData();
        quietly.KLineStore.getInstance().clearIndicators();
        if (mainBtn == null) return;
        if (chartModel != null) {
            if (pan != null) {
                // The formatter's digits come from the stock model and tabIndex follows them, so
                // setTabIndex later compares against the current value.
                valueMarker = new PriceFormatter(0, this.chartModel.getInt(resemble.Texts.text("", "")));
                pan.setFormatter(valueMarker);
                tabIndex = valueMarker.digits;
            }
        }

        // A hidden fragment does not load now; onHiddenChanged reloads when it is shown.
        if (!isHidden()) {
            loadChartIfVisible();
        }
    }


    /**
     * Reads the stock code (default 0) and period (default 2) from the new arguments;
     * getArguments() returns the bundle just set, so a null bundle fails here.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        this.stockCode = getArguments().getInt(resemble.Texts.text("", ""), 0);
        this.periodType = getArguments().getInt(resemble.Texts.text("", ""), 2);
    }


    /**
     * Applies rule sets and refreshed indicators without new bars: buttons, rule sets and titles
     * update first, then the presenter redraws with the current templates. loading is raised
     * around the synchronous redraw, which is skipped while a load is pending or a chart or
     * template is missing.
     */
    public void onDataUpdated(RuleSet k1, RuleSet k2) {
        updateButtons();
        applyCandles(k1, k2);
        setVisibleCount(quietly.KLineStore.getInstance().lines.size() + 1);

        if (!loading && mainChart != null && viceChart != null && quietly.KLineStore.getInstance().mainTemplate != null && quietly.KLineStore.getInstance().viceTemplate != null) {
            loading = true;
            pan.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
            pan.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
            pan.redraw();
            mainChart.invalidate();
            viceChart.invalidate();
            loading = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_k;
    }

    public void selectStock(int code) {
        // Clears loading, then marks the stock as having chart data only when its code, as a
        // string, equals a fixed text. In that case the loader is marked loaded, which blocks
        // paging in onLoadMore, the loading indicator goes away and the title shows a text from
        // the session filter.
        loading = false;
        anger.SessionStore.getInstance().getFilter().optString(resemble.Texts.text("", ""));
        if (resemble.Texts.text("", "").equals("" + code)) {
            dangerous.KLineLoader.getInstance().loaded = true;
            hasChartData = true;
            setLoadingState(false);
            setTitleText(anger.SessionStore.getInstance().getFilter().optString(resemble.Texts.text("", "")));
        } else {
            // Any other code clears hasChartData, so updateChart stops editing bars until
            // onDataReady finds lines.
            hasChartData = false;
        }
        onChartReset();
    }




    /**
     * Sets the interval and creates titleBuilder, which drawTitleLines needs, sets the formatter
     * when model and presenter exist, takes the vice indicator index from ChartConfig and labels
     * the buttons. If KLineStore is already ready the chart is drawn from it at once with the
     * stored rule sets; otherwise a load is requested.
     */
    @Override
    public void initData() {
        dataSource = fruit.ChartConfig.getInstance().getInterval();
        titleBuilder = new small.Legend();
        if (chartModel != null) {
            if (pan != null) {
                valueMarker = new PriceFormatter(0, chartModel.getInt(resemble.Texts.text("", "")));
                pan.setFormatter(valueMarker);
                tabIndex = valueMarker.digits;
            }
        }
        // This index is where onViceClick starts cycling from.
        currentIndex = story.IndicatorList.getInstance().indexOf(fruit.ChartConfig.getInstance().getViceRuleName());
        mainBtn.setText(fruit.ChartConfig.getInstance().getMainRuleName());
        secondBtn.setText(fruit.ChartConfig.getInstance().getViceRuleName());

        if (quietly.KLineStore.getInstance().isReady()) {
            onDataReady(stockCode, 0, quietly.KLineStore.getInstance().mainRuleSet, quietly.KLineStore.getInstance().viceRuleSet);
        } else {
            loadChartIfVisible();
        }

        // The theme follows the static isDark flag of IndicatorList.
        applyTheme(story.IndicatorList.isDark);
    }

    // 更新按钮状态
    public final void updateButtons() {
        // The panel setting decides the lower chart layout, its divider and whether the
        // presenter's cursor is enabled.
        if (fruit.Settings.get().isPanelVisible()) {
            dividerView.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
        } else {
            secondLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        if (pan != null) {
            pan.setCursorEnabled(fruit.Settings.get().isPanelVisible());
        }
    }

    @Override
    public void onClick(View view) {
        // Routes clicks by view id to the five handlers; other ids are ignored.
        if (view.getId() == R.id.main_set_btn) {

            this.onMainSetClick();

        } else if (view.getId() == R.id.second_set_btn) {

            this.onSecondSetClick();

        } else if (view.getId() == R.id.main_btn_layout) {

            this.onMainBtnLayoutClick();

        } else if (view.getId() == R.id.second_btn_layout) {

            this.onSecondBtnLayoutClick();

        } else if (view.getId() == R.id.arrow_view) {

            this.onArrowClicked();

        }
    }


    /**
     * Highlights are cleared on every hide and show; on show the chart reloads with the configured
     * interval unless skipHiddenRefresh is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        clearMarkers();
        if (!hidden) {
            if (!skipHiddenRefresh) {
                setDataSource(fruit.ChartConfig.getInstance().getInterval());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void prepareTitles() {

    }

    /**
     * Hands stored bars and templates to the presenter and starts the delayed reveal. A call for
     * another code, or before mainChart is bound, returns at once.
     */
    public void onDataReady(int code, int period, RuleSet k1, RuleSet k2) {
        if (mainChart == null || code != this.stockCode) return;

        // With bars present, both charts are hidden while the presenter is filled and RefreshOnUi
        // makes them visible again; the vice chart is touched only when the panel setting shows
        // it.
        if (quietly.KLineStore.getInstance().lines.size() > 0) {
            hasChartData = true;
            mainChart.setVisibility(View.INVISIBLE);
            if (fruit.Settings.get().isPanelVisible()) {
                viceChart.setVisibility(View.INVISIBLE);
            }

            // Interception is switched off while data is shown; resetCursor switches it back on.
            if (mainScroll != null)
                mainScroll.setIntercept(false);

            if (pan != null) {
                pan.setData(quietly.KLineStore.getInstance().lines);
                pan.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
                pan.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);

                pan.setCodeInfo(this.stockCode, this.periodType, this.dataSource.getCode());
                // This stamp is what updateChart's throttle measures against.
                this.lastDrawTime = System.currentTimeMillis();
            }
        }

        // The delayed refresh also runs with no bars, so the loading flag and indicator are still
        // cleared.
        loadInBackground(k1, k2);
    }

    // 读取明细记录，保留最近五条，并把各组数值的极值交给主图
    public void fillChart() {
        try {
            position.PositionList records = glance.StockCache.getInstance().getPositions(stockCode);
            // With no records the limit lines are cleared with null rows and four zeros.
            if (records.size() == 0) {
                if (mainChart != null) {
                    mainChart.setLimitLines(null, 0.0F, 0.0F, 0.0F, 0.0F);
                }
                return;
            }
            List<Float> firstValues = new ArrayList<>();
            List<Float> secondValues = new ArrayList<>();
            List<Float> thirdValues = new ArrayList<>();
            List<Float> fourthValues = new ArrayList<>();
            List rows = new ArrayList<>();
            // Every record adds a row of three texts; records whose int field is 1 feed the first
            // and second value lists, all others the third and fourth. Null, empty and one fixed
            // text are skipped.
            for (int i = 0; i < records.size(); i++) {
                HashMap row = new HashMap<>();
                row.put(resemble.Texts.text("", ""),
                        records.get(i).getString(resemble.Texts.text("", "")));
                row.put(resemble.Texts.text("", ""),
                        records.get(i).getString(resemble.Texts.text("", "")));
                row.put(resemble.Texts.text("", ""),
                        records.get(i).getString(resemble.Texts.text("", "")));
                rows.add(row);
                if (records.get(i).getInt(resemble.Texts.text("", "")) == 1) {
                    if (records.get(i).getString(resemble.Texts.text("", "")) != null
                            && records.get(i).getString(resemble.Texts.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.Texts.text("", ""))
                            .equals(resemble.Texts.text("", ""))) {
                        firstValues.add(Float.valueOf(beside.NumberUtil.parseFloat(records.get(i)
                                .getString(resemble.Texts.text("", "")))));
                    }
                    if (records.get(i).getString(resemble.Texts.text("", "")) != null
                            && records.get(i).getString(resemble.Texts.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.Texts.text("", ""))
                            .equals(resemble.Texts.text("", ""))) {
                        secondValues.add(Float.valueOf(beside.NumberUtil.parseFloat(records.get(i)
                                .getString(resemble.Texts.text("", "")))));
                    }
                } else {
                    if (records.get(i).getString(resemble.Texts.text("", "")) != null
                            && records.get(i).getString(resemble.Texts.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.Texts.text("", ""))
                            .equals(resemble.Texts.text("", ""))) {
                        thirdValues.add(Float.valueOf(beside.NumberUtil.parseFloat(records.get(i)
                                .getString(resemble.Texts.text("", "")))));
                    }
                    if (records.get(i).getString(resemble.Texts.text("", "")) != null
                            && records.get(i).getString(resemble.Texts.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.Texts.text("", ""))
                            .equals(resemble.Texts.text("", ""))) {
                        fourthValues.add(Float.valueOf(beside.NumberUtil.parseFloat(records.get(i)
                                .getString(resemble.Texts.text("", "")))));
                    }
                }
            }
            if (rows.size() == 0) {
                return;
            }
            // Rows are cut to the last five through subList: 7 records keep indices 2 to 6. The
            // extremes below still cover every record, not only these five.
            if (rows.size() > 5) {
                rows = rows.subList(rows.size() - 5, rows.size());
            }
            if (mainChart != null) {
                // The first and fourth lists give their minimum, the second and third their
                // maximum, and an empty list gives 0. Example: first values 3.2 and 2.9 give 2.9,
                // second values 5.0 and 5.4 give 5.4.
                mainChart.setLimitLines(rows,
                        firstValues.size() == 0 ? 0.0F
                        : (firstValues.size() > 1 ? Collections.min(firstValues) : firstValues.get(0)).floatValue(),
                        secondValues.size() == 0 ? 0.0F
                        : (secondValues.size() > 1 ? Collections.max(secondValues) : secondValues.get(0)).floatValue(),
                        thirdValues.size() == 0 ? 0.0F
                        : (thirdValues.size() > 1 ? Collections.max(thirdValues) : thirdValues.get(0)).floatValue(),
                        fourthValues.size() == 0 ? 0.0F
                        : (fourthValues.size() > 1 ? Collections.min(fourthValues) : fourthValues.get(0)).floatValue());
            }
        } catch (Exception e) {
            // A lookup or parse failure is logged and leaves the limit lines as they were.
            shoe.Logger.log(logTag, resemble.Texts.text("", "") + e.getMessage());
        }
    }

    /**
     * Swaps the store's main and vice rule sets for the first and second arguments only when the
     * stored name is null or differs from the name configured in ChartConfig, clearing the old
     * parameter list first. The buttons are relabelled either way.
     */
    public final void applyCandles(RuleSet k1, RuleSet k2) {
        if (quietly.KLineStore.getInstance().mainRuleSet.mName == null || !quietly.KLineStore.getInstance().mainRuleSet.mName.equals(fruit.ChartConfig.getInstance().getMainRuleName())) {
            quietly.KLineStore.getInstance().mainRuleSet.mParamList.clear();
            quietly.KLineStore.getInstance().mainRuleSet = k1;
        }

        if (quietly.KLineStore.getInstance().viceRuleSet.mName == null || !quietly.KLineStore.getInstance().viceRuleSet.mName.equals(fruit.ChartConfig.getInstance().getViceRuleName())) {
            quietly.KLineStore.getInstance().viceRuleSet.mParamList.clear();
            quietly.KLineStore.getInstance().viceRuleSet = k2;
        }

        mainBtn.setText(fruit.ChartConfig.getInstance().getMainRuleName());
        secondBtn.setText(fruit.ChartConfig.getInstance().getViceRuleName());
    }

    public void setCursorView(CursorView cursorView) {
        // May stay null; every cursor callback checks for it.
        this.cursorView = cursorView;
    }

    /**
     * These static wrappers let RefreshOnUi call updateArrowLayout and applyCandles on a given
     * fragment.
     */
    public static void updateArrowLayoutStatic(KChartFragment fragment) {
        fragment.updateArrowLayout();
    }

    public static void applyCandlesStatic(KChartFragment fragment, RuleSet k1, RuleSet k2) {
        fragment.applyCandles(k1, k2);
    }

    // the word the quote server gives for a product with no more periods, shown over the chart
    public void setTitleText(String text) {
        // Null or empty text leaves the current title in place.
        if (mainTitle != null && text != null && !text.isEmpty()) {
            mainTitle.setText(text);
        }
    }
}
