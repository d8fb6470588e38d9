/*
 * Shows a paged list of history records. Requests are made by page number, start and end time,
 * category and date range, and the recycler view drives pull-to-refresh and load-more through the
 * LoadingListener methods. onRefresh resets to the first page and onLoadMore keeps the current
 * page. Both call loadRecords, whose callback parses the JSON reply with Gson and passes it to
 * handleResult. handleResult replaces or appends the adapter's items and advances the page. The
 * filter dialog and setDateRange change the query fields and then call onRefresh. page and
 * requestType are shared between these calls and decide how the next reply is applied.
 */
package constitutional;

import among.belief.visual.observe.ReadyHonor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextResources;

import criteria.paint.advice.reservation.HistoryRecordResponse;

import dry.DrawableUtils;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import shell.emission.response.think.LoadMoreRecyclerView;

public class HistoryRecordFragment extends lot.BaseFragment implements LoadMoreRecyclerView.LoadingListener {


    public String recordType = resemble.StringDecoder.decode("", "");
    /**
     * page is the next page to request. firstPage is the value refresh resets it to, and
     * finishLoad compares page against it.
     */
    public int firstPage = 1;
    public int page = 1;
    /**
     * handleResult appends only when this is not 1 and the adapter already has items; otherwise it
     * replaces them.
     */
    public int requestType = 1;// 1下拉刷新,2上拉加载

    public List<HistoryRecordResponse.DataBeanX.DataBean> records = new ArrayList<>();
    public ReadyHonor emptyView;
    public LoadMoreRecyclerView recyclerView;
    public diversity.HistoryAdapter adapter;
    public java.util.Calendar calendar;
    public LinearLayoutManager layoutManager;
    public String startTime = "";
    public String category = "";
    public String dateFrom = "";
    public String dateTo = "";
    public String dateToday = "";
    public String endTime = "";
    public sector.DirectionFilterDialog filterDialog;

    public HistoryRecordFragment() {
    }

    public static HistoryRecordFragment newInstance() {
        Bundle args = new Bundle();
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    @Override
    public void initListener() {
        // Listens for Bundle events under a decoded event name. The event's contents are ignored;
        // the event only triggers a refresh while the empty or error view is visible.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .compose(shake.RxSchedulers.applySchedulers())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                            onRefresh(); // 刷新数据
                        }
                    }
                })
        );
    }

    @Override
    public void initData() {
        // Both ends of the date range start at today's date, formatted by TimeUtil.
        calendar = java.util.Calendar.getInstance();
        dateToday = assign.TimeUtil.formatLogDate(calendar.getTime());
        dateFrom = dateToday;
        dateTo = dateToday;
    }

    @Override
    public void initView() {

        // 初始化视图
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.xrHistoryContent);
        emptyView = (ReadyHonor) rootView.findViewById(R.id.noMessageLayout);

        // 设置布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // 添加分割线
        weight.DividerDecoration divider = new weight.DividerDecoration(context, LinearLayoutManager.VERTICAL);
        Drawable dividerDrawable = DrawableUtils.getDrawable(context, R.drawable.custom_divider_5);
        divider.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(divider);

        // 设置适配器
        adapter = new diversity.HistoryAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);

        // 设置刷新和加载监听器
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
        // The posted task only builds the filter dialog and registers its listener. The dialog is
        // shown later by onFilterClick.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                showFilterDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup group, Bundle bundle) {
        // The root view is inflated once and reused, but initData and initView run on every call.
        // Each new view therefore resets the date range to today and builds a new adapter.
        if (rootView == null) {
            rootView = inflate.inflate(getLayoutId(), null);
        }
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterDialog != null) {
            filterDialog.dismiss();
            // Setting this to null makes onFilterClick build a new dialog for the next view.
            filterDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        if (!whether.AppState.isNetworkConnected()) {
            showErrorState();
            return;
        }
        // page is reset before the login check because finishLoad compares page with firstPage to
        // decide which completion to run. When logged out, this path shows the empty state.
        page = firstPage;
        requestType = 1;
        if (!whether.AppState.isLoggedIn()) {
            finishLoad("");
            return;
        }
        recyclerView.setRefreshing(false);
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Load-more does not check the network and requests whatever page handleResult last
        // advanced to.
        if (!whether.AppState.isLoggedIn()) {
            finishLoad("");
            return;
        }
        requestType = 2;
        loadRecords();
    }

    @Override
    public void onNetworkError() {
        showErrorState();
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    // 加载类型记录数据
    public final void loadRecords() {
        api.getHistoryRecords(page,
                startTime,
                category,
                dateFrom,
                dateTo,
                endTime,
                new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Any exception thrown while parsing or inside handleResult leads to the
                        // empty state. The error path only acts while the fragment is still added.
                        try {
                            HistoryRecordResponse model = announce.JsonUtils.GSON.fromJson(obj.toString(), HistoryRecordResponse.class);
                            callHandleResult(HistoryRecordFragment.this, model);
                        } catch (Exception e) {
                            callShowEmptyState(HistoryRecordFragment.this);;
                        }
                    }

                    @Override
                    public void onError(String str, String cause) {
                        if (HistoryRecordFragment.this.isAdded()) {
                            callShowErrorState(HistoryRecordFragment.this);
                        }
                    }
                });
    }

    // 显示网络错误
    public final void showErrorState() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);

            // 添加按钮点击事件
            emptyView.setBtn(anger.AccountManager.getInstance().getAccountType() == 1 ?
                            TextResources.getInstance().retryLabelPrimary :
                            TextResources.getInstance().retryLabelSecondary,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    });
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    // 结束加载
    public final void finishLoad(String str) {
        // On the first page this completes the refresh, allows more loading and shows the empty
        // state. On later pages it completes the load-more and stops further loading. A toast
        // appears only for a non-empty message while the fragment is attached.
        if (page == firstPage) {
            recyclerView.refreshComplete();
            recyclerView.setNoMore(false);
            showEmptyState();
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }
        if (isAdded() && !"".equals(str)) {
            showToast(str);
        }
    }

    // 显示空状态
    public final void showEmptyState() {
        if (emptyView != null) {
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setEmptyTitle(art.ResUtils.getString(R.string.home_trade_news_no_data));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    // 创建筛选对话框
    public void showFilterDialog() {
        filterDialog = new sector.DirectionFilterDialog(getActivity());
        // Confirming stores time, end and type in startTime, endTime and category, then refreshes
        // from the first page.
        filterDialog.setListener(new sector.DirectionFilterDialog.OnConfirmListener() {
            @Override
            public void onFilterConfirmed(String time, String end, String type) {
                startTime = time;
                category = type;
                endTime = end;
                onRefresh();
            }
        });
    }

    public void onFilterClick(View v) {
        // Builds the dialog here when the view was recreated, and skips show if the dialog is
        // already up.
        if (filterDialog == null) {
            showFilterDialog();
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    public final void handleResult(HistoryRecordResponse model) {
        // records is replaced by the reply's list, so the adapter receives only this page's items.
        records = model.getData().getData();
        if (adapter.getItemCount() > 0 && requestType != 1 ) {
            adapter.addItems(records);
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(records);
            recyclerView.refreshComplete();
            // An empty refresh switches to the empty view; otherwise the list is shown and the
            // empty or error view is hidden.
            if (adapter.getItemCount() < 1) {
                showEmptyState();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // A full page of 10 records advances page, for example from 1 to 2. A reply of 7 records
        // stops further loading and leaves page unchanged.
        if (records.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
            page++;
        }
    }

    // 设置日期范围并刷新数据
    public void setDateRange(String startDate, String endDate) {
        dateFrom = startDate;
        dateTo = endDate;
        // The new range is loaded from the top of the list, starting at the first page.
        recyclerView.scrollToPosition(0);
        onRefresh();
    }

    /**
     * Static forwarders that the request callback uses to reach the instance methods.
     */
    public static void callShowErrorState(HistoryRecordFragment fragment) { fragment.showErrorState(); }
    public static void callShowEmptyState(HistoryRecordFragment fragment) { fragment.showEmptyState(); }
    public static void callHandleResult(HistoryRecordFragment fragment, HistoryRecordResponse model) { fragment.handleResult(model); }
}
