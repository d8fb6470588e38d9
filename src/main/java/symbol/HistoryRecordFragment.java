/*
 * Shows a paged list of history records, filtered by a picker choice and a start/end date range,
 * with an empty view and an error view that take turns with the list. onRefresh resets paging and
 * onLoadMore continues it; both call loadRecords, which sends filterText, page and the two dates
 * to the api. A parsed response goes to updateRecords, which replaces or appends rows depending on
 * refreshMode and advances page only after a full batch. The filter dialog and onDateSelected
 * change the criteria and then refresh.
 */
package symbol;

import accuse.actual.entry.deny.AttractiveMechanismActivity;

import among.belief.visual.observe.ReadyHonor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextResources;

import dry.DrawableUtils;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.Calendar;

import shell.emission.response.think.RefreshRecyclerView;

public class HistoryRecordFragment extends lot.BaseFragment implements RefreshRecyclerView.RefreshListener {

    public LinearLayoutManager layoutManager;
    public taxpayer.FundingDetailsAdapter adapter;
    public RefreshRecyclerView contentView;
    public ReadyHonor emptyView; // 无数据或异常视图
    public strongly.FundingDetailsPicker dialog;
    /**
     * Holds the page to request next, not the last one loaded: onRefresh resets it to firstPage
     * and updateRecords adds one only after a full batch.
     */
    public int page = 1;
    public String filterText = ""; // 筛选条件
    public String startDate = ""; // 开始日期
    public String endDate = ""; // 结束日期
    public Calendar calendar;

    public String defaultValue = resemble.StringCipher.decrypt("", "");
    /**
     * Set in initData to the formatted current date and used as the default start and end of the
     * range.
     */
    public String today = "";

    // 1：刷新，2：加载更多
    public int refreshMode = 1;
    /**
     * onRequestFailed compares page against this to tell a first-page failure from a load-more
     * failure.
     */
    public int firstPage = 1;

    public static HistoryRecordFragment newInstance() {
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    @Override
    public void initViews() {
        contentView = rootView.findViewById(R.id.xrHistoryContent);
        emptyView = rootView.findViewById(R.id.noMessageLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        contentView.setLayoutManager(layoutManager);
        weight.DividerDecoration decoration = new weight.DividerDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(DrawableUtils.getDrawable(context, R.drawable.custom_divider_5));
        contentView.addItemDecoration(decoration);
        adapter = new taxpayer.FundingDetailsAdapter(getActivity(), null);
        contentView.setAdapter(adapter);
        contentView.setLoadingListener(this);
        contentView.applyDefaultStyle();
        // Queued on the view's message queue, so the picker is built after initViews returns
        // rather than while the view is being set up.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                createFilterDialog();
            }
        });
    }

    @Override
    public void initData() {
        // The default range runs from today to today.
        calendar = Calendar.getInstance();
        today = assign.TimeUtil.formatLogDate(calendar.getTime());
        startDate = today;
        endDate = today;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused once inflated, but initData and initViews still run on every call, so
        // the dates reset to today and a new adapter replaces the old one.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        initData();
        initViews();
        return rootView;
    }

    @Override // 收到事件且显示空白视图时刷新
    public void initSubscriptions() {
        addSubscription(idea.MessageBus.getDefault().listen(resemble.StringCipher.decrypt("", ""), Bundle.class)
                .transform(shake.RxSchedulers.mainThread()).consume(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                            onRefresh();
                        }
                    }
                }));
    }

    @Override // 刷新当前页
    public void onPageRefresh() {
        if (isAdded()) {
            onRefresh();
        }
    }

    @Override
    public void onLoadError() {
        if (isAdded()) {
            showErrorView();
        }
    }

    /**
     * The network check comes before page is reset, so going offline leaves page and refreshMode
     * as they were. A logged-out user reaches onRequestFailed with page already equal to
     * firstPage, so the empty view is shown.
     */
    @Override
    public void onRefresh() {
        if (!whether.AppState.isNetworkConnected()) { // 没有网络
            showErrorView();
            return;
        }
        page = firstPage;
        refreshMode = 1;
        if (!whether.AppState.isLoggedIn()) { // 没有登录
            onRequestFailed("");
            return;
        }
        contentView.setLoadMoreState(false);
        loadRecords();
    }

    @Override
    public void onLoadMore() { //上啦加载
        // page is left unchanged, so a logged-out load-more fails on the later-page branch of
        // onRequestFailed and marks no more data.
        refreshMode = 2;
        if (!whether.AppState.isLoggedIn()) { // 没有登录
            onRequestFailed("");
            return;
        }
        loadRecords();
    }

    // 加载交易记录 page == 1，首次加载或者刷新
    public final void loadRecords() {
        api.getHistoryRecords(context, filterText, page, startDate, endDate, new anger.RequestCallback() {
            @Override
            public void onFailure(String code, String errorInfo) {
                if (isAdded()) {
                    showErrorView();
                }
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    position.RecordList result = new position.RecordList();
                    recording.JsonUtils.parseInto(result, response);
                    updateRecords(result);
                } catch (Exception e) {
                    showEmptyView();
                }
            }
        });
    }

    // 更新历史记录
    public final void updateRecords(position.RecordList result) {
        // Rows are replaced when refreshing or when the adapter is still empty, so a load-more on
        // an empty list also replaces. Otherwise the rows are appended.
        if (adapter.getItemCount() <= 0 || refreshMode == 1) {
            contentView.setVisibility(View.VISIBLE);
            adapter.setData(result);
            contentView.refreshComplete();

            if (adapter.getItemCount() < 1) {
                // 显示无数据
                showEmptyView();
                ((AttractiveMechanismActivity) getActivity()).filterView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(result);
            contentView.loadMoreComplete();
        }

        // A batch of 10 counts as full. If page 1 returns 10 rows, page becomes 2 and more can
        // load. If it returns 7 rows, no-more is set and page stays 1.
        if (result.size() < 10) {
            contentView.setNoMore(true);
        } else {
            contentView.setNoMore(false);
            page = page + 1;
        }
    }

    // 首页显示空白视图，否则结束加载更多；有信息时提示
    public final void onRequestFailed(String ret) {
        // A failure on the first page ends the refresh and shows the empty view. A later-page
        // failure ends the load-more and stops further paging. The toast appears only when a
        // message is given.
        if (page == firstPage) {
            contentView.refreshComplete();
            contentView.setNoMore(false);
            showEmptyView();
        } else {
            contentView.loadMoreComplete();
            contentView.setNoMore(true);
        }

        if (isAdded() && !"".equals(ret)) {
            showToast(ret);
        }
    }

    // 显示异常视图，点击按钮重新刷新
    public final void showErrorView() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            // The button label depends on the app's language type, where 1 selects the alternate
            // text. Tapping the button runs a full refresh.
            emptyView.setBtn(anger.AppSettings.getInstance().getLanguageType() == 1 ?
                    TextResources.getInstance().buttonTextAlt : TextResources.getInstance().buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }

        // The list is hidden even when there is no empty view to show in its place.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    // 没有数据
    public final void showEmptyView() {
        if (emptyView != null) {
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
            emptyView.setEmptyTitle(art.ResUtils.getString(R.string.home_trade_news_no_data));
        }

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void showFilterDialog(View view) {
        // Builds the picker if it is missing, for example after onDestroyView cleared it or before
        // the posted creation has run.
        if (dialog == null) {
            createFilterDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void createFilterDialog() {
        dialog = new strongly.FundingDetailsPicker(getActivity());
        dialog.setCallback(new strongly.FundingDetailsPicker.Callback() {
            @Override
            public void onConfirm(String header, String item) {
                // Only the chosen item is kept as the filter, and the list reloads from the first
                // page.
                filterText = item; // 筛选条件更换
                onRefresh(); // 刷新
            }
        });
    }

    // 日历选择
    public void onDateSelected(String startDay, String endDay) {
        startDate = startDay;
        endDate = endDay;
        // Scrolls to the top so the replaced list starts at its first row.
        contentView.scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            // The picker is built for the activity of the old view, so it is dropped and the next
            // showFilterDialog creates a new one.
            dialog = null;
        }
    }
}
