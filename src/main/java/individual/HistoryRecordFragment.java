/*
 * Lists commission history records page by page, with pull-to-refresh, load-more, a filter dialog
 * and a date range. onRefresh resets to the first page in refresh mode, while onLoadMore switches
 * to load-more mode. Both end in loadData, which sends the current filter and date fields.
 * applyResponse then replaces or appends rows and advances the page only when a full page of 10
 * arrives. Empty and error states hide the list and show a shared placeholder view. An RxBus event
 * refreshes the list while that placeholder is visible.
 */
package individual;

import among.belief.visual.observe.ReadyHonor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;


import dry.DrawableUtils;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import law.response.struggle.glad.CommissionHistoryResponse;

import shell.emission.response.think.LoadMoreRecyclerView;

/**
 * 历史记录
 *
 */
public class HistoryRecordFragment extends lot.BaseFragment implements LoadMoreRecyclerView.LoadingListener {

    public LoadMoreRecyclerView recyclerView;
    public ReadyHonor emptyView;
    public LinearLayoutManager layoutManager;
    public dalmetia.HistoryCommissionAdapter adapter;
    public String title = resemble.StringDecoder.decode("", "");
    /**
     * pageIndex is the next page to request and is reset to firstPage on refresh. loadMode is 1
     * for refresh and 2 for load-more; applyResponse reads it to choose between replacing and
     * appending.
     */
    public int firstPage   = 1;
    public int pageIndex    = 1;//当前页
    public int loadMode = 1;
    public south.FilterDialog filterDialog;
    public String category = "";
    public String status = "";
    public String sortOrder = "";
    public String startDate = "";
    public String endDate = "";
    public String keyword = "";
    /**
     * Handed to the adapter when the view is built, then reassigned to each page received in
     * applyResponse.
     */
    public List<CommissionHistoryResponse.DataBeanX.DataBean> records = new ArrayList<>();
    public Calendar calendar;
    public String today = "";
    public String tempDate = "";
    public static HistoryRecordFragment newInstance() {
        Bundle args = new Bundle();
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void registerEvents() {
        // Refreshes only while the empty or error view is showing, so an already filled list is
        // not reloaded by the event.
        String key = resemble.StringDecoder.decode("", "");
        addSubscription(idea.RxBus.getInstance().toObservable(key, Bundle.class).observeOn(shake.SchedulerProvider.mainThread()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle o) throws Exception {
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    onRefresh();
                }
            }
        }));
    }
    /**
     * 初始化时间
     */
    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        // The current date is formatted once here and used as both the default start and end of
        // the range.
        today = assign.TimeUtil.formatLogDate(calendar.getTime());
        // 默认开始时间和结束时间为当天
        startDate = today;
        endDate = today;
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Set before the network check. pageIndex is not changed here, so the request asks for the
        // page that applyResponse advanced to last time.
        loadMode = 2;
        // 判断当前网络情况
        if (!whether.NetworkUtils.isConnected()) {
            // 无网络的情况
            onLoadComplete("");
            return;
        }
        loadData();
    }

    /**
     * 筛选按钮点击事件
     */
    public void onFilterClick(View view) {
        if (filterDialog == null) {
            createFilterDialog();
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    /**
     * 日期范围选择后的回调，重新请求数据
     */
    public void setDateRange(String begin, String end) {
        startDate = begin;
        endDate = end;
        // Scrolls back to the top before reloading so the new first page is not viewed from an old
        // scroll offset.
        recyclerView.scrollToPosition(0);
        onRefresh();
    }

    /**
     * 设置布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.xrHistoryContent);
        emptyView = rootView.findViewById(R.id.noMessageLayout);
        //  设置列表布局
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        //  设置分割线
        weight.DividerDecoration itemDecoration = new weight.DividerDecoration(context, 1);
        itemDecoration.setDrawable(DrawableUtils.getDrawable(context, R.drawable.custom_divider_5));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new dalmetia.HistoryCommissionAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
        // Deferred to the view's message queue so the filter dialog is built after initView
        // returns; onFilterClick still creates it if it is missing.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                createFilterDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is reused when the view is recreated. initData and initView still run
        // each time, resetting the dates to today and building a new adapter.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed and cleared with the view; a later onFilterClick builds a fresh dialog.
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // There are two network checks. An unavailable network shows the error view with a retry
        // button. A network that is not connected only ends the loading indicators through
        // onLoadComplete.
        if (!whether.NetworkUtils.isNetworkAvailable()) {
            showErrorView();
            return;
        }
        pageIndex = firstPage;
        loadMode = 1;
        // 判断当前网络情况
        if (!whether.NetworkUtils.isConnected()) {
            // 无网络的情况
            onLoadComplete("");
            return;
        }
        // Load-more stays off during a refresh and is turned back on in the replace branch of
        // applyResponse.
        recyclerView.setLoadingMoreEnabled(false);
        loadData();
    }

    /**
     * 空视图
     */
    public final void showEmptyView() {
        if (emptyView != null) {
            emptyView.setEmptyTitle(art.ResUtils.getString(R.string.home_trade_news_no_data));
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 错误视图
     */
    public final void showErrorView() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            // The retry label depends on account type; tapping it re-runs onRefresh.
            emptyView.setBtn(anger.AccountManager.getInstance().getAccountType() == 1 ? anger.TextResources.getInstance().retryLabelPrimary
                    : anger.TextResources.getInstance().retryLabelSecondary,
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
    /**
     * 加载结束
     */
    public final void onLoadComplete(String msg) {
        // pageIndex equal to firstPage means the first page was being loaded. That case ends the
        // refresh and shows the empty view; a later page ends load-more and marks the list as
        // having no more data.
        if (pageIndex == firstPage) {
            recyclerView.refreshComplete();
            recyclerView.setNoMore(false);
            showEmptyView();
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }
        // The toast is skipped for an empty message and when the fragment is detached.
        if (isAdded() && !"".equals(msg)) {
            showToast(msg);
        }
    }

    /**
     * 创建筛选框
     */
    public void createFilterDialog() {
        filterDialog = new south.FilterDialog(getActivity(), 1);
        filterDialog.setListener(new south.FilterDialog.OnFilterConfirmListener() {
            @Override
            public void onConfirm(String type, String trend, String pair, String state) {
                // Maps the dialog values onto request fields: type to category, state to status,
                // trend to sortOrder and pair to keyword. It then reloads from page 1.
                category = type;
                status = state;
                sortOrder = trend;
                keyword = pair;
                onRefresh();
            }
        });
    }

    /**
     * 重新加载
     */
    @Override
    public void onReload() {
        onRefresh();
    }

    /**
     * 网络错误
     */
    @Override
    public void onNetworkError() {
        showErrorView();
    }

    /**
     * 获取列表
     */
    public final void loadData() {
        api.requestHistoryRecords(pageIndex, category, status, sortOrder, startDate, endDate, keyword,
                new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object JSONObject) {
                        // A response that cannot be parsed into the expected shape shows the empty
                        // view instead of throwing.
                        try {
                            CommissionHistoryResponse historyResponse = announce.JsonUtils.gson.fromJson(JSONObject.toString(), CommissionHistoryResponse.class);

                            applyResponse(historyResponse);
                        } catch (Exception e) {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFailure(String stateCode, String msg) {
                        // Only touches the views while the fragment is attached.
                        if (isAdded()) {
                            showErrorView();
                        }
                    }
                });
    }

    /**
     * Appends only when the adapter already has rows and the request was a load-more. Otherwise it
     * replaces the rows, re-enables load-more and chooses between the list and the empty view.
     */
    public final void applyResponse(CommissionHistoryResponse bean) {
        //解析具体数据
        records = bean.getData().getData();
        // 刷新列表
        if (adapter.getItemCount() > 0 &&
                loadMode != 1) {
            adapter.addItems(records);
            recyclerView.loadMoreComplete();
            // 加载更多时候，总数量不足10条，设置没有更多数据
            if (records.size() < 10) {
                recyclerView.setNoMore(true);
            }
        } else {
            // 是否无数据
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(records);
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
            if (adapter.getItemCount() < 1) {
                showEmptyView();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // 判断是否还有更多数据
        if (records.size() < 10) {
            recyclerView.setNoMore(true);
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
            // 更新页数
            pageIndex++;
        }
    }
}
