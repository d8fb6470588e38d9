/*
 * Shows calendar entries for a chosen date, with a header for picking dates and filters,
 * pull-to-refresh, and empty, loading and error views. Data goes from loadRecords, which requests
 * with filter.toParams(), to showItems, which stores items and updates the adapter and views.
 * showFiltered then narrows the stored items locally through filterItems without a new request.
 * The items list and the noData and refreshing flags are shared by the header listener, the list's
 * loading listener and these methods. Views assigned in initViews are used elsewhere without null
 * checks, so initViews has to run first.
 */
package get;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.ErrorInfo;

import great.ValueReceiver;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import law.object.tribe.NetErrorLayout;

import paint.negative.evaluation.testify.AnimLayout;

import shell.emission.response.think.RefreshListView;

public class CalendarFragment extends court.BaseFragment {
	public View statusBarView, emptyTitleView;
	public TitleBar titleBar;
	public View emptyLayout;
	public AnimLayout animLayout;
	public NetErrorLayout errorLayout;
	public RefreshListView contentList;
	public boolean statusBarEnabled = false;
	public List<worry.CalendarData.Entry> items;
	public contribute.CalendarFilter filter = new contribute.CalendarFilter();
	public russian.CalendarHeader calendarHeader;
	public distribution.CalendarAdapter adapter;
	public boolean refreshing = false;
	public boolean noData = false;

	/**
	 * Stores the status-bar flag in the arguments; initViews reads it back and, when it is true,
	 * sizes the placeholder view.
	 */
	public static CalendarFragment newInstance(boolean statusBarEnabled) {
		CalendarFragment fragment = new CalendarFragment();

		Bundle args = new Bundle();
		args.putBoolean(resemble.StringCodec.decode("", ""), statusBarEnabled);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void registerEvents() {
		addSubscription(idea.EventBus.getInstance().observe(resemble.StringCodec.decode("", ""), Boolean.class)
		.observeOn(shake.UiScheduler.get())
		.subscribe((ValueReceiver<Boolean> ) flag -> {
			// A true value starts a load only when the adapter exists and has no rows, so a filled
			// list is not reloaded.
			if (flag) {
				if (adapter != null && adapter.getItemCount() < 1) {
					startLoad();
				}
			}
		}));

		addSubscription(idea.EventBus.getInstance().observe(resemble.StringCodec.decode("", ""), Bundle.class)
		.observeOn(shake.UiScheduler.get())
		.subscribe((ValueReceiver<Bundle> ) bundle -> {
			// The Bundle payload is not read; the event only retries while the error view is
			// showing.
			if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE)
				retry();
		}));
	}

	@Override
	public void initViews() {
		// Stays empty unless the arguments supply a title; only a non-empty title shows the title
		// bar, at the end of this method.
		String title = "";

		if(getArguments() != null){
			statusBarEnabled = getArguments().getBoolean(resemble.StringCodec.decode("", ""));
			title = getArguments().getString(resemble.StringCodec.decode("", ""));
		}

		statusBarView = rootView.findViewById(R.id.statu_view_height);
		if(statusBarEnabled){
			applyStatusBarHeight();
		}

		titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
		emptyLayout = rootView.findViewById(R.id.rl_empty);
		emptyTitleView = rootView.findViewById(R.id.emptyTitle);
		errorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
		animLayout = (AnimLayout) rootView.findViewById(R.id.animLayout);
		calendarHeader = new russian.CalendarHeader(rootView.findViewById(R.id.rl_head), rootView.findViewById(R.id.view_calendar), getActivity());

		contentList = (RefreshListView) rootView.findViewById(R.id.rv_content);
		contentList.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new distribution.CalendarAdapter(getActivity());
		// Load-more starts off; showItems and showFiltered enable it only when rows are shown.
		contentList.setLoadingMoreEnabled(false);
		contentList.setAdapter(adapter);
		contentList.setLoadingListener(new RefreshListView.LoadingListener() {
			@Override
			public void onRefresh() {
				refreshing = true;
				// While noData is true, no request is sent and the refresh indicator is just
				// closed.
				if(!noData) {
					startLoad();
				} else {
					contentList.finishRefresh();
				}
			}

			@Override
			public void onLoadMore() {
				// Only clears the flag; no further page is fetched.
				refreshing = false;
			}
		});

		calendarHeader.setListener(new russian.CalendarHeader.Listener() {
			@Override
			public void onDateSelected(Calendar newCalendar) {
				// Switches to the loading look: the empty layout with its animation, and no empty
				// title or error.
				emptyLayout.setVisibility(View.VISIBLE);
				animLayout.setVisibility(View.VISIBLE);
				emptyTitleView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);

				filter.setDate(newCalendar);
				// Clearing noData keeps the next onRefresh from being skipped; startRefresh only
				// sets the refreshing state and does not call loadRecords itself.
				noData = false;
				startRefresh();
			}

			@Override
			public contribute.CalendarFilter buildFilter() {
				// Offers the header a filter of each distinct non-empty category in the loaded
				// items, or null if nothing is loaded. Example: categories A, B, A and empty give
				// a filter holding A and B.
				if (items == null || items.isEmpty())
					return null;

				// This local filter shadows the field, so the request filter stays unchanged.
				contribute.CalendarFilter filter = new contribute.CalendarFilter();
				for (worry.CalendarData.Entry pan : items) {
					if (pan == null)
						continue;

					if (!TextUtils.isEmpty(pan.category) && (filter.categories == null
							|| !filter.categories.contains(pan.category)))
						filter.addCategory(pan.category);
				}

				return filter;
			}

			@Override
			public void onFilterSelected(contribute.CalendarFilter filter) {
				applyFilter(filter);
			}
		});

		errorLayout.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retry();
			}
		});

		if(!TextUtils.isEmpty(title)){
			titleBar.setLeftButtonVisible(false);
			titleBar.setVisibility(View.VISIBLE);
			titleBar.setAppTitle(title);
		}
	}


	@Override
	public void initData() {
		contentList.setRefreshing(true);
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				contentList.setRefreshing(true);
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Status 1 with handled false starts a task, passing 55; other statuses do nothing.
			switch (anger.UserState.getInstance().getStatus()) {
				case 1: {
					if (!anger.UserState.getInstance().handled)
						addition.TaskHelper.startTask(getActivity(), resemble.StringCodec.decode("", ""), 55);
				}
				break;
			}

			// When the fragment is shown again with a connection, an error view that is still
			// visible triggers a retry.
			if (whether.NetworkState.isConnected()) {
				if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
					retry();
					return;
				}
			}
		}
	}

	public void startRefresh() {
		contentList.setRefreshing(true);
		refreshing = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refresh starts when there is a connection and the empty layout is showing, and otherwise
		// whenever contentList exists.
		if(isVisibleToUser){
			if (whether.NetworkState.isConnected()
					&& emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
				startRefresh();
			} else if (contentList != null){
				startRefresh();
			}

			switch (anger.UserState.getInstance().getStatus()) {
				case 1: {
					if (!anger.UserState.getInstance().handled)
						addition.TaskHelper.startTask(getActivity(), resemble.StringCodec.decode("", ""), 55);
				}
				break;
			}
		}
	}

	public void retry() {
		// Without an available network nothing changes and the error view stays.
		if(!whether.NetworkState.isAvailable())
			return;

		if(errorLayout != null)
			errorLayout.setVisibility(View.GONE);

		if(animLayout != null)
			animLayout.setVisibility(View.VISIBLE);

		startRefresh();
	}

	public final void applyStatusBarHeight(){
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = infection.StatusBarHelper.getInstance().getHeight(statusBarView);
		statusBarView.setLayoutParams(layoutParams);
	}

	private void applyFilter(contribute.CalendarFilter filter) {
		showFiltered(filter);
	}

	private void startLoad() {
		loadRecords();
	}

	private void applyItems(List items, boolean hasError) {
		showItems(items, hasError);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_calendar_new;
	}

	public final void loadRecords() {
		new take.CalendarRequest().fetch(getActivity(), filter.toParams(), new anger.RequestCallback() {
			@Override
			public void onSuccess(Object t) {
				// Any exception while finishing the refresh or showing the result is handled like
				// a failed request.
				try {
					contentList.finishRefresh();
					applyItems((List) t, false);
				} catch (Exception e) {
					contentList.finishRefresh();
					contentList.setNoMore(true);
					applyItems(null, true);
				}
			}

			@Override
			public void onFailure(String code, String errorMessage) {
				contentList.finishRefresh();
				contentList.setNoMore(true);
				applyItems(null, true);
			}
		});
	}

	public final void showItems(List<worry.CalendarData.Entry> records, boolean hasError) {
		// Reset on every call, so a later pull-to-refresh sends a request again.
		noData = false;
		if (hasError) {
			emptyLayout.setVisibility(View.VISIBLE);
			animLayout.setVisibility(View.GONE);
			emptyTitleView.setVisibility(View.GONE);
			// The message comes from the shared ErrorInfo instance, not from the failure
			// callback's arguments.
			errorLayout.setTextValue2(ErrorInfo.getInstance().message);
			errorLayout.setVisibility(View.VISIBLE);

			// Replaced by a new empty list, so buildFilter and filterItems see no data after an
			// error.
			items = new ArrayList<worry.CalendarData.Entry>();

			if (adapter != null) {
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
			}
			return;
		}

		// Without an adapter the records are dropped and items keeps its previous value.
		if(adapter == null)
			return;

		items = records;
		adapter.setItems(items);

		calendarHeader.dismissFilter();

		// Both branches mark the list as having no more pages; load-more is enabled only when
		// there are rows.
		if(adapter.getItemCount() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyTitleView.setVisibility(View.VISIBLE);
			animLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			contentList.setLoadingMoreEnabled(false);
			contentList.setNoMore(true);
		} else {
			emptyLayout.setVisibility(View.GONE);
			animLayout.setVisibility(View.GONE);
			contentList.setVisibility(View.VISIBLE);
			contentList.setLoadingMoreEnabled(true);
			contentList.setNoMore(true);
		}
	}

	public final void showFiltered(contribute.CalendarFilter filter) {
		// Filtering is ignored while the error view is visible.
		if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE)
			return;

		// A null or empty filter restores the full loaded list through showItems.
		if(filter == null || filter.isEmpty()){
			showItems(items, false);
			return;
		}

		// Null when nothing is loaded, and that null goes to the adapter.
		List<worry.CalendarData.Entry> filteredRecords = filterItems(filter);
		adapter.setItems(filteredRecords);

		if(adapter.getItemCount() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			animLayout.setVisibility(View.GONE);
			emptyTitleView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);

			// noData makes the next pull-to-refresh close without a request; onDateSelected and
			// showItems clear it.
			noData = true;
			contentList.setLoadingMoreEnabled(false);
			contentList.setNoMore(true);
		} else {
			emptyLayout.setVisibility(View.GONE);
			animLayout.setVisibility(View.GONE);
			contentList.setLoadingMoreEnabled(true);
			contentList.setNoMore(true);
			noData = false;
		}
	}

	public List<worry.CalendarData.Entry> filterItems(contribute.CalendarFilter filter) {
		if (items == null || items.isEmpty())
			return null;

		List<worry.CalendarData.Entry> records = new ArrayList<>();
		for (worry.CalendarData.Entry pan : items) {
			if (pan == null)
				continue;

			// An entry is skipped when a non-empty category set lacks its category, or when
			// filter.mode equals one of two keys. The first key keeps only primary entries with an
			// empty remark; the second keeps only primary entries that have a remark. Any other
			// mode, including null, applies no mode test.
			if((filter.categories != null && !filter.categories.isEmpty()
					&& !filter.categories.contains(pan.category))
					|| (resemble.StringCodec.decode("", "").equals(filter.mode)
					? (!pan.isPrimary() || !TextUtils.isEmpty(pan.remark))
					: (resemble.StringCodec.decode("", "").equals(filter.mode)
					&& (!pan.isPrimary() || TextUtils.isEmpty(pan.remark)))))
				continue;

			if(filter.levels != null && !filter.levels.isEmpty()){
				// If levels contains this key, entries above level 3 pass along with the listed
				// levels; otherwise only listed levels pass. Example: the key plus "2" keeps
				// levels 2 and 5 and drops level 1.
				if (filter.levels.contains(resemble.StringCodec.decode("", ""))) {
					if(pan.level > 3 || filter.levels.contains(String.valueOf(pan.level))){

					} else {
						continue;
					}
				} else if(filter.levels.contains(String.valueOf(pan.level))) {

				} else {
					continue;
				}
			}

			if(filter.types != null && !filter.types.isEmpty()){
				// Primary, secondary and tertiary entries each pass only if their own key is in
				// types; an entry that is none of these passes.
				if(((!filter.types.contains(resemble.StringCodec.decode("", "")) && pan.isPrimary())
						|| (!filter.types.contains(resemble.StringCodec.decode("", "")) && pan.isSecondary())
						|| (!filter.types.contains(resemble.StringCodec.decode("", "")) && pan.isTertiary()))){
					continue;
				}
			}

			records.add(pan);
		}

		return records;
	}

	public boolean isHeaderReady() {
		// True only when the header exists and its dismissPicker returns true.
		return calendarHeader != null && calendarHeader.dismissPicker();
	}
}
