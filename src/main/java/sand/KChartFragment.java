package sand;

import accuse.researcher.die.CursorView;

import activity.ValueFormatter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import article.ChartPresenter;

import charity.article.among.former.KLineResponse;
import charity.article.block.guess.CandleIndicator;
import charity.article.legislation.depict.KChartView;
import charity.article.principle.belief.TickData;

import circle.involve.fan.LineIndicator;

import criteria.immediately.clean.assault.InterceptLayout;

import effective.myself.something.before.ChartActivity;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import newly.pour.maybe.interest.IndicatorParam;

import preparation.expense.coast.offer.IndicatorButton;
import preparation.only.simply.minor.SettingButton;

import prominent.affect.reduction.ask.QuoteData;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

public class KChartFragment extends court.BaseFragment implements View.OnClickListener {
    public TextView mainTitle;
    public LinearLayout mainLayout;
    public LinearLayout secondLayout;
    public TextView secondTitle, startText, endText;
    public IndicatorButton mainBtn, secondBtn;
    public RelativeLayout mainBtnLayout, secondBtnLayout, kchartContainer;
    public View secondTopView, secondBottomView, dividerView;
    public for_.StockModel chartModel;
    public ChartPresenter pan;
    public SettingButton mainSetBtn, secondSetBtn;
    public CursorView cursorView;
    public int tabIndex = 0;
    public ImageView arrowView;
    public InterceptLayout mainScroll;
    public ValueFormatter valueMarker;
    public KChartView mainChart;
    public KChartView viceChart;
    public factory.ChartSource dataSource;
    public boolean hasChartData = false;
    public long lastDrawTime = 0L;
    public long now = 0L;
    public long minIntervalMs = 100L;
    public small.TitleBuilder titleBuilder;
    public boolean loading = false;
    public int currentIndex = 0;
    public int visibleCount = -1;
    public boolean wasResumed = false;
    public int periodType;
    public int stockCode;
    public boolean skipHiddenRefresh = false;

    public static String logTag = resemble.StringTable.text("", "");
    public static String logPrefix = resemble.StringTable.text("", "") + logTag + resemble.StringTable.text("", "");

    public void setDataSource(factory.ChartSource dataSource) {
        this.dataSource = dataSource;
        loadChartIfVisible();
    }

    public void loadChartIfVisible() {
        prepareTitles();
        if (!isHidden() && whether.NetState.isReady() && !arrival.AppState.instance().isBusy()) {
            if (this.loading) return;

            if (this.dataSource == null)
                this.dataSource = fruit.ChartSettings.instance().currentFactory();

            dangerous.ChartRequester.instance().loading = false;
            if (this.dataSource != null && !dangerous.ChartRequester.instance().loading) {
                this.loading = true;
                setLoadingState(true);
                dangerous.ChartRequester.instance().request(this.stockCode, this.periodType, this.dataSource.code(), 0);
            }
        }
    }


    public void reloadDetail() {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (pan != null)
            pan.refresh();
    }

    @Override
    public void subscribeEvents() {
        subscribe(idea.EventBus.instance().receive(resemble.StringTable.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null) return;
                        skipHiddenRefresh = false;
                        KLineResponse result = (KLineResponse) bundle.getSerializable(resemble.StringTable.text("", ""));
                        CandleIndicator k1 = (CandleIndicator) bundle.getSerializable(resemble.StringTable.text("", ""));
                        CandleIndicator k2 = (CandleIndicator) bundle.getSerializable(resemble.StringTable.text("", ""));
                        ArrayList lines = (ArrayList) bundle.getSerializable(resemble.StringTable.text("", ""));
                        QuoteData favor = (QuoteData) bundle.getSerializable(resemble.StringTable.text("", ""));
                        if (favor != null) {
                            if (result.uiAppend == 0)
                                quietly.ChartData.instance().reset();
                            quietly.ChartData.instance().refresh();
                            quietly.ChartData.instance().setLines(lines);
                            shoe.Logger.debug(resemble.StringTable.text("", "") + quietly.ChartData.instance().period);
                            dangerous.ChartRequester.instance().setFavor(favor);
                            shoe.Logger.debug(resemble.StringTable.text("", "") + quietly.ChartData.instance().upperLine.mName + resemble.StringTable.text("", "") + quietly.ChartData.instance().upperLine.mLineList.size());
                        }

                        if (bundle.getInt(resemble.StringTable.text("", "")) != 0) {
                            if (result.nShNum == 0 && result.uiAppend == 0) {
                                resetForStock(bundle.getInt(resemble.StringTable.text("", "")));
                            } else {
                                if (bundle.getInt(resemble.StringTable.text("", "")) == 1059) {
                                    resetForStock(bundle.getInt(resemble.StringTable.text("", "")));
                                } else {
                                    selectStock(bundle.getInt(resemble.StringTable.text("", "")));
                                }
                            }
                        } else if (result != null && result.uiCodeID == stockCode && result.uiInterval == fruit.ChartSettings.instance().currentFactory().code()) {
                            onDataReady(result.uiCodeID, quietly.ChartData.instance().period, k1, k2);
                        }
                    }
                }));

        subscribe(idea.EventBus.instance().receive(resemble.StringTable.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle != null) {
                            QuoteData favor = (QuoteData) bundle.getSerializable(resemble.StringTable.text("", ""));
                            quietly.ChartData.instance().refresh();
                            dangerous.ChartRequester.instance().setFavor(favor);
                            onDataUpdated((CandleIndicator) bundle.getSerializable(resemble.StringTable.text("", "")), (CandleIndicator) bundle.getSerializable(resemble.StringTable.text("", "")));
                        }
                    }
                }));

        subscribe(idea.EventBus.instance().receive(resemble.StringTable.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle != null && bundle.getInt(resemble.StringTable.text("", "")) == stockCode) {
                            TickData tick1 = (TickData) bundle.getSerializable(resemble.StringTable.text("", ""));
                            int compute = dangerous.ChartRequester.instance().compute(tick1, (QuoteData) bundle.getSerializable(resemble.StringTable.text("", "")));
                            if ((wasResumed || isResumed()) && isVisible()) {
                                updateChart(stockCode, compute);
                            }
                        }
                    }
                }));

        subscribe(idea.EventBus.instance().receive(resemble.StringTable.text("", ""), Integer.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        if (index != -1) // -1 表示不用定到某个技术指标，保持原来的就可以了
                            currentIndex = index;
                        east.ChartRefresher.instance().refresh(stockCode);
                    }
                }));

        // 重新加载数据的广播
        subscribe(idea.EventBus.instance().receiveSticky(resemble.StringTable.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle integer) throws Exception {
                        shoe.Logger.log(logTag, resemble.StringTable.text("", ""));
                        fillChart();
                    }
                }));

        subscribe(idea.EventBus.instance().receiveSticky(resemble.StringTable.text("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.instance())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle integer) throws Exception {
                        fillChart();
                    }
                }));
    }

    public final void drawTitleLines(final int nCurrentIndex, final boolean bUpper) {
        titleBuilder.reset();

        if (quietly.ChartData.instance().hasData()) {
            CandleIndicator candleCharts = null;
            LineIndicator topdownChart = null;
            if (bUpper) {
                candleCharts = quietly.ChartData.instance().upperCandle;
                topdownChart = quietly.ChartData.instance().upperLine;
            } else {
                candleCharts = quietly.ChartData.instance().lowerCandle;
                topdownChart = quietly.ChartData.instance().lowerLine;
            }

            // 先绘制蜡烛线上面 指标线的名字和删格的值
            if (candleCharts != null) {
                if (candleCharts.mParamNum > 0) {
                    String finalS = resemble.StringTable.text("", "");
                    for (int i = 0; i < candleCharts.mParamNum; i++) {
                        IndicatorParam finalParam = candleCharts.mParamList.get(i);
                        if (i != candleCharts.mParamNum - 1) {
                            finalS += beside.NumberUtils.format(finalParam.mDefaultVal) + resemble.StringTable.text("", "");
                        } else {
                            finalS += beside.NumberUtils.format(finalParam.mDefaultVal);
                        }
                    }
                    finalS += resemble.StringTable.text("", "");
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    boolean isFavorites = false;
                    if (activity instanceof ChartActivity) {
                        isFavorites = ((ChartActivity) activity).isFavorites();
                    }
                    if (isFavorites) {
                        titleBuilder.append(finalS, -7893860);
                    } else {
                        titleBuilder.append(finalS, -7893860);
                    }
                }
            }

            // 再绘制蜡烛线上面 指标线的名字和删格的值
            if (topdownChart != null) {
                if (topdownChart.mLineList.size() > 0) {
                    int j = 0;
                    for (IndicatorLine finalD : (ArrayList<IndicatorLine>) topdownChart.mLineList) {
                        String finalS = "";
                        if (j < topdownChart.mLineList.size()) {
                            if (resemble.StringTable.text("", "").equals(topdownChart.mLineList.get(j)) && topdownChart.mLineList.size() == 1) {
                                finalS += topdownChart.mName.toUpperCase() + resemble.StringTable.text("", "");
                            } else {
                                finalS += ((IndicatorLine) topdownChart.mLineList.get(j)).mName.toUpperCase() + resemble.StringTable.text("", "");
                            }
                            if (finalD.mLineData.mLines != null && finalD.mLineData.mLines.size() > 0) {
                                int innerIndex = nCurrentIndex - (quietly.ChartData.instance().lines.size() - finalD.mLineData.mLines.size());
                                if (innerIndex > finalD.mLineData.mLines.size() - 1)
                                    innerIndex = finalD.mLineData.mLines.size() - 1;

                                Double value = 0.0;
                                if (innerIndex < 0) {
                                    value = 0.0;
                                } else {
                                    value = (Double) finalD.mLineData.mLines.get(innerIndex);
                                    if (value >= 100000000 || value <= -100000000)
                                        value = 0.0;
                                }
                                finalS += valueMarker.format(value);
                            }
                            finalS += "  ";
                        }
                        titleBuilder.append(finalS, finalD.mColor);
                        j++;
                    }
                }
            }
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bUpper)
                        mainTitle.setText(titleBuilder.build());
                    else
                        secondTitle.setText(titleBuilder.build());
                }
            });
        }
    }

    public void updateChart(int stockCode, int updateReason) {
        if (!loading && mainChart != null && this.stockCode == stockCode) {
            if (quietly.ChartData.instance().period > 0 && hasChartData) {
                // 更新K线的数据
                let.BarItem itemdata = new let.BarItem();
                itemdata.time = "" + quietly.ChartData.instance().currentTick().priceTime;
                itemdata.close = (float) quietly.ChartData.instance().currentTick().lastPrice;
                itemdata.open = (float) quietly.ChartData.instance().currentTick().openPrice;
                itemdata.high = (float) quietly.ChartData.instance().currentTick().highPrice;
                itemdata.low = (float) quietly.ChartData.instance().currentTick().lowPrice;
                itemdata.range = quietly.ChartData.instance().currentTick().range;
                itemdata.change = quietly.ChartData.instance().currentTick().changePrice;
                if (pan != null) {
                    if (updateReason > 0) {
                        pan.setUpperLine(quietly.ChartData.instance().upperLine);
                        pan.setLowerLine(quietly.ChartData.instance().lowerLine);
                        pan.showDetail(itemdata);
                        setVisibleCount(quietly.ChartData.instance().lines.size() + 1);
                    } else if (updateReason == 0) {
                        pan.setUpperLine(quietly.ChartData.instance().upperLine);
                        pan.setLowerLine(quietly.ChartData.instance().lowerLine);
                        pan.showDetailAt(itemdata);
                        setVisibleCount(quietly.ChartData.instance().lines.size() + 1);
                    }
                }
            }
        }
        now = System.currentTimeMillis();
        shoe.Logger.log(resemble.StringTable.text("", ""), resemble.StringTable.text("", "") + Math.abs(now - lastDrawTime));
        if (Math.abs(now - lastDrawTime) > minIntervalMs) {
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

    public void setChartEnabled(boolean enabled) {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.StringTable.text("", "") + enabled);
        mainChart.setEnabledX(enabled);
        mainChart.invalidate();
    }

    public void onArrowClicked() {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());

            if (mainChart == null || viceChart == null) return;
            clearMarkers();
            mainChart.resetScale();
            mainChart.invalidate();
            viceChart.resetScale();
            viceChart.invalidate();

    }

    public void onChartReset() {

    }

    public void setVisibleCount(int count) {
        this.visibleCount = count;
        drawTitleLines(count, true);
        drawTitleLines(count, false);
    }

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

        mainSetBtn = (SettingButton) rootView.findViewById(R.id.main_set_btn);
        secondSetBtn = (SettingButton) rootView.findViewById(R.id.second_set_btn);
        mainBtnLayout = rootView.findViewById(R.id.main_btn_layout);
        secondBtnLayout = rootView.findViewById(R.id.second_btn_layout);

        mainSetBtn.setOnClickListener(this);
        secondSetBtn.setOnClickListener(this);
        mainBtnLayout.setOnClickListener(this);
        secondBtnLayout.setOnClickListener(this);
        arrowView.setOnClickListener(this);

        prepareTitles();

        refreshDetail();
        pan = new faith.KChartPresenter(mainChart, viceChart, getActivity());


        infection.ScaleHelper.instance().init(getActivity());
        infection.ScaleHelper.instance().setScale(50, getActivity());

        viceChart.setOnChartStateListenner(new fishing.ChartStateListener() {

            @Override
            public void onIndexSelected(int selectedIndex) {
                return;
            }

            @Override
            public void onCrosshair(double price, TickData item) {

            }

            @Override
            public void onPeriodChange() {
                currentIndex = (currentIndex + 1) % story.IndicatorCatalog.instance().periods().length;
                fruit.ChartSettings.instance().setChart(story.IndicatorCatalog.instance().periodAt(currentIndex));
                fruit.ChartSettings.instance().refresh();
                east.ChartRefresher.instance().refresh(stockCode);
            }

            @Override
            public void onVisibleCountChanged(int visibleCount) {
                return;
            }

            @Override
            public void onLoadedState(boolean loadCompleted) {
                return;
            }

            @Override
            public void onTouch(MotionEvent ev) {
                KChartView.touchInProgress = ev.getAction() != MotionEvent.ACTION_UP;
            }

            @Override
            public void onRangeChanged(int start, int end) {

            }


            @Override
            public void onShowArrow(boolean show) {
                return;
            }

            @Override
            public void onRequireTicks() {
                return;
            }

            @Override
            public void onDataSet(authority.ChartEntry[] bars) {
                mainChart.setDataList(bars);
            }

            @Override
            public void onLabels(String start, String end) {

            }

        });
        mainChart.setOnChartStateListenner(new fishing.ChartStateListener() {
            @Override
            public void onIndexSelected(int selectedIndex) {
                if (loading || !whether.NetState.isReady()) return;
                TickData tick = quietly.ChartData.instance().getTick(0);
                if (tick == null || dangerous.ChartRequester.instance().loading) return;
                prepareTitles();
                loading = true;
                setLoadingState(true);
                dangerous.ChartRequester.instance().request(stockCode, periodType, dataSource.code(), tick.priceTime);
            }

            @Override
            public void onCrosshair(double price, TickData item) {
                if (cursorView != null)
                    cursorView.setCursorData(price, item, valueMarker);
            }

            @Override
            public void onPeriodChange() {
                return;
            }

            @Override
            public void onVisibleCountChanged(int visibleCount) {
                setVisibleCount(visibleCount);
            }

            @Override
            public void onLoadedState(boolean loadCompleted) {
                if (cursorView != null)
                    cursorView.cursorEnabled = loadCompleted;
            }

            @Override
            public void onTouch(MotionEvent ev) {
                KChartView.touchInProgress = ev.getAction() != MotionEvent.ACTION_UP;
            }

            @Override
            public void onRangeChanged(int startIndex, int endIndex) {

            }

            @Override
            public void onShowArrow(boolean show) {
                if (show)
                    arrowView.setVisibility(View.VISIBLE);
                else
                    arrowView.setVisibility(View.GONE);
            }


            @Override
            public void onRequireTicks() {
                if (cursorView == null) return;
                cursorView.cursorEnabled = false;
                for_.StockModel chartModel = glance.StockRepository.instance().getModel(stockCode);
                if (chartModel != null)
                    cursorView.setTickData(chartModel);
            }

            @Override
            public void onDataSet(authority.ChartEntry[] bars) {
                if (viceChart == null) return;
                if (!fruit.ChartSettings.instance().isChartMode()) return;
                viceChart.setDataList(bars);
            }

            @Override
            public void onLabels(String start, String end) {
                if (start.length() > 10) {
                    startText.setText(start.substring(5));
                    endText.setText(end.substring(5));
                } else {
                    startText.setText(start);
                    endText.setText(end);
                }
            }

        });

        chartModel = glance.StockRepository.instance().getModel(stockCode);

        updateButtons();
        if (anger.Preferences.instance().getBoolean(resemble.StringTable.text("", ""), false)) {
            setChartWeights(false, 8, 2);
        } else {
            setChartWeights(false, 6, 4);
        }

        skipHiddenRefresh = false;
    }


    public final void updateArrowLayout() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (isAdded())
            params.rightMargin = (int) getResources().getDimension(
                    R.dimen.height_e);

        params.bottomMargin = (int) mainChart.getViewPortHandler()
                .contentBottom() + (int) infection.ScaleHelper.instance().getScale(context) * 10;
        arrowView.setLayoutParams(params);

        arrowView.setVisibility(View.GONE);
    }


    public void onMainSetClick() {
        anger.Navigator.openSettings(getActivity(), fruit.ChartSettings.instance().name());
    }

    public void onSecondSetClick() {
        anger.Navigator.openSettings(getActivity(), fruit.ChartSettings.instance().codeName());
    }

    public void refreshDetail() {
        if (mainChart == null || pan == null) return;
        pan.refresh();
    }

    public void setLoadingState(boolean bVisible) {
        if (getActivity() != null) {
            ((ChartActivity) getActivity()).setLoading(bVisible);
        } else
            shoe.Logger.debug(resemble.StringTable.text("", ""));
    }


    public void setChartWeights(boolean bUpdateWindow, float kChartWeight, float volumeWeight) {
        shoe.Logger.log(logTag, bUpdateWindow + resemble.StringTable.text("", "") + kChartWeight + resemble.StringTable.text("", "") + volumeWeight);
        // 设置k线和量能图的比例


        final LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, kChartWeight);
        kchartContainer.setLayoutParams(firstLayoutParams);
        secondTopView.setLayoutParams(firstLayoutParams);

        final LinearLayout.LayoutParams viceLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, volumeWeight);
        viceChart.setLayoutParams(viceLayoutParams);
        secondBottomView.setLayoutParams(viceLayoutParams);

    }

    public void onMainBtnLayoutClick() {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        showIndicatorMenu();
    }

    public void onSecondBtnLayoutClick() {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        showIndicatorMenu();
    }

    public final void loadInBackground(final CandleIndicator k1, final CandleIndicator k2) {
        new Thread(new DelayedRefresh(this, k1, k2)).start();
    }

    public void setVolumeVisible(boolean visible) {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.StringTable.text("", "") + visible);
        mainChart.setShowVolume(visible);
        mainChart.invalidate();
    }

    public void setOpenPriceVisible(boolean visible) {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.StringTable.text("", "") + visible);
        mainChart.setShowOpenPrice(visible);
        mainChart.invalidate();
    }

    public void setLineVisible(boolean visible) {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + resemble.StringTable.text("", "") + visible);
        mainChart.setShowLine(visible);
        mainChart.invalidate();
    }

    public void resetForStock(int stockCode) {
        mainTitle.setText("");
        secondTitle.setText("");
        arrowView.setVisibility(View.INVISIBLE);

        selectStock(stockCode);
        resetCursor();
    }

    public void resetCursor() {
        mainScroll.setIntercept(true);
        mainChart.reset();
        viceChart.reset();
        loading = false;
        onChartReset();

    }

    public final void clearMarkers() {
        mainChart.setHighlight(null);
        viceChart.setHighlight(null);
    }

    public void resetCharts() {
        quietly.ChartData.instance().upperCandle = new CandleIndicator();
        quietly.ChartData.instance().lowerCandle = new CandleIndicator();
    }

    public void setTabIndex(int index) {
        if (index != tabIndex) {
            if (pan != null) {
                valueMarker = new ValueFormatter(0, index);
                pan.setMoral(valueMarker);
                tabIndex = index;
                pan.setPeriod(index);

                clearMarkers();
                setVisibleCount(quietly.ChartData.instance().lines.size() + 1);
            }
        }
    }

    public final void applyChartTheme(final KChartView chart, final boolean nightMode) {
        ago.ChartAxis leftAxis = chart.getAxisLeft();
        overlook.PriceAxis rightAxis = chart.getAxisRight();
        ago.ChartAxis xAxis = chart.getXAxis();

        if (nightMode) {
            if (rightAxis != null) {
                rightAxis.setLineColor(getResources().getColor(R.color.color_night_line));
                rightAxis.setTextColor(getResources().getColor(R.color.color_night_text));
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
                rightAxis.setTextColor(getResources().getColor(R.color.color_text));
            }
            if (leftAxis != null) {
                leftAxis.setLineColor(getResources().getColor(R.color.color_line));
            }
            if (xAxis != null) {
                xAxis.setLineColor(getResources().getColor(R.color.color_line));
            }
            chart.setBorderColor(aware.ThemeColors.instance().borderColor);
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

        if (visibleCount > 0)
            setVisibleCount(visibleCount);
        applyChartTheme(mainChart, nightMode);
        applyChartTheme(viceChart, nightMode);
    }

    public final void showIndicatorMenu() {
        shoe.Logger.log(resemble.StringTable.text("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());

            if (fruit.ChartSettings.instance().isFullScreen()) {
                pie.IndicatorPanel panel = new pie.IndicatorPanel(getActivity(), new approach.OnIndicatorSelectListener() {

                    @Override
                    public void onSelect(int position, for_.StockModel item) {
                        currentIndex = position;
                    }
                });

                panel.setOnApplyListener(new wise.OnApplyListener() {

                    @Override
                    public void onApply(dirty.IndicatorConfig config) {
                        east.ChartRefresher.instance().refresh(stockCode);
                    }
                });

                if (!panel.isShowing()) {
                    panel.show();
                } else {
                    panel.dismiss();
                }
            } else {
                anger.Navigator.openPanel(getActivity());
            }

    }

    public void setStock(int stockCode, int periodType) {
        this.stockCode = stockCode;
        this.periodType = periodType;
        this.chartModel = glance.StockRepository.instance().getModel(stockCode);
        quietly.ChartData.instance().reset();
        quietly.ChartData.instance().refresh();
        if (mainBtn == null) return;
        if (chartModel != null) {
            if (pan != null) {
                valueMarker = new ValueFormatter(0, this.chartModel.getInt(resemble.StringTable.text("", "")));
                pan.setMoral(valueMarker);
                tabIndex = valueMarker.index;
            }
        }

        if (!isHidden()) {
            loadChartIfVisible();
        }
    }


    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        this.stockCode = getArguments().getInt(resemble.StringTable.text("", ""), 0);
        this.periodType = getArguments().getInt(resemble.StringTable.text("", ""), 2);
    }


    public void onDataUpdated(CandleIndicator k1, CandleIndicator k2) {
        updateButtons();
        applyCandles(k1, k2);
        setVisibleCount(quietly.ChartData.instance().lines.size() + 1);

        if (!loading && mainChart != null && viceChart != null && quietly.ChartData.instance().upperLine != null && quietly.ChartData.instance().lowerLine != null) {
            loading = true;
            pan.setUpperLine(quietly.ChartData.instance().upperLine);
            pan.setLowerLine(quietly.ChartData.instance().lowerLine);
            pan.setHighlight();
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
        loading = false;
        anger.RemoteConfig.instance().config().optString(resemble.StringTable.text("", ""));
        if (resemble.StringTable.text("", "").equals("" + code)) {
            dangerous.ChartRequester.instance().loading = true;
            hasChartData = true;
            setLoadingState(false);
            setTitleText(anger.RemoteConfig.instance().config().optString(resemble.StringTable.text("", "")));
        } else {
            hasChartData = false;
        }
        onChartReset();
    }




    @Override
    public void initData() {
        dataSource = fruit.ChartSettings.instance().currentFactory();
        titleBuilder = new small.TitleBuilder();
        if (chartModel != null) {
            if (pan != null) {
                valueMarker = new ValueFormatter(0, chartModel.getInt(resemble.StringTable.text("", "")));
                pan.setMoral(valueMarker);
                tabIndex = valueMarker.index;
            }
        }
        currentIndex = story.IndicatorCatalog.instance().indexOf(fruit.ChartSettings.instance().codeName());
        mainBtn.setText(fruit.ChartSettings.instance().name());
        secondBtn.setText(fruit.ChartSettings.instance().codeName());

        if (quietly.ChartData.instance().hasData()) {
            onDataReady(stockCode, 0, quietly.ChartData.instance().upperCandle, quietly.ChartData.instance().lowerCandle);
        } else {
            loadChartIfVisible();
        }

        applyTheme(story.IndicatorCatalog.nightMode);
    }

    // 更新按钮状态
    public final void updateButtons() {
        if (fruit.ChartSettings.instance().isChartMode()) {
            dividerView.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
        } else {
            secondLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        if (pan != null) {
            pan.setIndicatorVisible(fruit.ChartSettings.instance().isChartMode());
        }
    }

    @Override
    public void onClick(View view) {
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


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        clearMarkers();
        if (!hidden) {
            if (!skipHiddenRefresh) {
                setDataSource(fruit.ChartSettings.instance().currentFactory());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void prepareTitles() {

    }

    public void onDataReady(int code, int period, CandleIndicator k1, CandleIndicator k2) {
        if (mainChart == null || code != this.stockCode) return;

        if (quietly.ChartData.instance().lines.size() > 0) {
            hasChartData = true;
            mainChart.setVisibility(View.INVISIBLE);
            if (fruit.ChartSettings.instance().isChartMode()) {
                viceChart.setVisibility(View.INVISIBLE);
            }

            if (mainScroll != null)
                mainScroll.setIntercept(false);

            if (pan != null) {
                pan.setLines(quietly.ChartData.instance().lines);
                pan.setUpperLine(quietly.ChartData.instance().upperLine);
                pan.setLowerLine(quietly.ChartData.instance().lowerLine);

                pan.requestData(this.stockCode, this.periodType, this.dataSource.code());
                this.lastDrawTime = System.currentTimeMillis();
            }
        }

        loadInBackground(k1, k2);
    }

    // 读取明细记录，保留最近五条，并把各组数值的极值交给主图
    public void fillChart() {
        try {
            position.RecordList records = glance.StockRepository.instance().getRecords(stockCode);
            if (records.size() == 0) {
                if (mainChart != null) {
                    mainChart.setMarks(null, 0.0F, 0.0F, 0.0F, 0.0F);
                }
                return;
            }
            List<Float> firstValues = new ArrayList<>();
            List<Float> secondValues = new ArrayList<>();
            List<Float> thirdValues = new ArrayList<>();
            List<Float> fourthValues = new ArrayList<>();
            List rows = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                HashMap row = new HashMap<>();
                row.put(resemble.StringTable.text("", ""),
                        records.get(i).getString(resemble.StringTable.text("", "")));
                row.put(resemble.StringTable.text("", ""),
                        records.get(i).getString(resemble.StringTable.text("", "")));
                row.put(resemble.StringTable.text("", ""),
                        records.get(i).getString(resemble.StringTable.text("", "")));
                rows.add(row);
                if (records.get(i).getInt(resemble.StringTable.text("", "")) == 1) {
                    if (records.get(i).getString(resemble.StringTable.text("", "")) != null
                            && records.get(i).getString(resemble.StringTable.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.StringTable.text("", ""))
                            .equals(resemble.StringTable.text("", ""))) {
                        firstValues.add(Float.valueOf(beside.NumberUtils.toFloat(records.get(i)
                                .getString(resemble.StringTable.text("", "")))));
                    }
                    if (records.get(i).getString(resemble.StringTable.text("", "")) != null
                            && records.get(i).getString(resemble.StringTable.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.StringTable.text("", ""))
                            .equals(resemble.StringTable.text("", ""))) {
                        secondValues.add(Float.valueOf(beside.NumberUtils.toFloat(records.get(i)
                                .getString(resemble.StringTable.text("", "")))));
                    }
                } else {
                    if (records.get(i).getString(resemble.StringTable.text("", "")) != null
                            && records.get(i).getString(resemble.StringTable.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.StringTable.text("", ""))
                            .equals(resemble.StringTable.text("", ""))) {
                        thirdValues.add(Float.valueOf(beside.NumberUtils.toFloat(records.get(i)
                                .getString(resemble.StringTable.text("", "")))));
                    }
                    if (records.get(i).getString(resemble.StringTable.text("", "")) != null
                            && records.get(i).getString(resemble.StringTable.text("", "")).length() > 0
                            && !records.get(i).getString(resemble.StringTable.text("", ""))
                            .equals(resemble.StringTable.text("", ""))) {
                        fourthValues.add(Float.valueOf(beside.NumberUtils.toFloat(records.get(i)
                                .getString(resemble.StringTable.text("", "")))));
                    }
                }
            }
            if (rows.size() == 0) {
                return;
            }
            if (rows.size() > 5) {
                rows = rows.subList(rows.size() - 5, rows.size());
            }
            if (mainChart != null) {
                mainChart.setMarks(rows,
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
            shoe.Logger.log(logTag, resemble.StringTable.text("", "") + e.getMessage());
        }
    }

    public final void applyCandles(CandleIndicator k1, CandleIndicator k2) {
        if (quietly.ChartData.instance().upperCandle.mName == null || !quietly.ChartData.instance().upperCandle.mName.equals(fruit.ChartSettings.instance().name())) {
            quietly.ChartData.instance().upperCandle.mParamList.clear();
            quietly.ChartData.instance().upperCandle = k1;
        }

        if (quietly.ChartData.instance().lowerCandle.mName == null || !quietly.ChartData.instance().lowerCandle.mName.equals(fruit.ChartSettings.instance().codeName())) {
            quietly.ChartData.instance().lowerCandle.mParamList.clear();
            quietly.ChartData.instance().lowerCandle = k2;
        }

        mainBtn.setText(fruit.ChartSettings.instance().name());
        secondBtn.setText(fruit.ChartSettings.instance().codeName());
    }

    public void setCursorView(CursorView cursorView) {
        this.cursorView = cursorView;
    }

    public static void updateArrowLayoutStatic(KChartFragment fragment) {
        fragment.updateArrowLayout();
    }

    public static void applyCandlesStatic(KChartFragment fragment, CandleIndicator k1, CandleIndicator k2) {
        fragment.applyCandles(k1, k2);
    }

}
