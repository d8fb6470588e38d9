/*
 * Shows an intraday time-share chart for one instrument code and keeps it in step with server data
 * pushed over the app event bus. initView finds the chart view and initData wraps it in a
 * renderer, so the view must exist before initData runs. Responses for codeId fill the shared
 * TimeShareCache singleton and trigger onDataLoaded; error codes go to onLoadFailed or onError.
 * Market-change events redraw from the cache. The requesting flag is set in requestData and
 * cleared by those handlers, and it keeps a second request or a cache redraw from overlapping a
 * pending one.
 */
package elite;

import activity.ChartPoint;

import android.os.Bundle;

import charity.article.among.former.TimeSharePackage;

import effective.myself.something.before.ChartActivity;

import great.EventConsumer;

import humor.type.dry.corner.TimeChartView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import scale.decade.derive.resort.MarketChange;

public class TimeChartFragment extends court.BaseFragment {

    public static String TAG = TimeChartFragment.class.getSimpleName();
    /**
     * Built once, when the class loads, by placing TAG between two decrypted pieces.
     */
    public static String FRAGMENT_KEY = resemble.StringCipher.decrypt("", "") + TAG + resemble.StringCipher.decrypt("", "");

    /**
     * Created in initData around chart, so it is null until then; several methods check for null
     * for this reason.
     */
    public spanish.ChartRenderer chartHelper;

    /**
     * Quote for codeId from QuoteStore, or null when the store has no entry; with null,
     * setStartTime applies no shift and no base values are set.
     */
    public for_.QuoteModel quote;

    public TimeChartView chart;
    public int codeId;
    public int chartType;

    public boolean requesting = false;
    public int baseValue = 0;
    /**
     * Lets market-change events redraw while the fragment is not resumed; the fragment must still
     * be visible.
     */
    public boolean forceUpdate = false;
    /**
     * While false, showing the fragment again triggers requestData in onHiddenChanged.
     */
    public boolean loaded = false;

    @Override
    public void initEvents() {
        // Handles time-share responses on the main thread. The bundle carries an optional refresh
        // list, a TimeSharePackage and an int result code.
        addDisposable(idea.AppEventBus.getDefault().toObservable(resemble.StringCipher.decrypt("", ""), Bundle.class).
                observeOn(shake.UiSchedulers.main()).
                subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        shoe.Logger.d(resemble.StringCipher.decrypt("", "") + (bundle == null));
                        if (bundle == null) {
                            return;
                        }
                        // Reset on every response, so a later unhide requests again.
                        loaded = false;

                        //收到当前时间轴服务器返回参数
                        ArrayList list = (ArrayList) bundle.getSerializable(resemble.StringCipher.decrypt("", ""));
                        // A missing or empty list keeps the previous refresh list in the cache.
                        if (null != list && list.size() > 0) {
                            quietly.TimeShareCache.getInstance().setRefreshList(list);
                        }

                        TimeSharePackage info = (TimeSharePackage) bundle.getSerializable(resemble.StringCipher.decrypt("", ""));
                        // A non-zero code counts as an error. The first special code clears the
                        // chart only when the package reports nShNum of 0. The second special code
                        // always clears it. Any other code goes to onError, which leaves the drawn
                        // values in place. Every error path returns before the cache start time is
                        // touched.
                        if (bundle.getInt(resemble.StringCipher.decrypt("", "")) != 0) {
                            if (info != null && info.nShNum == 0 && bundle.getInt(resemble.StringCipher.decrypt("", "")) == 1064) {
                                onLoadFailed(bundle.getInt(resemble.StringCipher.decrypt("", "")));
                            } else {
                                if (bundle.getInt(resemble.StringCipher.decrypt("", "")) == 1063) {
                                    onLoadFailed(bundle.getInt(resemble.StringCipher.decrypt("", "")));
                                } else {
                                    onError(bundle.getInt(resemble.StringCipher.decrypt("", "")));
                                }
                            }
                            return;
                        }
                        if (info == null) {
                            return;
                        }
                        // The bus is shared, so responses for another code are dropped.
                        if (info.uiCodeID != codeId) {
                            return;
                        }

                        // The start time is stored in the cache so that initData can redraw from
                        // the cache without a new request.
                        quietly.TimeShareCache.getInstance().startTime = info.uiStartTime;
                        setStartTime(quietly.TimeShareCache.getInstance().startTime);
                        onDataLoaded(bundle.getInt(resemble.StringCipher.decrypt("", "")));
                    }
                }));

        addDisposable(idea.AppEventBus.getDefault().toObservable(resemble.StringCipher.decrypt("", ""), Bundle.class).
                observeOn(shake.UiSchedulers.main()).
                subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null)
                            return;
                        // Only changes for the shown code pass. The quote is read fresh from
                        // QuoteStore because the event itself carries only the change.
                        if (bundle.getInt(resemble.StringCipher.decrypt("", "")) != codeId)
                            return;
                        for_.QuoteModel found = quoteRepository().findByCode(bundle.getInt(resemble.StringCipher.decrypt("", "")));
                        MarketChange point = (MarketChange) bundle.getSerializable(resemble.StringCipher.decrypt("", ""));
                        if (found == null)
                            return;

                        // Both checks must pass. forceUpdate lifts only the resumed requirement,
                        // never the visibility one.
                        if (!forceUpdate && !isResumed())
                            return;

                        if (!isVisible())
                            return;

                        onCacheLoaded(found, point);

                    }
                }));

        // Subscribed like the others, so it is disposed along with them.
        addDisposable(idea.AppEventBus.getDefault().toObservable(resemble.StringCipher.decrypt("", ""), Bundle.class).
                observeOn(shake.UiSchedulers.main()).
                subscribe(new EventConsumer<Bundle>() {

                    @Override
                    public void accept(Bundle bundle) throws Exception {
                    }
                }));
    }

    private glance.QuoteStore quoteRepository() {
        return glance.QuoteStore.getInstance();
    }

    @Override
    public void initView() {
        chart = (TimeChartView) rootView.findViewById(R.id.time_chart);
        loaded = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_time;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Defaults are 0 for the code and 14 for the chart type when the arguments lack them.
        codeId = getArguments().getInt(resemble.StringCipher.decrypt("", ""), 0);
        chartType = getArguments().getInt(resemble.StringCipher.decrypt("", ""), 14);
    }

    public void setCode(int code, int chartType) {
        codeId = code;
        this.chartType = chartType;

        // The cache is cleared before anything else so the previous code's points are not drawn or
        // used as lastTime for the new request.
        quietly.TimeShareCache.getInstance().clear();

        // Before the view exists only the fields are stored; initData later loads the quote and
        // data for them.
        if (chart == null)
            return;

        loadQuote(code);

        if (!isHidden()) {
            requestData();
        }
    }

    /**
     * The host activity must be a ChartActivity, otherwise the cast throws.
     */
    public void showUpdating(boolean show) {
        if (getActivity() == null)
            return;

        ((ChartActivity) getActivity()).setLoading(show);
    }

    public void onCacheLoaded(for_.QuoteModel data, MarketChange point) {
        // A pending request will replace the cache, so drawing now would show data that is about
        // to change.
        if (requesting)
            return;

        if (chartHelper != null && !chartHelper.isReady())
            return;

        if (data == null)
            return;

        quote = data;
        if (chartHelper != null) {
            // The change is handed to MarketChangeStore; the drawing itself comes only from the
            // cached items.
            dangerous.MarketChangeStore.getInstance().update(point);
            chartHelper.setBaseValues(quote.getValue(resemble.StringCipher.decrypt("", "")), quote.getValue(resemble.StringCipher.decrypt("", "")),
                    quote.getValue(resemble.StringCipher.decrypt("", "")), quote.getValue(resemble.StringCipher.decrypt("", "")));
            // 基于缓存数据绘制
            chartHelper.setData(quietly.TimeShareCache.getInstance().items);
            chartHelper.invalidate();
        }
    }

    /**
     * Acts only on a changed value with a renderer present. For example, from 0 a call with 1500
     * moves the current point to (0, 1500) and stores 1500, and a repeat call with 1500 does
     * nothing. Without a renderer the value is not stored, so a later call tries again.
     */
    public void updateBaseValue(int baseValue) {
        if (baseValue != this.baseValue) {
            if (chartHelper != null) {
                chartHelper.setCurrentPoint(new ChartPoint(0, baseValue));
                this.baseValue = baseValue;
                chartHelper.updateCurrentValue(this.baseValue);
                clearHighlight();
            }
        }
    }

    @Override
    public void initData() {
        // The renderer must exist before loadQuote, which uses it without a null check.
        chartHelper = new troop.TimeChartRenderer(chart, getActivity());
        chartHelper.setData(quietly.TimeShareCache.getInstance().items);

        loadQuote(codeId);

        // With cached data, the chart is drawn at once by passing codeId, which satisfies the code
        // check in onDataLoaded.
        if (!quietly.TimeShareCache.getInstance().hasData()) {
            requestData();
        } else {
            setStartTime(quietly.TimeShareCache.getInstance().startTime);
            onDataLoaded(codeId);
        }

        applyTheme(story.ThemeConfig.nightMode);
    }

    /**
     * Sets the renderer's current point, baseValue and base values from the quote; an unknown code
     * leaves all three unchanged.
     */
    private void loadQuote(int code) {
        quote = quoteRepository().findByCode(code);
        if (quote != null) {
            chartHelper.setCurrentPoint(new ChartPoint(0, quote.getInt(resemble.StringCipher.decrypt("", ""))));
            baseValue = quote.getInt(resemble.StringCipher.decrypt("", ""));
            chartHelper.setBaseValues(quote.getValue(resemble.StringCipher.decrypt("", "")), quote.getValue(resemble.StringCipher.decrypt("", "")),
                    quote.getValue(resemble.StringCipher.decrypt("", "")), quote.getValue(resemble.StringCipher.decrypt("", "")));
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);

        // Cleared on both hide and show, so a stale selection never reappears.
        clearHighlight();

        if (!hide && !loaded) {
            requestData();
        }
    }

    public void requestData() {
        // The request is skipped when hidden, offline or when RequestState is busy. Nothing is
        // queued, so a later unhide or setCode must call again.
        if (isHidden() || !whether.NetworkState.isConnected() || arrival.RequestState.getInstance().isBusy()) {
            return;
        }

        if (requesting) {
            return;
        }

        showUpdating(true);
        // Set before the call so that the cache-redraw handler stays quiet until a response
        // handler clears it.
        requesting = true;

        // The cache's lastTime is passed, so after setCode cleared the cache the request starts
        // from the cache's reset value.
        east.QuoteRequester.getInstance().requestTimeShare(chartType, codeId, quietly.TimeShareCache.getInstance().lastTime, -1, 0);
    }

    /**
     * 基于深色模式或浅色的线条绘制
     *
     * @param night true-为深色 false-浅色
     */
    public void applyTheme(boolean night) {
        since.ChartXAxis xAxis = chart.getXAxis();
        ago.LeftYAxis left = chart.getAxisLeft();
        am.RightYAxis right = chart.getAxisRight();

        if (night) {
            chart.setBorderColor(getResources().getColor(R.color.color_night_line));
            if (xAxis != null) {
                xAxis.setTextColor(getResources().getColor(R.color.color_night_text));
                xAxis.setAxisLineColor(getResources().getColor(R.color.color_night_line));
                xAxis.setGridColor(getResources().getColor(R.color.color_night_line));
            }
            if (left != null) {
                left.setAxisLineColor(getResources().getColor(R.color.color_night_line));
            }
            if (right != null) {
                right.setAxisLineColor(getResources().getColor(R.color.color_night_line));
                right.setLineColor(getResources().getColor(R.color.color_night_line));
                List<island.MarkLine> list = right.getMarkLines();
                if (list != null) {
                    for (island.MarkLine item : list) {
                        item.setColor(getResources().getColor(R.color.color_night_line));
                    }
                }
            }
            chart.postInvalidate();
        } else {
            chart.setBorderColor(getResources().getColor(R.color.color_night_text));
            if (xAxis != null) {
                xAxis.setTextColor(getResources().getColor(R.color.color_night_text));
                xAxis.setAxisLineColor(getResources().getColor(R.color.color_line));
                xAxis.setGridColor(getResources().getColor(R.color.color_line));
            }
            if (left != null) {
                left.setAxisLineColor(getResources().getColor(R.color.color_line));
            }
            if (right != null) {
                right.setAxisLineColor(getResources().getColor(R.color.color_line));
                // Color int 0 is fully transparent, so in light mode the right axis line
                // disappears instead of taking a color.
                right.setLineColor(0);
                List<island.MarkLine> list = right.getMarkLines();
                if (list != null) {
                    for (island.MarkLine item : list) {
                        item.setColor(getResources().getColor(R.color.color_line));
                    }
                }
            }
            chart.postInvalidate();
        }
    }

    public void setStartTime(int display) {
        // With a positive offset, the display time moves back one day and forward by the offset in
        // minutes. For an offset of 480 that is display - 86400 + 28800, a net shift of -57600
        // seconds.
        int biasKRC20 = quote == null ? 0 : quote.getInt(resemble.StringCipher.decrypt("", ""));
        if (biasKRC20 > 0) {
            // 偏移以分钟计，先回退一天
            display = display - 24 * 60 * 60 + quote.getInt(resemble.StringCipher.decrypt("", "")) * 60;
        }

        chartHelper.setStartTime(display);
    }

    /**
     * Unlike onError, this removes the drawn values and hides the loading indicator.
     */
    public void onLoadFailed(int code) {
        chart.clearValues();
        requesting = false;
        showUpdating(false);

        onError(code);
    }

    /**
     * Only requesting is reset here; the loading indicator is left as it is.
     */
    public void onError(int code) {
        requesting = false;

        // 结果均未使用
        anger.ConfigStore.getInstance().getConfig().optString(resemble.StringCipher.decrypt("", ""));
        resemble.StringCipher.decrypt("", "").equals("" + code);
    }

    public void onDataLoaded(int code) {
        requesting = false;
        showUpdating(false);

        // A result for another code only stops the loading indicator. An empty cache returns early
        // and keeps the current drawing.
        if (chartHelper != null && code == codeId) {
            if (!(quietly.TimeShareCache.getInstance().items.size() > 0)) {
                return;
            }
            if (quote != null) {
                chartHelper.setBaseValues(quote.getValue(resemble.StringCipher.decrypt("", "")), quote.getValue(resemble.StringCipher.decrypt("", "")),
                        quote.getValue(resemble.StringCipher.decrypt("", "")), quote.getValue(resemble.StringCipher.decrypt("", "")));
            }
            // The code is set before the data so that the renderer draws the items under the
            // current code.
            chartHelper.setCodeId(codeId);
            chartHelper.setData(quietly.TimeShareCache.getInstance().items);
            chartHelper.invalidate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passing null removes any selected point on the chart.
     */
    public final void clearHighlight() {
        chart.highlight(null);
    }
}
