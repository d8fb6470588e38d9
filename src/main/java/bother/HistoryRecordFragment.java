/*
 * Shows the user's history orders as a paged list, filtered by a date range and by choices from a
 * filter dialog, and writes profit, lot and interest totals into the host activity's views.
 * onCreateView runs initData, which sets both dates to today, and then initView, which wires the
 * list and starts a refresh. onRefresh and onLoadMore set loadMode and page before loadData calls
 * the api, and handleResponse then replaces or appends rows and advances page. Empty and error
 * states swap the list for emptyView, and the summary code casts getActivity() to
 * AttractiveMechanismActivity, so the fragment must be hosted there.
 */
package bother;

import accuse.actual.entry.deny.AttractiveMechanismActivity;

import among.belief.visual.observe.ReadyHonor;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;


import dry.DrawableUtils;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import paint.negative.tribe.resistance.HistoryResponse;

import shell.emission.response.think.LoadMoreRecyclerView;

public class HistoryRecordFragment extends lot.BaseFragment implements LoadMoreRecyclerView.LoadingListener {
    public LoadMoreRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public extremely.HistoryAdapter adapter;
    public ReadyHonor emptyView;
    public String emptyLabel = resemble.StringResolver.resolve("", "");
    /**
     * Page numbering starts at 1, and onRefresh and finishLoad compare page against this value.
     */
    public int firstPage = 1;// 第一页序号

    /**
     * Next page to request: onRefresh resets it to firstPage, and handleResponse advances it only
     * after a full page of 10 rows.
     */
    public int page = firstPage;// 页码
    /**
     * handleResponse reads this flag: mode 1 replaces the adapter's rows and mode 2 appends them.
     */
    public int loadMode = 1;// 加载的方式 1下拉刷新  2上拉加载

    /**
     * These filters go to getHistoryOrders with each request; the dialog's confirm sets
     * sortFilter, profitLossFilter, typeFilter and startDateFilter, while dateFrom and dateTo come
     * from initData or search.
     */
    public String sortFilter = "";
    public String profitLossFilter = "";
    public String typeFilter = "";
    public String extraFilter = "";
    public String dateFrom = "";
    public String dateTo = "";
    public String startDateFilter = "";


    /**
     * Holds only the rows of the latest response, not everything the adapter shows, because each
     * response replaces it.
     */
    public List<HistoryResponse.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * Built after the first layout pass, dismissed and cleared in onDestroyView, and rebuilt on
     * demand by showPopup.
     */
    public plastic.RecordFilterDialog popup ;
    public Calendar calendar;
    public String currentDate = "";

    public static HistoryRecordFragment newInstance() {
        Bundle args = new Bundle();
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 空页面可见时收到事件则重新加载
    @Override
    public void registerEvents() {
        // The subscription is tracked through addDisposable and delivered through ioMain;
        // reloading only while the empty view is visible leaves a populated list untouched.
        addDisposable(idea.RxBus.getDefault()
                .toObservable(resemble.StringResolver.resolve("", ""), Bundle.class)
                .compose(shake.RxSchedulers.ioMain())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                            onRefresh();
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        //刚开始进来筛选为当天
        calendar = Calendar.getInstance();
        Date currDate = calendar.getTime();
        currentDate = assign.TimeUtil.formatLogDate(currDate);
        // Both bounds use the same formatted day, so the first query covers today only.
        dateFrom = currentDate;
        dateTo = currentDate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.xrHistoryContent);
        emptyView = rootView.findViewById(R.id.noMessageLayout);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        weight.DividerDecoration itemDecoration = new weight.DividerDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(DrawableUtils.getDrawable(context, R.drawable.custom_divider_5));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new extremely.HistoryAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
        // Posting defers creation of the dialog until the view is attached and the message queue
        // runs, after initView has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                createPopup();
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadMode = 2;
        // When logged out, load-more ends through finishLoad with an empty message, so no toast
        // appears.
        if (!whether.AppStatus.isLoggedIn()) {
            finishLoad("");
            return;
        }
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated rootView is reused, but initData and initView still run on every
        // call, so the dates reset to today and a new adapter and listener are installed.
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
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The offline check comes before the reset, so a refresh that fails here leaves page and
        // loadMode as they were.
        if (!whether.AppStatus.isNetworkConnected()) {
            showError();
            return;
        }
        loadMode = 1;
        page = firstPage;
        if (!whether.AppStatus.isLoggedIn()) {
            finishLoad("");
            return;
        }
        // Load-more stays off during a refresh until handleResponse turns it back on when the
        // first page arrives.
        recyclerView.setLoadingMoreEnabled(false);
        loadData();
    }

    /**
     * Search.
     *
     * @param dateFrom the date from
     * @param dateTo   the date to
     */
    public void search(String dateFrom, String dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        // Scrolling to the top first keeps the view aligned with the new first page.
        recyclerView.scrollToPosition(0);
        onRefresh();
    }

    /**
     * 处理响应
     *
     * @param model the model
     */
    public final void handleResponse(HistoryResponse model) {
        // 添加数据
        items = model.getData().getList();

        // Rows replace the list on a refresh or when the adapter is empty; otherwise a load-more
        // appends them.
        if (adapter.getItemCount() <= 0 || loadMode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.replaceAll(items);
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
            // With no rows at all, the host's totals layout is hidden and the empty view is shown
            // instead of the summary.
            if (adapter.getItemCount() < 1) {
                //没有数据
                ((AttractiveMechanismActivity) getActivity()).totalLayout.setVisibility(View.GONE);
                showEmpty();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                showSummary(model);
            }
        } else {
            adapter.append(items);
            recyclerView.loadMoreComplete();
            if (items.size()<10)recyclerView.setNoMore(true);
        }

        // 判断加载完全部
        if (items.size() < 10) {
            // Fewer than 10 rows marks the end: 7 rows on page 3 sets no-more and leaves page at
            // 3, while 10 rows moves page from 3 to 4.
            recyclerView.setNoMore(true);
            recyclerView.setNoMore(true);
            return;
        }
        recyclerView.setNoMore(false);
        page++;
    }

    /**
     * 汇总
     * @param model
     */
    public final void showSummary(HistoryResponse model) {
        ((AttractiveMechanismActivity) getActivity()).totalLayout.setVisibility(View.VISIBLE);
        // 要添加总盈亏
        String profitStr = model.getData().getTotalProfit();
        // The label is a resource string, then a resolved separator, then the raw total from the
        // response.
        String totalProfit = art.ResUtils.getString(R.string.all_winloss) + resemble.StringResolver.resolve("", "") + model.getData().getTotalProfit();

        int color;
        // The color depends on the user's color mode and on whether the profit text contains a
        // marker string; the two modes swap color_FB2E3B and color_3EB87D, so the same value takes
        // the opposite color in each mode.
        if (anger.UserSettings.getInstance().getColorMode().equals(resemble.StringResolver.resolve("", ""))) {
            if (profitStr.contains( resemble.StringResolver.resolve("", ""))) {
                color = R.color.color_FB2E3B;
            } else {
                color = R.color.color_3EB87D;
            }
        } else {
            if (profitStr.contains( resemble.StringResolver.resolve("", ""))) {
                color = R.color.color_3EB87D;
            } else {
                color = R.color.color_FB2E3B;
            }
        }

        SpannableString allProfit = new SpannableString(totalProfit);// 所有盈利
        // The color span runs from offset 5 to the end of the text, so the first five characters
        // keep the default color.
        allProfit.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 5, totalProfit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((AttractiveMechanismActivity) getActivity()).nameText.setVisibility(View.VISIBLE);
        ((AttractiveMechanismActivity) getActivity()).nameText.setText(allProfit);

        ((AttractiveMechanismActivity) getActivity()).priceText.setVisibility(View.VISIBLE);
        ((AttractiveMechanismActivity) getActivity()).priceText.setText(art.ResUtils.getString(R.string.closs_all_lot) + model.getData().getTotalLots() + art.ResUtils.getString(R.string.order_trade_lot_unit));

        // 利息
        String fee = model.getData().getTotalInterest();

        String allFee = art.ResUtils.getString(R.string.all_lixi) + resemble.StringResolver.resolve("", "") + model.getData().getTotalInterest();

        // Interest uses the same mode and marker test as profit, applied to the fee text.
        if (anger.UserSettings.getInstance().getColorMode().equals(resemble.StringResolver.resolve("", ""))) {
            if (fee.contains( resemble.StringResolver.resolve("", ""))) {
                color = R.color.color_FB2E3B;
            } else {
                color = R.color.color_3EB87D;
            }
        } else {
            if (fee.contains( resemble.StringResolver.resolve("", ""))) {
                color = R.color.color_3EB87D;
            } else {
                color = R.color.color_FB2E3B;
            }
        }
        SpannableString sumFee = new SpannableString(allFee);// 所有利息
        sumFee.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 5, allFee.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((AttractiveMechanismActivity) getActivity()).priceText2.setVisibility(View.VISIBLE);
        ((AttractiveMechanismActivity) getActivity()).priceText2.setText(sumFee);
    }

    public final void finishLoad(String error) {
        // On the first page a failed or blocked load ends the refresh with the empty view; on
        // later pages load-more stops and no further pages are offered.
        if (page == firstPage) {
            recyclerView.refreshComplete();
            recyclerView.setNoMore(false);
            showEmpty();
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }
        // A toast needs an attached fragment and a non-empty message, and every call in this class
        // passes an empty string.
        if (isAdded() && !"".equals(error)) {
            showToast(error);
        }
    }

    public final void showEmpty() {
        // The null checks let this run even when the views are not yet bound.
        if (emptyView != null) {
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
            emptyView.setEmptyTitle(art.ResUtils.getString(R.string.home_trade_news_no_data));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void showError() {
        // Theme mode 1 picks the primary retry label and any other mode the secondary one; the
        // button retries through onRefresh.
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);

            // 根据主题显示不同的颜色
            String btnOffline = anger.UserSettings.getInstance().getThemeMode() == 1 ? anger.TextResources.getInstance().retryLabelPrimary : anger.TextResources.getInstance().retryLabelSecondary;
            emptyView.setBtn(btnOffline, new View.OnClickListener() {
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

    @Override
    public void onDisconnected() {
        showError();
    }

    public void createPopup() {
        popup = new plastic.RecordFilterDialog(getActivity(), 2);
        popup.setFilterListener(new plastic.RecordFilterDialog.OnFilterListener() {
            @Override
            public void confirm(String paixu, String leixing, String expiry, String startDate, String profitAndLoss) {
                // A confirm copies four of the dialog's values into the filters and reloads from
                // the first page.
                sortFilter = paixu;
                profitLossFilter = profitAndLoss;
                typeFilter = leixing;
                startDateFilter = startDate;
                onRefresh();
            }

        });
    }

    public void showPopup(View v) {
        // The dialog is built here when the posted creation has not run yet or onDestroyView has
        // cleared it, and a showing dialog is not shown again.
        if (popup == null) {
            createPopup();
        }
        if (!popup.isShowing()) {
            popup.show();
        }
    }

    // 请求网络历史持仓单数据
    public final void loadData() {
        // Each request sends the current page and all the filters; page and loadMode must be set
        // before this call, because handleResponse reads them when the result arrives.
        api.getHistoryOrders(page, sortFilter, profitLossFilter, typeFilter, dateFrom, dateTo, startDateFilter, new anger.RequestCallback() {
            @Override
            public void onFailure(String code, String error) {
                // Failures are ignored once the fragment is detached.
                if (isAdded()) {
                    showError();
                }
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // Any exception, whether from Gson parsing or from inside handleResponse,
                    // falls back to the empty view.
                    HistoryResponse model = announce.JsonUtils.gson.fromJson(result.toString(), HistoryResponse.class);
                    handleResponse(model);
                } catch (Exception e) {
                    showEmpty();
                }
            }
        });
    }
}
