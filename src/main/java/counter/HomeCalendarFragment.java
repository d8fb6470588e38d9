/*
 * Shows a calendar list fetched for the selected date and toggles loading, empty and error states
 * on shared layouts. initView wires the views and the header listener, then starts the first load.
 * loadFilteredData sends the request, and renderList shows the result or the error state. Bus
 * events, a tap on the error view, pull-to-refresh and becoming visible all trigger a reload.
 * applyFilter narrows the stored items locally without a new request. The items field holds the
 * last result and feeds both filtering and the header's category list.
 */
package counter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ErrorInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import german.RefreshListener;

import great.EventCallback;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import law.object.tribe.NetErrorLayout;

import paint.negative.evaluation.testify.LoadingAnimLayout;

public class HomeCalendarFragment extends court.BaseFragment implements RefreshListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_calendar;
    }

    public static HomeCalendarFragment newInstance() {
        HomeCalendarFragment fragment = new HomeCalendarFragment();
        return fragment;
    }

    public RecyclerView recyclerView;

    public distribution.CalendarAdapter adapter;

    public SmartRefreshLayout refreshLayout;
    /**
     * emptyLayout is made visible together with one of the loading view, empty title or error
     * view, and that pairing is how each state is shown.
     */
    public View emptyLayout, emptyTitle;
    public NetErrorLayout errorLayout;
    public LoadingAnimLayout loadingLayout;
    public ImageView filterButton;

    /**
     * Its date is set to today in initView and replaced when the header picks a date; it becomes
     * the request parameters on every load.
     */
    public contribute.CalendarFilter filterParams = new contribute.CalendarFilter();
    /**
     * Last list given to renderList, or an empty list after an error; filterItems and buildFilter
     * read it, and filtering never removes entries from it.
     */
    public List<worry.CalendarData.Entry> items;
    public russian.CalendarHeader calendarHeader;

    @Override
    public void registerEvents() {

        // When this event carries true and the adapter is empty, the load is retried; delivery
        // goes through the ioToMain transformer.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("", ""), Boolean.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean isAvailable) throws Exception {
                if (isAvailable) {
                    if (adapter != null && adapter.getItemCount() < 1) {
                        retryLoad();
                    }
                }
            }
        }));
        // Any Bundle on this event retries, but only while the error layout is visible.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("", ""), Bundle.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new EventCallback<Bundle>() {
            @Override
            public void onEvent(Bundle bundleValue) throws Exception {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad();
                }
            }
        }));
    }

    @Override
    public void onRefresh(name.RefreshHandle event) {
        loadPending = false;
        // Offline, the refresh returns before fetching and before calling hulda.
        if (!whether.AppStatus.isNetworkAvailable()) {
            return;
        }
        loadFilteredData();
        refreshLayout.hulda(500);
    }

    @Override
    public void initView() {

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        emptyTitle = rootView.findViewById(R.id.emptyTitle);
        errorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        loadingLayout = (LoadingAnimLayout) rootView.findViewById(R.id.animLayout);
        filterButton = (ImageView) rootView.findViewById(R.id.iv_filter);
        // The header receives the head view, the calendar view and the activity, and reports date
        // picks and filter choices through the listener set below.
        calendarHeader = new russian.CalendarHeader(rootView.findViewById(R.id.rl_head), rootView.findViewById(R.id.view_calendar), getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new distribution.CalendarAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Tapping the error view retries, which does nothing while offline.
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        refreshLayout.sahaptan(false);
        refreshLayout.fluvioglacial(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(art.AppContext.get()));
        // The request filter and the header both start at the current date.
        filterParams.setDate(Calendar.getInstance());
        calendarHeader.setDate(Calendar.getInstance());
        calendarHeader.setListener(new russian.CalendarHeader.Listener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                //切换日期的时候出现加载中
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                // The date goes into filterParams before loadData so the request uses the new day;
                // the loading view shown above stays until renderList hides it.
                filterParams.setDate(calendar);
                loadData();
                filterButton.setImageResource(R.mipmap.theme_calendar_select);
            }

            // Collects each distinct non-empty category from the current items into a new filter,
            // so items in A, B, A give [A, B]; returns null when there are no items.
            @Override
            public contribute.CalendarFilter buildFilter() {
                if (items == null || items.isEmpty()) {
                    return null;
                }
                contribute.CalendarFilter param = new contribute.CalendarFilter();
                for (worry.CalendarData.Entry v : items) {
                    if (v == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(v.category)) {
                        continue;
                    }
                    if (param.categories != null && param.categories.contains(v.category)) {
                        continue;
                    }

                    param.addCategory(v.category);
                }
                return param;
            }

            @Override
            public void onFilterSelected(contribute.CalendarFilter filterParam) {
                applyFilter(filterParam);
            }
        });
        // The first load starts as soon as the views are wired.
        loadData();
    }

    public boolean loadPending = false;

    public void loadData() {
        loadPending = true;
        loadFilteredData();
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when visible, with account state 1 and handled still false, is task 55 started with
        // a decoded string; setUserVisibleHint runs the same check.
        if (getUserVisibleHint()) {
            if (anger.AccountState.getInstance().getState() == 1) {
                if (!anger.AccountState.getInstance().handled) {
                    addition.TaskHelper.startTask(getActivity(), resemble.StringCodec.decode("", ""), 55);
                }
            }
        }
    }

    /**
     * On error, shows the ErrorInfo message in the error view and sets items to an empty list, so
     * later filters and buildFilter find nothing. Otherwise it stores the list, closes the
     * header's filter, and shows the list or the empty title depending on the adapter's count
     * after setItems.
     */
    public final void renderList(List<worry.CalendarData.Entry> calendarModels, boolean isError) {
        if (isError) {
            emptyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            emptyTitle.setVisibility(View.GONE);
            errorLayout.setTextValue2(ErrorInfo.getInstance().message);
            errorLayout.setVisibility(View.VISIBLE);

            items = new ArrayList<>();
            if (adapter != null) {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
            return;
        } else if (adapter == null) {
            return;
        }

        items = calendarModels;
        adapter.setItems(items);
        calendarHeader.dismissFilter();
        if (adapter.getItemCount() > 0) {
            //显示界面
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            //显示empty界面
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offline it does nothing and leaves the error view showing; otherwise it swaps the error view
     * for the loading view before fetching.
     */
    public void retryLoad() {
        if (!whether.AppStatus.isNetworkAvailable()) {
            return;
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the update check is done and the empty layout is showing, which covers
        // empty, failed and still-loading results.
        if (isVisibleToUser) {
            if (whether.AppStatus.isUpdateChecked()) {
                if (emptyLayout != null) {
                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                        loadData();
                    }
                }
            }

            if (anger.AccountState.getInstance().getState() == 1) {
                if (!anger.AccountState.getInstance().handled) {
                    addition.TaskHelper.startTask(getActivity(), resemble.StringCodec.decode("", ""), 55);
                }
            }
        }
    }

    /**
     * Keeps the stored entries that pass the category, mode, level and type checks in turn, where
     * an empty criterion passes everything; returns null when nothing is stored and an empty list
     * when nothing matches.
     */
    public List<worry.CalendarData.Entry> filterItems(contribute.CalendarFilter filterP) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<worry.CalendarData.Entry> models = new ArrayList<>();
        for (worry.CalendarData.Entry calendarModel : items) {
            if (calendarModel == null) {
                continue;
            }
            if (filterP.categories != null && !filterP.categories.isEmpty()) {
                if (!filterP.categories.contains(calendarModel.category)) {
                    continue;
                }
            }
            // The first mode keeps only route entries without a remark, and the second only route
            // entries with one; any other mode skips this check.
            if (resemble.StringCodec.decode("", "").equals(filterP.mode)) {
                if (!calendarModel.isRoute()) {
                    continue;
                }
                if (!TextUtils.isEmpty(calendarModel.remark)) {
                    continue;
                }
            } else if (resemble.StringCodec.decode("", "").equals(filterP.mode)) {
                if (!calendarModel.isRoute()) {
                    continue;
                }
                if (TextUtils.isEmpty(calendarModel.remark)) {
                    continue;
                }
            }
            if (filterP.levels != null && !filterP.levels.isEmpty()) {
                //大于3处理相同；
                if (filterP.levels.contains(resemble.StringCodec.decode("", ""))) {
                    if (calendarModel.level > 3 || filterP.levels.contains("" + calendarModel.level)) {
                    } else {
                        continue;
                    }
                } else {
                    if (!filterP.levels.contains("" + calendarModel.level)) {
                        continue;
                    }
                }
            }
            if (filterP.types != null && !filterP.types.isEmpty()) {
                // An entry is dropped when it is a route, free or paid entry and the matching
                // decoded type is missing from types; an entry of none of these kinds passes.
                if ((!filterP.types.contains(resemble.StringCodec.decode("", "")) && calendarModel.isRoute())
                        || (!filterP.types.contains(resemble.StringCodec.decode("", "")) && calendarModel.isFree())
                        || (!filterP.types.contains(resemble.StringCodec.decode("", "")) && calendarModel.isPaid())) {
                    continue;
                }
            }
            models.add(calendarModel);
        }
        return models;
    }

    /**
     * Ignored while the error view shows. A null or empty filter restores the full stored list
     * through renderList; otherwise the adapter gets the filtered list while items keeps the full
     * one.
     */
    public final void applyFilter(final contribute.CalendarFilter filterP) {
        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (filterP == null || filterP.isEmpty()) {
            filterButton.setImageResource(R.mipmap.theme_calendar_select);
            renderList(items, false);
        } else {
            filterButton.setImageResource(R.mipmap.theme_calendar_select);
            List<worry.CalendarData.Entry> list = filterItems(filterP);
            adapter.setItems(list);
            if (adapter.getItemCount() > 0) {
                //显示界面
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                //显示empty界面
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void loadFilteredData() {

        // Sends filterParams as request parameters; a success casts the result to the entry list
        // and renders it.
        new take.CalendarRequest().fetch(getActivity(), filterParams.toParams(), new anger.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    renderList((List<worry.CalendarData.Entry>) obj, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Passing null with the error flag makes renderList show the error state whatever
                // data was held.
                renderList(null, true);
            }
        });
    }
}
