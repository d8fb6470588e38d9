/*
 * Shows a main K-line chart and a secondary indicator chart for one stock code and period, backed
 * by the shared KLineStore singleton. Loading goes from startLoad to KLineLoader.request, and
 * results come back through the message-bus subscriptions registered in initEvents. A parsed
 * result reaches loadAndShow, which hands lines and templates to the presenter and starts
 * DelayedRefresh to reveal the chart. Live ticks go through animateLine, which appends or rewrites
 * the last candle and throttles redraws. The busy flag keeps requests and redraws from overlapping
 * and is set and cleared here, in the bus handlers and on the DelayedRefresh thread; restoreChart
 * at the end of initData dereferences kchartView, so the views from initView must exist by then.
 */
package good;

import accuse.researcher.die.CursorView;

import activity.PriceFormatter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import article.ChartPresenter;

import charity.article.among.former.ResponseHeader;
import charity.article.block.guess.RuleSet;
import charity.article.legislation.depict.KChartView;
import charity.article.principle.belief.PriceLine;
import charity.article.principle.history.BaseChartView;

import circle.involve.fan.IndicatorTemplate;

import criteria.immediately.clean.assault.InterceptLayout;

import great.SpinWell;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import newly.pour.maybe.interest.RuleParam;

import prominent.affect.reduction.ask.KLineData;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

/**
 * Listens for clicks only to catch arrowView, whose click resets the chart through onRefresh.
 */
public class OrderTopKFragment extends court.BaseFragment implements View.OnClickListener {

	/**
	 * Stock code shown here, set from the arguments bundle (default 0) or setCodeAndPeriod; bus
	 * messages and loadAndShow calls for any other code are ignored.
	 */
	public int codeId;

	/**
	 * Period passed to every KLineLoader.request and to the presenter's code info; defaults to 2
	 * when the arguments carry none.
	 */
	public int period;

	/**
	 * True while a K-line request or redraw is in flight; startLoad, onLoadMore, animateLine and
	 * onDataReady skip their work while it is set. finishLoad, handleCode, onDataReady and
	 * DelayedRefresh clear it.
	 */
	public boolean busy = false;

	/**
	 * Position of the secondary indicator in IndicatorList's names; onViceClick cycles it and the
	 * integer bus message can set it.
	 */
	public int selectedIndex = 0;
	
	/**
	 * Formats legend values and cursor prices; rebuilt whenever the stock's digit count changes.
	 */
	public PriceFormatter marker;

	public static String logTag = resemble.StringCodec.decode("", "");

	/**
	 * logPrefix is logTag wrapped in two decoded fragments and heads the log line written by
	 * onRefresh.
	 */
	public static String logPrefix = resemble.StringCodec.decode("", "") + logTag
			+ resemble.StringCodec.decode("", "");

	/**
	 * Its interception is switched off while loadAndShow hands new data to the presenter and
	 * switched back on in finishLoad.
	 */
	public InterceptLayout rootLayout;

	/**
	 * Digit count last applied to the formatter, so setLineIndex can skip rebuilding when the
	 * value repeats.
	 */
	public int lastLineIndex = 0;

	// 主的
	public KChartView kchartView;
	public TextView mainTitle;
	// 副的
	public KChartView viceChartView;
	/**
	 * Shown when the chart reports it has scrolled away from the latest bars, and placed
	 * bottom-right by updateLegendLayout.
	 */
	public ImageView arrowView;
	/**
	 * startTextView and endTextView show the visible date range reported by the main chart.
	 */
	public TextView startTextView;
	public TextView endTextView;
	public LinearLayout mainLayout;
	public RelativeLayout kchartContainer;
	public ChartPresenter chartPresenter;
	public factory.Interval dataSource;
	public small.Legend legend;
	/**
	 * Supplied from outside through setCursorView and may be null, so every use is guarded.
	 */
	public CursorView cursorView;
	/**
	 * Stock info from StockCache; one of its int values supplies the price digit count.
	 */
	public for_.StockInfo model;

	/**
	 * Rebuilds the formatter only when the digit count differs and a presenter exists. For
	 * example, going from 2 to 3 digits creates PriceFormatter(0, 3), clears the highlight and
	 * redraws the legend at the newest bar; passing 2 again does nothing.
	 */
	public void setLineIndex(int lineIndex) {
		if(lineIndex!=lastLineIndex&&chartPresenter!=null){

			marker = new PriceFormatter(0, lineIndex);
			chartPresenter.setFormatter(marker);

			lastLineIndex = lineIndex;
			chartPresenter.setDigits(lineIndex);
			clearChart();
			refresh(quietly.KLineStore.getInstance().lines.size() + 1);
			
		}
	}

	/**
	 * Set when loadAndShow finds stored lines or handleCode receives its matching code;
	 * animateLine ignores ticks until it is true.
	 */
	public boolean hasData = false;

	/**
	 * Stamped only in loadAndShow; animateLine measures the gap from it to nowTime against
	 * minInterval, in milliseconds.
	 */
	public long lastDrawTime = 0;

	public long nowTime = 0;

	public long minInterval = 100;

	@Override
	public void initData() {

		// The interval comes from the saved chart config, so a fragment rebuilt from scratch keeps
		// the user's last choice.
		dataSource = fruit.ChartConfig.getInstance().getInterval();

		legend = new small.Legend();

		// Without a stock model or presenter, the formatter and lastLineIndex stay as they are.
		if(model!=null&&chartPresenter!=null){
			marker = new PriceFormatter(0, model.getInt(resemble.StringCodec.decode("", "")));
			chartPresenter.setFormatter(marker);
			lastLineIndex = marker.digits;
		}
		
		
		selectedIndex = story.IndicatorList.getInstance()
				.indexOf(fruit.ChartConfig.getInstance().getViceRuleName());
		// When the store is already ready, its rule sets are reused and the chart is shown without
		// a new request; otherwise a fresh load is started.
		if (quietly.KLineStore.getInstance().isReady()) {
			loadAndShow(codeId, 0,
					quietly.KLineStore.getInstance().mainRuleSet,
					quietly.KLineStore.getInstance().viceRuleSet);
		} else {
			startLoad();
		}
		
		restoreChart(story.IndicatorList.isDark);

	};

	/**
	 * Empty hook, called before every request and once from initView.
	 */
	public void prepareLoad() {

	};

	/**
	 * Empty hook, called whenever a load finishes or busy is cleared.
	 */
	public void onDataChanged() {
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_top_k;
	}

	/**
	 * Ends a load: lets the root layout intercept touches again, stops the chart's loading state
	 * and clears busy.
	 */
	public void finishLoad() {
		rootLayout.setIntercept(true);
		kchartView.stopLoading();
		busy = false;
		onDataChanged();
	};

	/**
	 * Last count passed to refresh, or -1 if none yet; restoreChart replays it when it is above
	 * zero.
	 */
	public int pendingCount = -1;

	/**
	 * The tick handler checks it together with isResumed(); either being true allows a redraw.
	 */
	public boolean resumed = false;

	/**
	 * Cleared in initView and on each K-line response; onHiddenChanged reloads on show only while
	 * it is false.
	 */
	public boolean needsRefresh = false;

	
	/**
	 * Runs on an arrowView click: logs the calling method, drops the highlight and returns the
	 * chart to its reset position.
	 */
	public void onRefresh() {

		shoe.LogUtil.i(resemble.StringCodec.decode("", ""), logPrefix
				+ Thread.currentThread().getStackTrace()[2].getMethodName());

		if (kchartView != null) {
			clearChart();
			kchartView.resetPosition();
			kchartView.invalidate();
		}
	};

	/**
	 * Registers six message-bus subscriptions through addDisposable, so their lifetime follows the
	 * fragment's disposables. The last two use observeSticky.
	 */
	@Override
	public void initEvents() {
		addDisposable(idea.MessageBus
				.getInstance()
				.observe(
						resemble.StringCodec.decode(
								"", ""),
						Bundle.class).biform(shake.JetSelf.ventrodorsal())
				.procuratorship(new SpinWell<Bundle>() {

					@Override
					public void ventrodorsal(Bundle response)
							throws Exception {

						// A null bundle is dropped before needsRefresh is touched.
						if (response == null) {
							return;
						}
						needsRefresh = false;
						ResponseHeader uiInterval = (ResponseHeader) response
								.getSerializable(resemble.StringCodec.decode("", ""));

						RuleSet stockRuleSet = (RuleSet) response
								.getSerializable(resemble.StringCodec.decode("", ""));
						RuleSet calcuRuleSet = (RuleSet) response
								.getSerializable(resemble.StringCodec.decode("", ""));

						ArrayList supportScrollList = (ArrayList) response
								.getSerializable(resemble.StringCodec.decode("", ""));

						KLineData klineData = (KLineData) response
								.getSerializable(resemble.StringCodec.decode("", ""));

						if (klineData != null) {

							// Only a response with uiAppend 0 wipes stored lines before parsing;
							// any other value keeps them. Indicators are cleared in both cases and
							// rebuilt by the parse.
							if (uiInterval.uiAppend == 0) {
								quietly.KLineStore.getInstance().clearData();
							}
							quietly.KLineStore.getInstance().clearIndicators();
							quietly.KLineStore.getInstance().setSupportScrollList(
									supportScrollList);

							shoe.LogUtil.d(resemble.StringCodec
									.decode("", "")
									+ quietly.KLineStore.getInstance().dataCount);
							dangerous.KLineLoader.getInstance().parse(
									klineData);

							shoe.LogUtil.d(resemble.StringCodec
									.decode("", "")
									+ quietly.KLineStore.getInstance().mainTemplate.mName
									+ resemble.StringCodec.decode("", "")
									+ quietly.KLineStore.getInstance().mainTemplate.mLineList.size());
						}

						// A non-zero value under this key is treated as a result code. An empty
						// first page (nShNum 0 and uiAppend 0) or code 1059 resets the chart; any
						// other code goes only through handleCode.
						if (response.getInt(resemble.StringCodec
								.decode("", "")) != 0) {

							if (uiInterval.nShNum == 0
									&& uiInterval.uiAppend == 0) {
								resetChart(response.getInt(resemble.StringCodec
										.decode("", "")));
							} else if (response
									.getInt(resemble.StringCodec
											.decode("", "")) == 1059) {
								resetChart(response.getInt(resemble.StringCodec
										.decode("", "")));
							} else {
								handleCode(response.getInt(resemble.StringCodec
										.decode("", "")));
							}
						}

						else {

							// A zero code shows the data, but only if the response matches the
							// current code and the configured interval; a late answer for a
							// previous selection is dropped.
							if (uiInterval != null
									&& uiInterval.uiCodeID == codeId
									&& uiInterval.uiInterval == fruit.ChartConfig
											.getInstance().getInterval().getCode() ) {
								loadAndShow(uiInterval.uiCodeID,
										quietly.KLineStore.getInstance().dataCount,
										stockRuleSet, calcuRuleSet);
							}

						}

					}
				}));


		addDisposable(idea.MessageBus
				.getInstance()
				.observe(
						resemble.StringCodec.decode(
								"", ""),
						Bundle.class).biform(shake.JetSelf.ventrodorsal())
				.procuratorship(new SpinWell<Bundle>() {

					@Override
					public void ventrodorsal(Bundle response)
							throws Exception {

						if (response != null) {
							KLineData klineData = (KLineData) response
									.getSerializable(resemble.StringCodec.decode("", ""));
							// Only indicators are cleared before this parse; price lines stay as
							// loaded, and onDataReady then applies the two rule sets and redraws.
							quietly.KLineStore.getInstance().clearIndicators();
							dangerous.KLineLoader.getInstance().parse(
									klineData);

							OrderTopKFragment.this
									.onDataReady(
											(RuleSet) response
													.getSerializable(resemble.StringCodec
															.decode("", "")),
											(RuleSet) response
													.getSerializable(resemble.StringCodec
															.decode("", "")));

						}

					}
				}));

		addDisposable(idea.MessageBus
				.getInstance()
				.observe(
						resemble.StringCodec.decode(
								"", ""),
						Bundle.class).biform(shake.JetSelf.ventrodorsal())
				.procuratorship(new SpinWell<Bundle>() {

					@Override
					public void ventrodorsal(Bundle response)
							throws Exception {

						// Ticks for other codes are ignored.
						if (response != null
								&& response.getInt(resemble.StringCodec
										.decode("", "")) == codeId) {

							PriceLine priceLine = (PriceLine) response
									.getSerializable(resemble.StringCodec
											.decode("", ""));

							KLineData klineData = (KLineData) response
									.getSerializable(resemble.StringCodec.decode("", ""));

							// The result drives animateLine: above zero appends a candle, zero
							// rewrites the last one, and any other value only triggers the
							// throttled redraw.
							int updateState = dangerous.KLineLoader.getInstance()
									.update(priceLine, klineData);

							// The store is updated even when the fragment is paused or hidden;
							// only drawing waits until it is resumed and visible.
							if (OrderTopKFragment.this.resumed
									|| OrderTopKFragment.this.isResumed()) {
								if (OrderTopKFragment.this.isVisible()) {
									OrderTopKFragment.this.animateLine(
											codeId, updateState);
								}

							}
						}
					}
				}));

		addDisposable(idea.MessageBus
				.getInstance()
				.observe(
						resemble.StringCodec.decode(
								"", ""),
						Integer.class).biform(shake.JetSelf.ventrodorsal())
				.procuratorship(new SpinWell<Integer>() {

					@Override
					public void ventrodorsal(Integer response)
							throws Exception {

						// -1 keeps the current selection but still reloads the indicators for this
						// code.
						if (response != -1) {
							selectedIndex = response;
						}

						east.IndicatorLoader.getInstance().load(
								codeId);

					}
				}));

		addDisposable(idea.MessageBus
				.getInstance()
				.observeSticky(
						resemble.StringCodec.decode(
								"", ""),
						Bundle.class).biform(shake.JetSelf.ventrodorsal())
				.procuratorship(new SpinWell<Bundle>() {

					@Override
					public void ventrodorsal(Bundle response)
							throws Exception {
						shoe.LogUtil
								.i(
										logTag,
										resemble.StringCodec.decode(
												"", ""));

						// Both sticky subscriptions ignore their payload and rebuild the limit
						// lines through updateChart.
						updateChart();


					}
				}));


		

		addDisposable(idea.MessageBus
				.getInstance()
				.observeSticky(
						resemble.StringCodec.decode(
								"", ""),
						Bundle.class).biform(shake.JetSelf.ventrodorsal())
				.procuratorship(new SpinWell<Bundle>() {

					@Override
					public void ventrodorsal(Bundle response)
							throws Exception {
						updateChart();

					}
				}));

	};

	public void notifyActivity(boolean operation) {
		if (getActivity() != null) {
			// The host must be a theme.BaseActivity; any other activity makes this cast throw
			// ClassCastException.
			theme.BaseActivity activity = (theme.BaseActivity) getActivity();
			activity.setLoading(operation);
		} else {
			shoe.LogUtil.d(resemble.StringCodec
					.decode(
							"", ""));
		}

	}

	@Override
	public void initView() {

		rootLayout = (InterceptLayout) rootView
				.findViewById(R.id.main_rl);

		kchartView = (KChartView) rootView
				.findViewById(R.id.kchart_view);
		kchartContainer = (RelativeLayout) rootView
				.findViewById(R.id.rl_kchart_view);

		mainLayout = (LinearLayout) rootView
				.findViewById(R.id.main_layout);

		mainTitle = (TextView) rootView.findViewById(R.id.main_title);

		viceChartView = (KChartView) rootView
				.findViewById(R.id.vice_chart_view);
		arrowView = (ImageView) rootView
				.findViewById(R.id.arrow_view);
		startTextView = (TextView) rootView.findViewById(R.id.start_tv);
		endTextView = (TextView) rootView.findViewById(R.id.end_tv);

		// Only arrowView gets this listener.
		arrowView.setOnClickListener(this);

		prepareLoad();
		bindChart();
		this.chartPresenter = new faith.KChartPresenter(kchartView,
				viceChartView, getActivity());

		viceChartView
				.setOnChartStateListenner(new fishing.OnChartStateListener() {

					@Override
					public void onDateRangeChanged(String index1,
							String index2) {

					}

					@Override
					public void onSyncPoints(authority.ChartPoint[] points) {
						// The secondary chart pushes its synced points to the main chart, and the
						// main chart's listener does the reverse, so both charts stay in step.
						kchartView.syncPoints(points);
					}

					@Override
					public void onCursorModeChanged(boolean correctMode) {

					}

					@Override
					public void onRangeChanged(int index, int count) {

					}

					@Override
					public void onTouch(MotionEvent ev) {
						// isTouching is static and shared by every KChartView; it is true for
						// every action except ACTION_UP.
						KChartView.isTouching = (ev
								.getAction() == MotionEvent.ACTION_UP) ? false
								: true;
					}

					@Override
					public void onIndexChanged(int index) {

					}

					@Override
					public void onViceClick() {
						// Wraps around the indicator list; with 4 names, index 3 goes to 0. An
						// empty list makes the modulo throw ArithmeticException.
						selectedIndex = (selectedIndex + 1)
								% story.IndicatorList.getInstance()
										.getNames().length;

						fruit.ChartConfig.getInstance().setViceRuleName(
								story.IndicatorList.getInstance()
										.getName(selectedIndex));

						// The new choice is saved before the reload, so initData picks it up after
						// a restart.
						fruit.ChartConfig.getInstance().save();

						east.IndicatorLoader.getInstance().load(
								codeId);
					}

					@Override
					public void onCursorDismiss() {
					}

					@Override
					public void onLoadMore(int direction) {
					}

					@Override
					public void onArrowChanged(boolean isHide) {
					}

					@Override
					public void onCursorMove(double currentPrice,
							PriceLine currentLine) {

					}

				});

		kchartView
				.setOnChartStateListenner(new fishing.OnChartStateListener() {

					@Override
					public void onDateRangeChanged(String beginDate,
							String endDate) {
						// A begin date longer than 10 characters loses its first 5, and the end
						// date is cut the same way based on the begin date's length alone.
						if (beginDate.length() > 10) {
							startTextView.setText(beginDate
									.substring(5));
							endTextView.setText(endDate
									.substring(5));
						} else {
							startTextView.setText(beginDate);
							endTextView.setText(endDate);
						}

					}

					@Override
					public void onSyncPoints(authority.ChartPoint[] points) {
						// Read into a local so the null check and the call see the same reference.
						BaseChartView viceChart = viceChartView;
						if (viceChart != null) {
							viceChart.syncPoints(points);
						}
					}

					@Override
					public void onCursorModeChanged(boolean correctMode) {
						if (cursorView != null) {
							cursorView.correctMode = correctMode;
						}
					}


					@Override
					public void onIndexChanged(int index) {
						// The legend follows the bar index reported by the chart while scrolling
						// or moving the cursor.
						OrderTopKFragment.this.refresh(index);
					}

					@Override
					public void onRangeChanged(int index, int count) {

					}

					@Override
					public void onTouch(MotionEvent ev) {
						KChartView.isTouching = (ev
								.getAction() == MotionEvent.ACTION_UP) ? false
								: true;
					}

					@Override
					public void onViceClick() {
					}

					@Override
					public void onCursorDismiss() {
						if (cursorView != null) {
							cursorView.correctMode = false;
							// Once the cursor goes away, the cursor view falls back to the stock's
							// live data from the cache, if it is cached.
							for_.StockInfo model = glance.StockCache
									.getInstance().getStock(
											codeId);
							if (model != null) {
								cursorView.setTickData(model);
							}
						}
					}

					@Override
					public void onLoadMore(int direction) {

						// Fetches older bars before the first stored line's time. This is skipped
						// while busy, offline, with no lines, or once handleCode has marked the
						// loader loaded.
						if (busy || !whether.NetworkState.isAvailable()) {
							return;
						}

						PriceLine priceLine = quietly.KLineStore.getInstance().getLine(0);

						if (priceLine==null) {
							return;
						}

						if (dangerous.KLineLoader.getInstance().loaded) {
							return;
						}

						prepareLoad();
						busy = true;
						notifyActivity(true);

						dangerous.KLineLoader.getInstance().request(
								codeId,
								period,
								dataSource.getCode(),
								priceLine.priceTime);

					}

					@Override
					public void onArrowChanged(boolean isHide) {

						if (isHide) {
							arrowView.setVisibility(View.VISIBLE);
						} else {
							arrowView.setVisibility(View.GONE);
						}

					}

					@Override
					public void onCursorMove(double currentPrice,
							PriceLine currentLine) {

						if (cursorView != null) {
							cursorView.setCursorData(
									currentPrice, currentLine,marker);
						}
					}

				});

		if(chartPresenter!=null){
			chartPresenter.setCursorEnabled(false);
		}

		// model is read again here, after the presenter exists.
		this.model = glance.StockCache.getInstance().getStock(codeId);
		
		needsRefresh = false;
		kchartView.setDragEnabled(true);

	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.arrow_view) {
			onRefresh();
		}

	}

	public void animateLine(int codeId, int updateState) {

		// Presenter work happens only when not busy, for this fragment's code and with data
		// loaded; the throttled redraw below runs in every case.
		if (!busy && kchartView != null) {
			if (this.codeId == codeId) {

				if (quietly.KLineStore.getInstance().dataCount > 0 && hasData) {

					// Copies the newest stored line into an OhlcValue, with its time as decimal
					// text, which the presenter either appends or uses to rewrite the last bar.
					let.OhlcValue ohData = new let.OhlcValue();
					ohData.time = ""
							+ quietly.KLineStore.getInstance().getLastLine()
									.priceTime;
					ohData.close = (float) quietly.KLineStore.getInstance()
							.getLastLine().lastPrice;
					ohData.open = (float) quietly.KLineStore.getInstance()
							.getLastLine().openPrice;
					ohData.high = (float) quietly.KLineStore.getInstance()
							.getLastLine().highPrice;
					ohData.low = (float) quietly.KLineStore.getInstance()
							.getLastLine().lowPrice;
					ohData.range = quietly.KLineStore.getInstance()
							.getLastLine().range;
					ohData.change = quietly.KLineStore.getInstance()
							.getLastLine().changePrice;


					if (chartPresenter != null) {

						if (updateState > 0) {

							chartPresenter
									.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
							chartPresenter
									.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
							chartPresenter.appendLine(ohData);
							refresh(quietly.KLineStore.getInstance().lines
									.size() + 1);

						} else if (updateState == 0) {

							chartPresenter
									.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
							chartPresenter
									.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
							chartPresenter.updateLine(ohData);
							refresh(quietly.KLineStore.getInstance().lines
									.size() + 1);

						}

					}
				}
			}

		}

		nowTime = System.currentTimeMillis();
		shoe.LogUtil.i(
				resemble.StringCodec.decode("", ""),
				resemble.StringCodec.decode("", "")
						+ Math.abs(nowTime - lastDrawTime));
		// lastDrawTime is not updated here. A gap above minInterval redraws at once; otherwise a
		// new thread sleeps for the gap itself, so a 40 ms gap waits 40 ms before redrawing.
		if (Math.abs(nowTime - lastDrawTime) > minInterval) {

			if (getActivity() == null) {
				return;
			}
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					kchartView.refreshData();
					kchartView.invalidate();
				}
			});

		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(Math.abs(nowTime - lastDrawTime));


						if (getActivity() == null) {
							return;
						}
						getActivity().runOnUiThread(
								new Runnable() {

									@Override
									public void run() {
										kchartView.refreshData();
										kchartView.invalidate();
									}
								});

					} catch (Exception e) {

					}
				}
			}).start();

		}

	};

	public void setDataSource(factory.Interval dataSource) {

		// Changing the interval always goes through startLoad, so the same guards apply.
		this.dataSource = dataSource;
		
		startLoad();


	}

	public void startLoad() {
		
		// prepareLoad runs even when a guard below then returns.
		prepareLoad();
		
		// Nothing is requested while hidden, offline or while the app reports itself locked, nor
		// while a previous request is still in flight.
		if (isHidden() || !whether.NetworkState.isAvailable()||arrival.AppState.getInstance().isLocked()) {
			return;
		}
		
		if (busy) {
			return;
		}

		if (dataSource == null) {
			dataSource = fruit.ChartConfig.getInstance().getInterval();
		}

		// Resetting loaded here makes the next check depend only on dataSource, so any non-null
		// interval starts a request from time 0.
		dangerous.KLineLoader.getInstance().loaded = false;
		if ((dataSource != null) && !dangerous.KLineLoader.getInstance().loaded) {
			busy = true;
			notifyActivity(true);
			dangerous.KLineLoader.getInstance().request(codeId, period,
					dataSource.getCode(), 0);
		}
		
	}

	/**
	 * Replaces the store's main or vice rule set only when its name is null or differs from the
	 * configured name; the outgoing set's parameter list is cleared in place before the swap.
	 */
	public final void applyCharts(RuleSet stockRuleSet,
			RuleSet calcuRuleSet) {

		if (quietly.KLineStore.getInstance().mainRuleSet.mName == null
				|| !quietly.KLineStore.getInstance().mainRuleSet
						.mName
						.equals(fruit.ChartConfig.getInstance().getMainRuleName())) {
			quietly.KLineStore.getInstance().mainRuleSet.mParamList
					.clear();
			quietly.KLineStore.getInstance().mainRuleSet = stockRuleSet;
		}

		if (quietly.KLineStore.getInstance().viceRuleSet.mName == null
				|| !quietly.KLineStore.getInstance().viceRuleSet.mName.equals(fruit.ChartConfig
						.getInstance().getViceRuleName())) {
			quietly.KLineStore.getInstance().viceRuleSet.mParamList
					.clear();
			quietly.KLineStore.getInstance().viceRuleSet = calcuRuleSet;
		}
	}

	/**
	 * Initialises the presenter only when both the main chart and the presenter exist.
	 */
	public void bindChart() {

		if (kchartView != null) {
			if(this.chartPresenter!=null){
				this.chartPresenter.init();
			}
		}
	}

	/**
	 * Replays the last legend position, if any, and restyles the main chart.
	 */
	public void restoreChart(boolean isDark) {

		if (pendingCount > 0) {
			refresh(pendingCount);
		}

		OrderTopKFragment.this.styleChart(kchartView, isDark);

	}

	/**
	 * Colours the three axes and the border from resources and the theme; getResources needs the
	 * fragment to be attached.
	 */
	public final void styleChart(KChartView chartView,
			boolean isDark) {

		ago.ChartAxis vlAxis = chartView.getAxisLeft();
		overlook.RightAxis vrAxis = chartView.getAxisRight();
		ago.ChartAxis xAxis = chartView.getXAxis();

		if (vrAxis != null) {

			vrAxis.setLineColor(getResources().getColor(
					R.color.color_line));
			vrAxis.setLabelColor(getResources().getColor(
					R.color.color_text));

		}

		if (vlAxis != null) {

			vlAxis.setLineColor(getResources().getColor(
					R.color.color_line));

		}

		if (xAxis != null) {

			xAxis.setLineColor(getResources().getColor(
					R.color.color_line));

		}

		int bgColor = aware.ThemeColors.getInstance().backgroundColor;

		chartView.setBorderColor(bgColor);
		chartView.postInvalidate();

	}

	/**
	 * Places arrowView at the chart's bottom-right and hides it. The bottom margin is the
	 * viewport's bottom offset plus ten times the density, so an offset of 30.5 at density 2.0
	 * gives 30 + 20 = 50 px. The right margin is added only while the fragment is added.
	 */
	public final void updateLegendLayout() {

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		if (isAdded()) {
			lp.rightMargin = (int) getResources().getDimension(
					R.dimen.height_e);
		}

		lp.bottomMargin = (int) kchartView
				.getViewPortHandler().offsetBottom()
				+ (int) infection.ScreenUtil.getInstance()
						.getDensity(context) * 10;

		arrowView.setLayoutParams(lp);
		arrowView.setVisibility(View.GONE);

	}

	/**
	 * Applies the rule sets and refreshes the legend first, then redraws both templates unless
	 * busy, the chart is missing or either template is null. busy is held only for this
	 * synchronous redraw.
	 */
	public void onDataReady(RuleSet stockRuleSet,
			RuleSet calcuRuleSet) {


		applyCharts(stockRuleSet, calcuRuleSet);

		refresh(quietly.KLineStore.getInstance().lines.size() + 1);

		if (busy || kchartView == null
				|| quietly.KLineStore.getInstance().mainTemplate == null
				|| quietly.KLineStore.getInstance().viceTemplate == null) {
			return;
		}

		busy = true;
		chartPresenter.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
		chartPresenter.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
		chartPresenter.redraw();

		kchartView.invalidate();
		busy = false;


	}

	public void handleCode(int resultCode) {

		busy = false;

		anger.SessionStore.getInstance().getFilter()
				.optString(resemble.StringCodec.decode("", ""));

		// Compares the code's decimal text with a decoded value. On a match the loader is marked
		// loaded, so onLoadMore stops paging, and the filter's text replaces the title. Any other
		// code clears hasData.
		if (resemble.StringCodec.decode("", "").equals(resultCode + "")) {
			dangerous.KLineLoader.getInstance().loaded = true;
			hasData = true;
			notifyActivity(false);
			setFilterCode(anger.SessionStore.getInstance().getFilter()
					.optString(resemble.StringCodec.decode(
							"", "")));

		} else {
			hasData = false;
		}

		// Runs on both branches, after busy has been cleared.
		onDataChanged();

	}

	/**
	 * Builds limit lines from the cached positions for this code. With no positions the lines are
	 * removed. Any exception, including a null list, is logged and leaves the chart's current
	 * lines as they were.
	 */
	public void updateChart() {
		try {


			position.PositionList k_value = glance.StockCache.getInstance()
					.getPositions(codeId);

			if (k_value.size() == 0) {

				if (kchartView != null) {
					kchartView.setLimitLines(null, 0.0f, 0.0f, 0.0f,
							0.0f);
				}

				return; // 表格会空出来
			}

			List<Float> allUpPositiveLimit = new ArrayList<Float>();
			List<Float> allUpNegativeLimit = new ArrayList<Float>();
			List<Float> allDownPositiveLimit = new ArrayList<Float>();
			List<Float> allDownNegativeLimit = new ArrayList<Float>();

			List allInfo = new ArrayList();

			for (int i = 0; i < k_value.size(); i++) {

				// Each position contributes a map of three of its strings for the chart to label.
				HashMap map = new HashMap();

				map.put(resemble.StringCodec.decode(
						"", ""), k_value.get(i)
						.getString(
								resemble.StringCodec.decode(
										"", "")));
				map.put(resemble.StringCodec.decode(
						"", ""), k_value.get(i)
						.getString(
								resemble.StringCodec.decode(
										"", "")));
				map.put(resemble.StringCodec.decode(
						"", ""), k_value.get(i)
						.getString(
								resemble.StringCodec.decode(
										"", "")));
				allInfo.add(map);

				// Positions whose flag equals 1 feed the up lists and all others the down lists.
				// Each value is kept only if it is non-null, non-empty and not equal to a decoded
				// sentinel.
				if (k_value.get(i).getInt(
						resemble.StringCodec.decode(
								"", "")) == 1) {

					if (k_value.get(i).getString(
							resemble.StringCodec.decode(
									"", "")) != null
							&& k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.length() > 0
							&& !k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.equals(resemble.StringCodec
											.decode("", ""))) {
						allUpPositiveLimit.add(beside.NumberUtil.parseFloat(k_value
								.get(i).getString(
										resemble.StringCodec.decode(
												"", ""))));
					}

					if (k_value.get(i).getString(
							resemble.StringCodec.decode(
									"", "")) != null
							&& k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.length() > 0
							&& !k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.equals(resemble.StringCodec
											.decode("", ""))) {
						allUpNegativeLimit.add(beside.NumberUtil.parseFloat(k_value
								.get(i).getString(
										resemble.StringCodec.decode(
												"", ""))));
					}

				} else {

					if (k_value.get(i).getString(
							resemble.StringCodec.decode(
									"", "")) != null
							&& k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.length() > 0
							&& !k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.equals(resemble.StringCodec
											.decode("", ""))) {
						allDownPositiveLimit.add(beside.NumberUtil.parseFloat(k_value
								.get(i).getString(
										resemble.StringCodec.decode(
												"", ""))));
					}

					if (k_value.get(i).getString(
							resemble.StringCodec.decode(
									"", "")) != null
							&& k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.length() > 0
							&& !k_value
									.get(i)
									.getString(
											resemble.StringCodec.decode(
													"", ""))
									.equals(resemble.StringCodec
											.decode("", ""))) {
						allDownNegativeLimit.add(beside.NumberUtil.parseFloat(k_value
								.get(i).getString(
										resemble.StringCodec.decode(
												"", ""))));
					}

				}

			}

			if (allInfo.size() == 0) {
				return;
			}

			// keep only the last five entries
			if (allInfo.size() > 5) {
				allInfo = allInfo.subList(allInfo.size() - 5,
						allInfo.size());
			}

			// Up positives take the minimum and up negatives the maximum, while down positives
			// take the maximum and down negatives the minimum. An empty list gives 0, so up
			// positives of 10.5 and 11.0 give 10.5.
			float yLineUpMaxLimit = allUpPositiveLimit.size() == 0 ? 0.0f
					: allUpPositiveLimit.size() > 1 ? Collections
							.min(allUpPositiveLimit)
							: allUpPositiveLimit.get(0);

			float yLineUpMinLimit = allUpNegativeLimit.size() == 0 ? 0.0f
					: allUpNegativeLimit.size() > 1 ? Collections
							.max(allUpNegativeLimit)
							: allUpNegativeLimit.get(0);

			float yLineDownMaxLimit = allDownPositiveLimit.size() == 0 ? 0.0f
					: allDownPositiveLimit.size() > 1 ? Collections
							.max(allDownPositiveLimit)
							: allDownPositiveLimit.get(0);

			float yLineDownMinLimit = allDownNegativeLimit.size() == 0 ? 0.0f
					: allDownNegativeLimit.size() > 1 ? Collections
							.min(allDownNegativeLimit)
							: allDownNegativeLimit.get(0);

			if (kchartView != null) {
				kchartView.setLimitLines(allInfo, yLineUpMaxLimit,
						yLineUpMinLimit, yLineDownMaxLimit,
						yLineDownMinLimit);
			}

		} catch (Exception e) {
			shoe.LogUtil
					.i(logTag,
							resemble.StringCodec.decode("",
									"")
									+ e.getMessage());
		}

	}

	/**
	 * Stores the count for restoreChart, then fills the legend for the main and then the vice rule
	 * set.
	 */
	public void refresh(int count) {

		pendingCount = count;

		fillLegend(count, true);
		fillLegend(count, false);
	}

	public final void fillLegend(final int count, final boolean ismain) {
		// One legend object is shared by both calls and emptied each time.
		legend.clear();

		// Until the store is ready the legend stays empty, and the title is set to that empty
		// text.
		if (quietly.KLineStore.getInstance().isReady()) {
			RuleSet currentRuleSet = null;
			IndicatorTemplate currentLegendTemplate = null;
			if (ismain) {
				currentRuleSet = quietly.KLineStore.getInstance().mainRuleSet;
				currentLegendTemplate = quietly.KLineStore
						.getInstance().mainTemplate;
			} else {
				currentRuleSet = quietly.KLineStore.getInstance().viceRuleSet;
				currentLegendTemplate = quietly.KLineStore.getInstance().viceTemplate;
			}

			// 添加规则集属性
			if (currentRuleSet != null
					&& currentRuleSet.mParamNum > 0) {

				String ruleSetInfo = resemble.StringCodec.decode("", "");
				// Joins each parameter's default value with a decoded separator, leaving none
				// after the last, and closes the text with another decoded fragment.
				for (int i = 0; i < currentRuleSet.mParamNum; i++) {
					RuleParam param = currentRuleSet.mParamList.get(i);
					if (i != currentRuleSet.mParamNum - 1) {
						ruleSetInfo = ruleSetInfo
								+ beside.NumberUtil.formatDouble(param.mDefaultVal)
								+ resemble.StringCodec.decode("", "");
					} else {
						ruleSetInfo = ruleSetInfo + beside.NumberUtil.formatDouble(param.mDefaultVal);
					}
				}
				String param = ruleSetInfo + resemble.StringCodec.decode("", "");
				legend.add(param, -7893860);
			}

			// 添加指标模板对应线的颜色、标题
			if (currentLegendTemplate != null
					&& currentLegendTemplate.mLineList
							.size() > 0) {
				ArrayList<IndicatorLine> lineList = currentLegendTemplate.mLineList;
				int i = 0;
				for (IndicatorLine line : lineList) {
					String str = "";
					if (i < lineList.size()) {

						String lineInfo = resemble.StringCodec.decode("", "").equals(lineList.get(i))
								&& lineList.size() == 1 ? currentLegendTemplate.mName
								.toUpperCase() + resemble.StringCodec.decode("", "")
								: lineList.get(i).mName.toUpperCase()
										+ resemble.StringCodec.decode("", "");

						List<Double> lineDataList = line.mLineData
								.mLines;
						if (lineDataList != null
								&& lineDataList.size() > 0) {

							// Indicator series can be shorter than the price lines, so the index
							// is shifted by the difference. With 100 lines and a 91-value series,
							// count 50 reads value 41. Count 101 gives 92, which is clamped to 90,
							// the last value, and a negative index shows 0.
							int locationMainIndex = count
									- (quietly.KLineStore.getInstance().lines.size() - lineDataList
											.size());

							locationMainIndex = locationMainIndex > lineDataList
									.size() - 1 ? lineDataList
									.size() - 1
									: locationMainIndex;

							double currentData = locationMainIndex < 0 ? 0
									: lineDataList.get(locationMainIndex);

							// Values at or beyond plus or minus 100,000,000 are shown as 0.
							currentData = currentData >= 100000000
									|| currentData <= -100000000 ? 0
									: currentData;

							lineInfo = lineInfo + marker.format(currentData);
						}
						str = lineInfo + "  ";

					}
					legend.add(str, line.mColor);
					i++;
				}

			}

		}

		if (getActivity() != null) {
						
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Only the main pass writes the title, reading the shared legend when the
					// Runnable runs.
					if (ismain) {
						mainTitle.setText(legend.getText());
					}

				}
			});
		}

	}

	public final void clearChart() {
		kchartView.setHighlight(null);
	}

	/**
	 * Blanks the title and hides the arrow, then handles the code and ends the load in that order,
	 * so busy is cleared before finishLoad stops the loading state.
	 */
	public void resetChart(int resultCode) {

		mainTitle.setText("");
		arrowView.setVisibility(View.INVISIBLE);
		handleCode(resultCode);


		finishLoad();


	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// The code defaults to 0 and the period to 2 when the arguments lack them.
		codeId = getArguments().getInt(
				resemble.StringCodec.decode("", ""), 0);
		period = getArguments().getInt(
				resemble.StringCodec.decode("", ""),
				2);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The highlight is dropped on every hide and show; showing again reloads with the
		// configured interval unless needsRefresh is set.
		clearChart();
		if (!hidden && !needsRefresh) {
			setDataSource(fruit.ChartConfig.getInstance().getInterval());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public void setCursorView(CursorView cursorView) {
		this.cursorView = cursorView;
	}

	public void setCodeAndPeriod(int code, int period) {

		
		this.codeId = code;
		this.period = period;

		// The shared store is cleared before the view check, so old lines disappear even when the
		// views are not built yet. In that case only the fields change, and initView and initData
		// load later.
		this.model = glance.StockCache.getInstance().getStock(codeId);
		quietly.KLineStore.getInstance().clearData();
		quietly.KLineStore.getInstance().clearIndicators();

		if (mainTitle == null) {
			return;
		}
		
		if(this.model!=null&&chartPresenter!=null){
			marker = new PriceFormatter(0, model.getInt(resemble.StringCodec.decode("", "")));
			chartPresenter.setFormatter(marker);
			lastLineIndex = marker.digits;
		}
		
		// A hidden fragment keeps the new code but waits for onHiddenChanged to load it.
		if(!isHidden()){
			startLoad();
		}
		
	}

	public void loadAndShow(int code, int count, RuleSet stockRuleSet,
			RuleSet calcuRuleSet) {
		// Calls for another code are ignored, including their DelayedRefresh.
		if (kchartView != null && code == codeId) {
			if (quietly.KLineStore.getInstance().lines.size() > 0) {
				hasData = true;
				// The chart stays invisible and touches are not intercepted while the presenter
				// takes the new data; DelayedRefresh shows the chart again.
				kchartView.setVisibility(View.INVISIBLE);
				InterceptLayout rootLayout = this.rootLayout;
				if (rootLayout != null) {
					rootLayout.setIntercept(false);
				}
				ChartPresenter chartPresenter = this.chartPresenter;
				if (chartPresenter != null) {
					chartPresenter.setData(quietly.KLineStore.getInstance().lines);
					this.chartPresenter.setMainTemplate(quietly.KLineStore.getInstance().mainTemplate);
					this.chartPresenter.setViceTemplate(quietly.KLineStore.getInstance().viceTemplate);
					this.chartPresenter.setCodeInfo(codeId, period, dataSource.getCode());
					lastDrawTime = System.currentTimeMillis();
				}
			}
			// Started even when the store has no lines, so busy is still cleared and the title
			// refreshed.
			startDelayedRefresh(stockRuleSet, calcuRuleSet);
		}
	}

	public final void startDelayedRefresh(RuleSet stockRuleSet, RuleSet calcuRuleSet) {
		// Each call starts its own thread; overlapping calls each run a full DelayedRefresh.
		new Thread(new DelayedRefresh(this, stockRuleSet, calcuRuleSet)).start();
	}

	// Entry points used by DelayedRefresh
	public static void relayoutChart(OrderTopKFragment fragment) {
		fragment.updateLegendLayout();
	}

	public static void applyChange(OrderTopKFragment fragment, RuleSet stockRuleSet,
			RuleSet calcuRuleSet) {
		fragment.applyCharts(stockRuleSet, calcuRuleSet);
	}

	/** Shows the server's word for a K-line that has no older periods, in place of the legend. */
	public void setFilterCode(String text) {
		// Null or empty text leaves the current title in place.
		if (mainTitle != null && text != null && !text.isEmpty()) {
			mainTitle.setText(text);
		}
	}
}
