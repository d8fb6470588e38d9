/*
 * Shows an intraday time-share chart for one code id, drawing cached points through a renderer
 * onto a TimeChartView and redrawing as bus events arrive. The flow runs in this order: loadData
 * marks a request in flight and asks the requester for data. The first bus subscriber then stores
 * the response in the shared TimeShareCache singleton and calls refreshChart, which ends the
 * loading state and hands the cached items to the renderer. The second subscriber feeds quote
 * updates from QuoteStore into updateChart. initView must run before initData, because initData
 * builds the renderer around chartView and most chart calls check for that renderer.
 */
package reveal;

import activity.ChartPoint;

import android.os.Bundle;

import charity.article.among.former.TimeSharePackage;

import court.BaseFragment;

import great.EventConsumer;

import humor.type.dry.corner.TimeChartView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import scale.decade.derive.resort.MarketChange;

public class ChartTimeFragment extends BaseFragment {

    public static String TAG = ChartTimeFragment.class.getSimpleName();
    /**
     * Built once at class load by placing TAG between two decoded strings.
     */
    public static String fullTag = resemble.StringDecoder.decode("", "") + ChartTimeFragment.TAG
            + resemble.StringDecoder.decode("", "");
    /**
     * Set only by loadData, and cleared by refreshChart, onRetry and handleError. While it is
     * true, loadData sends no second request and updateChart skips redraws.
     */
    public boolean loading = false;
    public TimeChartView chartView;//时分图
    public spanish.ChartRenderer chart;
    public int codeId;
    public for_.QuoteModel currentModel;
    /**
     * Last value pushed to the renderer, so setCurrentValue can skip repeats.
     */
    public int currentValue = 0;
    public int timeOffset;
    public boolean wasResumed = false;
    /**
     * When true, showing the fragment again does not trigger a reload. Each response event resets
     * it to false.
     */
    public boolean skipLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_time;
    }

    @Override
    public void initView() {
        chartView = rootView.findViewById(R.id.time_chart);
        skipLoad = false;
    }

    @Override
    public void registerEvents() {

        // Receives time-share responses on the UI scheduler, so the chart can be touched directly
        // inside accept.
        addSubscription(idea.EventBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.get()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle mode) throws Exception {
                if (mode == null) {
                    return;
                }
                skipLoad = false;
                ArrayList shRefreshs = (ArrayList) mode.getSerializable(resemble.StringDecoder.decode("", ""));
                // A refresh list replaces the cached one only when it is non-empty, so an empty
                // response keeps the earlier list.
                if (shRefreshs != null && shRefreshs.size() > 0) {
                    quietly.TimeShareCache.getInstance().setRefreshList(shRefreshs);
                }
                TimeSharePackage shPackages = (TimeSharePackage) mode.getSerializable(resemble.StringDecoder.decode("", ""));
                // A non-zero code is an error path. For example, 1064 with a package whose nShNum
                // is 0 retries, but 1064 with a null package falls through to handleError. 1063
                // always retries, and any other non-zero code goes to handleError.
                if (mode.getInt(resemble.StringDecoder.decode("", "")) != 0) {
                    if (shPackages != null && shPackages.nShNum == 0
                            && mode.getInt(resemble.StringDecoder.decode("", "")) == 1064) {
                        onRetry(mode.getInt(resemble.StringDecoder.decode("", "")));
                    } else if (mode.getInt(resemble.StringDecoder.decode("", "")) == 1063) {
                        onRetry(mode.getInt(resemble.StringDecoder.decode("", "")));
                    } else {
                        handleError(mode.getInt(resemble.StringDecoder.decode("", "")));
                    }
                } else {
                    // On success, a response is applied only if its uiCodeID equals the current
                    // codeId, so a reply for a code selected earlier never overwrites the chart.
                    if (shPackages != null && shPackages.uiCodeID == codeId) {
                        //请求到分时数据
                        quietly.TimeShareCache.getInstance().startTime = shPackages.uiStartTime;
                        setChartTime(quietly.TimeShareCache.getInstance().startTime);
                        refreshChart(mode.getInt(resemble.StringDecoder.decode("", "")));
                    }
                }
            }
        }));

        addSubscription(idea.EventBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.get()).subscribe((new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle mode) throws Exception {
                // Quote updates for any other code are ignored.
                if (mode == null || mode.getInt(resemble.StringDecoder.decode("", "")) != codeId)
                    return;
                for_.QuoteModel shPkgLine = glance.QuoteStore.getInstance()
                        .findByCode(mode.getInt(resemble.StringDecoder.decode("", "")));
                MarketChange marketChanged = (MarketChange) mode.getSerializable(resemble.StringDecoder.decode("", ""));
                if (shPkgLine == null) {
                    return;
                }
                // The chart is redrawn only when the fragment is visible and either resumed now or
                // flagged as resumed. Otherwise the update is dropped.
                if (wasResumed || isResumed()) {
                    if (isVisible()) {
                        updateChart(shPkgLine, marketChanged);
                    }
                }
            }
        })));

        addSubscription(idea.EventBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.get()).subscribe((new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle mode) throws Exception {
            }
        })));

    }

    /**
     * Switching code clears the shared cache, so the old code's points are never drawn under the
     * new one. Before the view exists, only the ids are stored, and initData picks them up later.
     */
    public void setCodeAndOffset(int codeId, int timeOffset) {
        this.codeId = codeId;
        this.timeOffset = timeOffset;
        quietly.TimeShareCache.getInstance().clear();
        if (chartView == null) return;
        currentModel = glance.QuoteStore.getInstance().findByCode(codeId);
        if (currentModel != null) {
            chart.setCurrentPoint(new ChartPoint(0, currentModel.getInt(resemble.StringDecoder.decode("", ""))));
            currentValue = currentModel.getInt(resemble.StringDecoder.decode("", ""));
            chart.setBaseValues(currentModel.getValue(resemble.StringDecoder.decode("", "")),
                    currentModel.getValue(resemble.StringDecoder.decode("", "")),
                    currentModel.getValue(resemble.StringDecoder.decode("", "")),
                    currentModel.getValue(resemble.StringDecoder.decode("", "")));
        }
        // A hidden fragment defers loading until onHiddenChanged shows it again.
        if (!isHidden()) {
            loadData();
        }
    }

    public void notifyLoading(boolean loading) {
        // The host activity must be a ChartHostActivity, or the cast throws ClassCastException.
        if (getActivity() != null) {
            ((theme.ChartHostActivity) getActivity()).showLoading(loading);
        }
    }

    /**
     * Returns early while a request is in flight, while the renderer reports it is not ready, or
     * when no line is given. The market change is recorded in its store before the chart is
     * redrawn from the cached items.
     */
    public void updateChart(for_.QuoteModel shPkgLine, MarketChange marketChanged) {
        if (loading || (chart != null && !chart.isReady()) || shPkgLine == null)
            return;
        currentModel = shPkgLine;
        if (currentModel != null) {
            if (chart != null) {
                dangerous.MarketChangeStore.getInstance().update(marketChanged);
                chart.setBaseValues(currentModel.getValue(resemble.StringDecoder.decode("", "")),
                        currentModel.getValue(resemble.StringDecoder.decode("", "")),
                        currentModel.getValue(resemble.StringDecoder.decode("", "")),
                        currentModel.getValue(resemble.StringDecoder.decode("", "")));
                chart.setData(quietly.TimeShareCache.getInstance().items);
                chart.invalidate();
            }
        }
    }

    public void setCurrentValue(int current) {
        // An unchanged value, or a call before the renderer exists, leaves the chart and
        // currentValue untouched. Any real change also clears a highlight left by the user.
        if (current == currentValue) return;
        if (chart != null) {
            chart.setCurrentPoint(new ChartPoint(0, current));
            currentValue = current;
            chart.updateCurrentValue(current);
            clearChartHighlight();
        }
    }

    @Override
    public void initData() {
        // The renderer is created here, so calls to chart made before initData see null.
        chart = new troop.TimeChartRenderer(chartView, getActivity());
        chart.setData(quietly.TimeShareCache.getInstance().items);
        currentModel = glance.QuoteStore.getInstance().findByCode(codeId);
        if (currentModel != null) {
            chart.setCurrentPoint(new ChartPoint(0, currentModel.getInt(resemble.StringDecoder.decode("", ""))));
            currentValue = currentModel.getInt(resemble.StringDecoder.decode("", ""));
            chart.setBaseValues(currentModel.getValue(resemble.StringDecoder.decode("", "")),
                    currentModel.getValue(resemble.StringDecoder.decode("", "")),
                    currentModel.getValue(resemble.StringDecoder.decode("", "")),
                    currentModel.getValue(resemble.StringDecoder.decode("", "")));
        }
        // If the cache already has points, for example kept from an earlier view, they are drawn
        // at once. Otherwise a request is sent.
        if (quietly.TimeShareCache.getInstance().hasData()) {
            setChartTime(quietly.TimeShareCache.getInstance().startTime);
            refreshChart(codeId);
        } else {
            loadData();
        }
        applyTheme(story.ThemeConfig.nightMode);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The highlight is cleared on both hide and show, so a stale selection never reappears.
        clearChartHighlight();
        if (!hidden) {
            if (skipLoad)
                return;
            loadData();
        }
    }

    public void loadData() {
        // No request is sent while hidden, before the app is ready, while the requester is busy,
        // or while one is already pending. Passing lastTime lets the request continue from the
        // newest cached point.
        if (isHidden() || !whether.AppState.isReady() || arrival.RequestState.getInstance().isBusy()) {
            return;
        }
        if (loading)
            return;

        notifyLoading(true);
        loading = true;
        east.QuoteRequester.getInstance().requestTimeShare(timeOffset, codeId, quietly.TimeShareCache.getInstance().lastTime, -1, 0);
    }

    /**
     * Each axis may be null and is checked before use. Both themes finish with postInvalidate so
     * the new colors are drawn.
     */
    public void applyTheme(boolean night) {

        since.ChartXAxis xAxis = chartView.getXAxis();
        ago.LeftYAxis yAxis = chartView.getAxisLeft();
        am.RightYAxis yAxisR = chartView.getAxisRight();

        if (night) {
            chartView.setBorderColor(getResources().getColor(R.color.color_night_line));
            if (xAxis != null) {
                xAxis.setTextColor(getResources().getColor(R.color.color_night_text));
                xAxis.setGridColor(getResources().getColor(R.color.color_night_line));
                xAxis.setAxisLineColor(getResources().getColor(R.color.color_night_line));
            }
            if (yAxis != null) {
                yAxis.setGridColor(getResources().getColor(R.color.color_night_line));
            }
            if (yAxisR != null) {
                yAxisR.setGridColor(getResources().getColor(R.color.color_night_line));
                yAxisR.setLineColor(getResources().getColor(R.color.color_night_line));
                List<island.MarkLine> markLines = yAxisR.getMarkLines();
                if (markLines != null) {
                    for (island.MarkLine shModel : markLines) {
                        shModel.setColor(getResources().getColor(R.color.color_night_line));
                    }
                }
            }
            chartView.postInvalidate();
        } else {
            chartView.setBorderColor(getResources().getColor(R.color.color_night_text));
            if (xAxis != null) {
                xAxis.setTextColor(getResources().getColor(R.color.color_night_text));
                xAxis.setGridColor(getResources().getColor(R.color.color_line));
                xAxis.setAxisLineColor(getResources().getColor(R.color.color_line));
            }
            if (yAxis != null) {
                yAxis.setGridColor(getResources().getColor(R.color.color_line));
            }
            if (yAxisR != null) {
                yAxisR.setGridColor(getResources().getColor(R.color.color_line));
                // In the day theme the right axis line is set to colour int 0.
                yAxisR.setLineColor(0);
                List<island.MarkLine> markLines = yAxisR.getMarkLines();
                if (markLines != null) {
                    for (island.MarkLine shModel : markLines) {
                        shModel.setColor(getResources().getColor(R.color.color_line));
                    }
                }

            }
            chartView.postInvalidate();
        }
    }

    public void setChartTime(int time) {
        // When the model's value is positive, the time is shifted by 60 times that value, minus
        // 86400. For example, time 100000 with value 30 gives 100000 + 1800 - 86400 = 15400. A
        // value of zero or below leaves the time unchanged.
        if (currentModel != null && currentModel.getInt(resemble.StringDecoder.decode("", "")) > 0) {
            time = time + 60 * currentModel.getInt(resemble.StringDecoder.decode("", "")) - 86400;
        }
        chart.setStartTime(time);
    }

    public void onRetry(int errorId) {
        // Wipes the drawn values and the spinner before reporting the error, so no partial chart
        // stays on screen.
        chartView.clearValues();
        loading = false;
        notifyLoading(false);
        handleError(errorId);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reads from the bundle just stored. A missing key falls back to code 0 and offset 14.
        codeId = getArguments().getInt(resemble.StringDecoder.decode("", ""), 0);
        timeOffset = getArguments().getInt(resemble.StringDecoder.decode("", ""), 14);
    }

    public void handleError(int aid) {
        // Clears loading, so the next loadData can send a new request.
        loading = false;
        anger.ErrorConfig.getInstance().getMessages().optString(resemble.StringDecoder.decode("", ""));
        resemble.StringDecoder.decode("", "").equals("" + aid);
    }


    /**
     * 用已加载的分时数据刷新走势图
     */
    public void refreshChart(int code) {
        // Loading ends before the guard, so a response arriving after the renderer is gone, or for
        // a different code, still clears the spinner.
        loading = false;
        notifyLoading(false);
        if (chart == null || code != codeId)
            return;
        // An empty cache leaves the previous drawing in place instead of blanking it.
        if (quietly.TimeShareCache.getInstance().items.size() > 0) {
            if (currentModel != null) {
                chart.setBaseValues(currentModel.getValue(resemble.StringDecoder.decode("", "")),
                        currentModel.getValue(resemble.StringDecoder.decode("", "")),
                        currentModel.getValue(resemble.StringDecoder.decode("", "")),
                        currentModel.getValue(resemble.StringDecoder.decode("", "")));
            }
            chart.setCodeId(codeId);
            chart.setData(quietly.TimeShareCache.getInstance().items);
            chart.invalidate();
        }
    }

    /**
     * 清除高亮显示。
     */
    public final void clearChartHighlight() {
        // Passing null drops the current highlight marker.
        chartView.highlight(null);
    }
}
