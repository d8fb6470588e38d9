/*
 * Shows a paged, pull-to-refresh list of deal records, filtered by a dialog and a date range, with
 * empty and error views. onRefresh resets to the first page in replace mode, and onLoadMore
 * switches to append mode. loadData sends the current page and all filter fields to the history
 * query. The callback parses a success with Gson and passes it to handleResult, which replaces or
 * appends rows and moves page forward when a full page of 10 arrives. Failures end in the error
 * view, parse problems in the empty view, and a bus event reloads only while that overlay is
 * showing.
 */
package orientation;

import accuse.actual.entry.deny.AttractiveMechanismActivity;

import among.belief.visual.observe.ReadyHonor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pound.opening.justify.appeal.DealRecordBean;

import shell.emission.response.think.RefreshRecyclerView;

/**
 * 历史记录列表
 */

public class HistoryRecordFragment extends lot.BaseFragment
        implements RefreshRecyclerView.LoadingListener {
    public RefreshRecyclerView listView;
    public judge.RecordListAdapter adapter;
    public ReadyHonor emptyView;
    public LinearLayoutManager layoutManager;
    public Calendar calendar;
    public plastic.RecordFilterDialog filterDialog;


    public String sortKey = resemble.StringCodec.decode("", "");
    /**
     * Both onRefresh and showLoadFailure rely on this value: the first resets page to it, and the
     * second compares against it to tell a first-page failure from a load-more failure.
     */
    public int defaultPage = 1;
    public int page = 1;// 数据请求页数
    public int loadMode = 1;// 加载更多时为2，刷新时为1
    /**
     * These filter strings start empty and are set only by the filter dialog's confirm callback;
     * loadData sends them on every request.
     */
    public String typeFilter = "";
    public String statusFilter = "";
    public String startTimeFilter = "";
    public String endTimeFilter = "";
    public String extraFilter = "";
    /**
     * The date range is kept apart from the dialog's begin/end filters. It starts as today in
     * initData and changes only through setDateRange.
     */
    public String startDate = "";
    public String endDate = "";
    public String keywordFilter = "";

    /**
     * Holds only the most recent page from the server; handleResult overwrites it, and its size
     * decides whether more pages exist.
     */
    public List<DealRecordBean.DataBeanX.DataBean> items = new ArrayList<>();
    public String today = "";

    public static HistoryRecordFragment newInstance() {
        Bundle args = new Bundle();
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void registerEvents() {
        // The refresh is gated on the overlay being visible, so a list that already shows rows is
        // not reloaded by this event.
        addDisposable(idea.MessageBus.getInstance().toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .observeOn(shake.UiScheduler.mainThread())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle mainEventBus) throws Exception {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                            onRefresh();
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        // Today's formatted date fills both ends of the range, so the first request uses today as
        // start and end.
        String str = assign.TimeUtil.formatLogDate(calendar.getTime());
        today = str;
        startDate = str;
        endDate = str;
    }

    @Override
    public void onLoadMore() {
        // A logged-out user gets a finished load-more state with no toast, since the message
        // passed is empty.
        if (!whether.AppState.isLoggedIn()) {
            showLoadFailure("");
            return;
        }
        loadMode = 2;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    public void showFilterDialog(View view) {
        // Builds the dialog lazily in two cases: the creation posted from initView has not run
        // yet, or onDestroyView cleared it.
        if (filterDialog == null) {
            initFilterDialog();
        }
        if(!filterDialog.isShowing()){
            filterDialog.show();
        }
    }


    public void setDateRange(String startDate, String endDate){
        this.startDate = startDate;
        this.endDate = endDate;
        // Scrolls to the top before reloading, so the replaced first page is shown from its start.
        listView.scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void initView() {
        listView = (RefreshRecyclerView) rootView.findViewById(R.id.xrHistoryContent);
        emptyView = (ReadyHonor) rootView.findViewById(R.id.noMessageLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        weight.DividerDecoration decoration = new weight.DividerDecoration(context, 1);
        decoration.setDrawable(
                dry.DrawableUtils.getDrawable(context, R.drawable.custom_divider_5));
        listView.addItemDecoration(decoration);
        adapter = new judge.RecordListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setLoadingListener(HistoryRecordFragment.this);
        listView.refresh();
        // Posting defers building the dialog until the view's queue runs it, after this setup has
        // returned.
        listView.post(new Runnable() {
            @Override
            public void run() {
                initFilterDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing root view is reused, but initData and initView still run each time, which
        // recreates the adapter, decoration and listeners on it.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view. showFilterDialog builds a new
        // one when needed.
        if(filterDialog != null){
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The offline check runs before the page reset, so page and loadMode keep their old values
        // when there is no network.
        if (!whether.AppState.isNetworkAvailable()) {
            showErrorView();
            return;
        }
        page = defaultPage;
        loadMode = 1;
        // The login check comes after the reset, so showLoadFailure sees page == defaultPage and
        // shows the first-page empty state.
        if (!whether.AppState.isLoggedIn()) {
            showLoadFailure("");
            return;
        }
        listView.setLoadingMore(false);
        loadData();
    }

    public final void showEmptyView() {
        if (emptyView != null) {
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setEmptyTitle(art.ResUtils.getString(R.string.home_trade_news_no_data));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
    }

    public final void showErrorView() {
        // The retry label is chosen by language type: 1 selects the primary label, any other value
        // the secondary one.
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(anger.AppSettings.getInstance().getLanguageType() == 1 ? anger.TextResources.getInstance().retryLabelPrimary : anger.TextResources.getInstance().retryLabelSecondary,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    });
        }
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkError() {
        showErrorView();
    }

    public final void handleResult(DealRecordBean pdEntity) {
        items = pdEntity.getData().getData();
        // Rows are replaced when the adapter is empty or this is a refresh (loadMode 1); otherwise
        // the page is appended as a load-more.
        if (adapter.getItemCount() <= 0 || (loadMode == 1)) {
            listView.setVisibility(View.VISIBLE);
            adapter.setData(items);
            listView.refreshComplete();

            if (adapter.getItemCount() < 1) {
                showEmptyView();
                ((AttractiveMechanismActivity) getActivity()).totalLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                ((AttractiveMechanismActivity) getActivity()).totalLayout.setVisibility(View.VISIBLE);
                ((AttractiveMechanismActivity) getActivity()).nameText.setVisibility(View.VISIBLE);

                // The summary line joins the total-lot label, the total volume and the unit. The
                // bold span below starts at the fixed character offset 7 and runs to the end.
                String content = art.ResUtils.getString(R.string.trade_all_lot) + pdEntity.getData().getTotalVolume() + art.ResUtils.getString(R.string.order_trade_lot_unit);
                SpannableString spanText = new SpannableString(content);
                spanText.setSpan(new StyleSpan(Typeface.BOLD), 7, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);         //加粗

                ((AttractiveMechanismActivity) getActivity()).nameText.setText(spanText);
            }
        } else {
            adapter.addData(items);
            listView.loadMoreComplete();
            // Ten rows is the full page size; a shorter append marks the end of the data.
            if (items.size() < 10) {
                listView.setNoMore(true);
            }
        }

        // For example, if page 1 returns 10 rows, page becomes 2 and loading stays enabled. If
        // that load-more then returns 4 rows, no-more is set and page stays at 2.
        if (items.size() < 10) {
            // 已经加在到最后一页
            listView.setNoMore(true);
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page++;
        }

    }

    public final void showLoadFailure(String msg) {
        // On a first-page failure the refresh spinner is ended and the empty view shown; on a
        // later page only the load-more state ends and loading more is disabled.
        if (page == defaultPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            showEmptyView();
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        if (isAdded()) {
            // An empty message suppresses the toast, and every caller shown passes "".
            if (!"".equals(msg)) {
                showToast(msg);
            }
        }
    }

    public void initFilterDialog() {
        filterDialog = new plastic.RecordFilterDialog(getActivity(), 1);
        filterDialog.setFilterListener(new plastic.RecordFilterDialog.OnFilterListener() {
            @Override
            public void confirm(String type, String beginDate, String endDate, String shiftNo,String orderState) {
                typeFilter = type;
                statusFilter = orderState;
                startTimeFilter = beginDate;
                endTimeFilter = endDate;
                keywordFilter = shiftNo;
                onRefresh();
            }
        });
    }

    public final void loadData() {
        // Arguments are positional, so the order page, type, status, begin time, end time, start
        // date, end date, keyword must match the query's parameters.
        api.queryHistory(
                page,
                typeFilter,
                statusFilter,
                startTimeFilter,
                endTimeFilter,
                startDate,
                endDate,
                keywordFilter,
                new anger.RequestCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        // The callback can arrive after the fragment is detached, so view updates
                        // are skipped in that case.
                        if (isAdded()) {
                            showNetworkError(HistoryRecordFragment.this);
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // handleResult runs inside the try, so an exception thrown while applying
                        // the rows also ends in the empty view.
                        try {
                            // The response is turned into a string before Gson parses it into a
                            // DealRecordBean.
                            DealRecordBean record = announce.JsonUtils.gson.fromJson(obj.toString(), DealRecordBean.class);
                            applyResult(HistoryRecordFragment.this, record);
                        } catch (Exception e) {
                            showEmpty(HistoryRecordFragment.this);
                        }
                    }
                });
    }

    /**
     * These static helpers only forward to the instance methods, taking the fragment as their
     * argument.
     */
    public static void showNetworkError(final HistoryRecordFragment activity) {
        activity.showErrorView();
    }

    public static void showEmpty(final HistoryRecordFragment activity) {
        activity.showEmptyView();
    }

    public static void applyResult(final HistoryRecordFragment activity, final DealRecordBean result) {
        activity.handleResult(result);
    }
}
