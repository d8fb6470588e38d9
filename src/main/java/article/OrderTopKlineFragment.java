/*
 * Hosts one of two child chart fragments below a row of chart-type tabs, switching between them by
 * tab name and passing chart type, visible count and config values down to them. A tab tap calls
 * selectChartType, which saves the chosen type on TaskExecutor and then either shows the
 * LineChartFragment for the time tab or sets a period and shows the CandleChartFragment.
 * showFragment keeps one child visible, tracked by currentFragment and currentTag, and reuses a
 * child already registered under that tag. refreshTabs rebuilds the tab grid and reselects the
 * saved type, and it runs each time the fragment is unhidden.
 */
package article;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import paint.negative.evaluation.testify.LoadingAnimView;

import preparation.expense.coast.offer.ColorTextView;

public class OrderTopKlineFragment extends court.BaseFragment {
	
	// 图类型
	public int chartType;
	// 可视区周期数
	public int visibleCount = 14;
	
	/**
	 * Child shown when the time tab is selected; null until showKline first runs.
	 */
	public reveal.LineChartFragment klineFragment;
	/**
	 * Child shown for every other tab name, after setPeriod; null until showTimeFragment first
	 * runs.
	 */
	public good.CandleChartFragment timeFragment;
	
	// 当前Fragment
	public court.BaseFragment currentFragment = null;
	
	// FragmentTag
	public String currentTag = "";
	
	// 图类型
	public RecyclerView tabsView;
	
	/**
	 * Filled by refreshTabs from ChartTypes; the adapter's item count and tab labels read it, and
	 * it stays null until then.
	 */
	public String[] tabNames;
	
	// TabsAdapter
	public TabAdapter tabAdapter;
	
	// 是否显示Tab
	public boolean showTabs = true;

	// 是否可见
	public boolean userVisible = false;

	// Tab线
	public View tabsDivider;

    // K线图加载动画View
    public LoadingAnimView animView;
    // 动画布局
    public LinearLayout animLayout;
	
	// 图表的父View
	public View chartKlineLayout;

	/**
	 * Public no-argument constructor the framework uses when it recreates the fragment; the state
	 * arrives through setArguments.
	 */
	public OrderTopKlineFragment() {}
	
	/**
	 * Packs the three values into a Bundle; the overridden setArguments copies them back into the
	 * fields at once, so the fields are set before the fragment is attached.
	 */
	public static synchronized OrderTopKlineFragment newInstance(int chartType, int visibleCount, boolean showTabs) {
		OrderTopKlineFragment fragment = new OrderTopKlineFragment();
		Bundle args = new Bundle();
		args.putInt(resemble.StringCodec.decode("", ""), chartType);
		args.putInt(resemble.StringCodec.decode("", ""), visibleCount);
		args.putBoolean(resemble.StringCodec.decode("", ""), showTabs);
		fragment.setArguments(args);
		return fragment;
	}

	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_top_kline;
	}

	/**
	 * Shows or hides the loading animation; on true it also clears loaded on each child that
	 * exists, while false leaves their flags as they are.
	 */
	@Override
	public void setLoadingState(Boolean state) {
		setAnimVisible(state);
		if (klineFragment != null && state) {
			klineFragment.loaded = false;
		}
		if (timeFragment != null && state) {
			timeFragment.loaded = false;
		}
	}
	
	/**
	 * Stores the new type and count, applies that type's ChartConfig to both children, then
	 * forwards the update; forceRefresh is set only on the child that is currently shown, so the
	 * hidden child gets the update without that flag.
	 */
	public void updatePeriod(int chartType, int numItems) {
		this.chartType = chartType;
		this.visibleCount = numItems;
        for_.ChartConfig model = glance.ChartConfigManager.getInstance().getConfig(chartType);
        bindChartInfo(model);

        if (klineFragment != null) {
            if (currentFragment == klineFragment) {
                klineFragment.forceRefresh = true;
            }
            klineFragment.updatePeriod(chartType, visibleCount);
        }
        if (timeFragment != null) {
            if (currentFragment == timeFragment) {
                timeFragment.forceRefresh = true;
            }
            timeFragment.updatePeriod(chartType, visibleCount);
        }
	}
	
	@Override
	public void initViews() {
		// TABS
		tabsView = rootView.findViewById(R.id.tabs);
		// TabsDivider
		tabsDivider = rootView.findViewById(R.id.tabs_divider);

		chartKlineLayout = rootView.findViewById(R.id.chart_kline_layout);

        animLayout = rootView.findViewById(R.id.animLayout);

        animView = rootView.findViewById(R.id.kchartAnim);

        // The loading image is chosen by a ChartKeys constant; setAnimVisible does nothing until
        // this method has set animLayout.
        animView.setImageSrc(three.ImageUtils.getImageSrc(art.AppRes.getContext(), recent.ChartKeys.LOADING_ANIM));
	}
	
	/**
	 * Saves the chosen type on TaskExecutor and switches the visible child straight away on the
	 * calling thread. currentTag is set first because showKline and showTimeFragment look up an
	 * existing child by that tag. Example: the 5-minute name stores PERIOD_TAG, calls setPeriod
	 * and shows the CandleChartFragment.
	 */
	public final void selectChartType(String name) {
		file.TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				fruit.ChartState.getInstance().setChartType(story.ChartTypes.getInstance().getType(name));
				fruit.ChartState.getInstance().saveChartType();
			}
		});

		// Only the exact time-chart string takes this branch; every other name, including one
		// setPeriod does not recognise, is treated as a period.
		if (name.equals(art.AppRes.getString(R.string.chart_type_time))) {
			currentTag = recent.ChartKeys.TIME_TAG;
			showKline();
		// K线
		} else {
			currentTag = recent.ChartKeys.PERIOD_TAG;
			setPeriod(name);
			showTimeFragment();
		}
	}
	
	/**
	 * Gets the child fragment manager lazily, then in one transaction adds the fragment only when
	 * nothing is registered under currentTag and it is not yet added, hides the previous child and
	 * shows the new one. If the same fragment is passed again it is hidden and shown in the same
	 * transaction. An IllegalStateException from add is swallowed and hide and show still run.
	 */
	public void showFragment(court.BaseFragment frament) {
		if (fragmentManager == null) {
			fragmentManager = getChildFragmentManager();
		}
		transaction = fragmentManager.beginTransaction();
		// 当前Fragment不存在的时候才添加
		if (fragmentManager.findFragmentByTag(currentTag) == null) {
			if (!frament.isAdded()) {
				try {
					transaction.add(R.id.contentFragment, frament, currentTag);
				} catch (IllegalStateException e) {}
			}
		}

		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		transaction.show(frament);
		transaction.commit();
		
		// 记录Fragment
		currentFragment = frament;
	}

	/**
	 * Reuses a child already registered under currentTag, otherwise builds a LineChartFragment
	 * with chartType and visibleCount in its arguments; it reads fragmentManager directly, so that
	 * field must already be non-null.
	 */
	public void showKline() {
		klineFragment = (reveal.LineChartFragment) fragmentManager.findFragmentByTag(currentTag);
		if (klineFragment == null) {
			klineFragment = new reveal.LineChartFragment();
			Bundle args = new Bundle();
			args.putInt(resemble.StringCodec.decode("", ""), chartType);
			args.putInt(resemble.StringCodec.decode("", ""), visibleCount);
			klineFragment.setArguments(args);
		}

		showFragment(klineFragment);
	}
	
	/**
	 * Rebuilds the tab row as a grid with one column per tab name, so all tabs share a single row,
	 * then reselects the saved chart type, which saves it again and re-shows the matching child.
	 */
	@Override
	public void refreshTabs() {
		tabNames = story.ChartTypes.getInstance().getTabNames();
		GridLayoutManager layoutManager = new GridLayoutManager(activity, tabNames.length);
		if (tabsView != null) {
			tabsView.setLayoutManager(layoutManager);
			tabAdapter = new TabAdapter(activity);
			tabsView.setAdapter(tabAdapter);
		}
		selectChartType(story.ChartTypes.getInstance().getName(fruit.ChartState.getInstance().getChartType()));
	}


	/**
	 * Each time the fragment becomes visible again, the tabs and the shown child are rebuilt from
	 * the saved chart state.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		if (hidden == false) {
			refreshTabs();
		}
	}
	
	/**
	 * Clears the child's data first; the data held in ChartState is restored only when the
	 * previous current child was already a CandleChartFragment, so switching from the time tab
	 * starts with empty data.
	 */
	public void showTimeFragment() {
		timeFragment = (good.CandleChartFragment) fragmentManager.findFragmentByTag(currentTag);
		if (timeFragment == null) {
			timeFragment = new good.CandleChartFragment();
			Bundle args = new Bundle();
			args.putInt(resemble.StringCodec.decode("", ""), chartType);
			args.putInt(resemble.StringCodec.decode("", ""), visibleCount);
			timeFragment.setArguments(args);
		}
		timeFragment.setChartData(null);
		if (currentFragment instanceof good.CandleChartFragment) {
			timeFragment.restoreChartData(fruit.ChartState.getInstance().getChartData());
		}
		showFragment(timeFragment);
	}
	
	/**
	 * Maps a period name to an index into ChartPeriod.PERIODS, 0 for one minute up to 9 for month;
	 * both 4-hour strings map to 6 and an unknown name falls back to 0. A non-null period is saved
	 * and notifyPeriodChanged is called.
	 */
	public final void setPeriod(String name) {
		int index = 0;
		if (name.equals(art.AppRes.getString(R.string.chart_period_1_mins))) {
			index = 0;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_5_mins))) {
			index = 1;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_15_mins))) {
			index = 2;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_30_mins))) {
			index = 3;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_60_mins))) {
			index = 4;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_2_hours))) {
			index = 5;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_4_hours)) || name.equals(art.AppRes.getString(R.string.chart_period_4_hours_port))) {
			index = 6;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_day))) {
			index = 7;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_week))) {
			index = 8;
		} else if (name.equals(art.AppRes.getString(R.string.chart_period_month))) {
			index = 9;
		}
		factory.ChartPeriod period = factory.ChartPeriod.PERIODS[index];
		if (period != null) {
			fruit.ChartState.getInstance().setPeriod(period);
			fruit.ChartState.getInstance().savePeriod();
			quietly.ChartEvents.getInstance().notifyPeriodChanged();
		}
	}

	

	/**
	 * Copies the bundle into the fields as soon as arguments are set; missing keys give chartType
	 * 0, visibleCount 2 rather than the field default 14, and showTabs false. It also clears
	 * ChartState.dataLoaded on every call.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		this.chartType = getArguments().getInt(resemble.StringCodec.decode("", ""), 0);
		this.visibleCount = getArguments().getInt(resemble.StringCodec.decode("", ""), 2);
		this.showTabs = getArguments().getBoolean(resemble.StringCodec.decode("", ""));
		fruit.ChartState.getInstance().dataLoaded = false;
	}
	
	/**
	 * Keeps the visibility hint in userVisible alongside the base behaviour.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.userVisible = isVisibleToUser;
	}

	
	/**
	 * 绑定数据
	 */
	public void bindChartInfo(for_.ChartConfig model) {
		// Each child gets the config value through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException here.
		if (timeFragment != null) {
            timeFragment.applyConfigValue(Integer.parseInt(model.getValue(resemble.StringCodec.decode("", ""))));
		}
		
		if (klineFragment != null) {
            klineFragment.applyConfigValue(Integer.parseInt(model.getValue(resemble.StringCodec.decode("", ""))));
		}
	}

    /**
     * Applies the change 200 ms later through animLayout, and only toggles between GONE and
     * VISIBLE, so a layout left INVISIBLE is not changed; both views switch together, and with
     * rapid calls the last posted runnable to run wins.
     */
    public final void setAnimVisible(final boolean visible) {
	    if (animLayout == null) {
	        return;
        }
        animLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    if (animLayout.getVisibility() == View.GONE) {
                        animLayout.setVisibility(View.VISIBLE);
                        animView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (animLayout.getVisibility() == View.VISIBLE) {
                        animLayout.setVisibility(View.GONE);
                        animView.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);
    }

	/**
	 * Binds tabNames to clickable tab cells; as an inner class it reads the fragment's tabNames,
	 * activity and resources directly.
	 */
	public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

		public LayoutInflater inflater;
		
		public TabAdapter(Activity activity) {
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getItemCount() {
			// Zero until refreshTabs has filled tabNames.
			return tabNames != null? tabNames.length : 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Returns null for an out-of-range position instead of throwing, but expects tabNames to
		 * be non-null.
		 */
		public String getTabName(int position) {
			if (position >= 0 && position < tabNames.length) {
				return tabNames[position];
			}
			return null;
		}

		@Override
		public void onBindViewHolder(TabHolder holder, int position) {
			TextView textView = holder.titleView;
			if (textView != null) {
				textView.setText(getTabName(position));
				// The position stored in the tag is what onItemClick reads back to find its tab.
				holder.titleView.setTag(position);
				holder.titleView.setColorValue(getResources().getColor(R.color.color_c), photo.ThemeSettings.getInstance().selectedColor);
				
				// A tab is highlighted, with a bold title and selected underline, when its type
				// equals the type in ChartState; other tabs are reset explicitly because holders
				// are recycled.
				int curType = fruit.ChartState.getInstance().getChartType();
				if (curType == story.ChartTypes.getInstance().getType(getTabName(position))) {
					holder.titleView.setSelected(true);
					holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					holder.lineView.setSelected(true);
				} else {
					holder.titleView.setSelected(false);
					holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					holder.lineView.setSelected(false);
				}
			}
		}

		@Override
		public TabHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
			View view = inflater.inflate(R.layout.list_item_chart_tab, viewgroup, false);
			TabHolder holder = new TabHolder(view);
			return holder;
		}
		
		public class TabHolder extends RecyclerView.ViewHolder {
			public ColorTextView titleView;
			public View lineView;
			
			public TabHolder(View itemView) {
				super(itemView);

				titleView = itemView.findViewById(R.id.item_title);
				lineView = itemView.findViewById(R.id.item_line);
				
				titleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TabHolder.this.onItemClick();
					}
				});
			}
			
			/**
			 * Ignores taps without a network connection, showing a message, and taps that
			 * ClickGuard rejects. Tapping the current type opens nothing, but every accepted tap
			 * rebinds all tabs so the highlight follows ChartState.
			 */
			public void onItemClick() {
				if (!whether.NetworkUtils.isConnected()) {
					((conflict.BaseActivity) activity).showMessage(art.AppRes.getString(R.string.no_network_error2));
					return;
				}

                // 防止重复点击
                if (arrival.ClickGuard.getInstance().isFastClick()) {
                    return;
                }

				int position = (Integer) titleView.getTag();
				
				int currentType = fruit.ChartState.getInstance().getChartType();
				int tabType = story.ChartTypes.getInstance().getType(getTabName(position));
				if (currentType != tabType) {
					openChartType(OrderTopKlineFragment.this, getTabName(position));
				}

				notifyDataSetChanged();
			}
		}
	}


	/**
	 * Static entry point that only delegates to selectChartType on the given fragment.
	 */
	public static void openChartType(OrderTopKlineFragment fragment, String name) {
		fragment.selectChartType(name);
		
	}
	
}
