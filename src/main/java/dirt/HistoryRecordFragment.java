/*
 * Shows a paged list of point records, filtered by a date range and a key/value pair. When there
 * is nothing to show, an empty view or network-error view replaces the list. onCreateView runs
 * initData, which sets both dates to today, then initView, which wires the LoadMoreRecyclerView to
 * this fragment and starts a refresh. onRefresh restarts from firstPage and onLoadMore continues
 * from page. Both call loadData, and handleResult then appends or replaces the adapter's rows and
 * advances page. Changing the dates or the filter triggers a fresh refresh. The income and expense
 * totals are written into the hosting activity's views.
 */
package dirt;

import accuse.actual.entry.deny.AttractiveMechanismActivity;

import among.belief.visual.observe.ReadyHonor;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;


import great.EventHandler;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import paint.negative.tribe.resistance.PointRecordResponse;

import shell.emission.response.think.LoadMoreRecyclerView;

import shelter.PointRecordAdapter;

public class HistoryRecordFragment extends lot.BaseFragment implements LoadMoreRecyclerView.OnLoadListener {

    /**
     * Start and end dates sent with each request. initData sets both to today.
     */
    public String startDate = "",endDate = "";
    public String filterKey = "";
    public String filterValue = "";
    public LinearLayoutManager layoutManager;
    public LoadMoreRecyclerView recyclerView;
    public ReadyHonor emptyView;
    /**
     * Passed to the adapter when it is built, then replaced by each response's page of rows.
     */
    public List<PointRecordResponse.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * Page number that a refresh restarts from. handleError compares page with it to tell a
     * first-page failure from a later one.
     */
    public int firstPage = 1;
    /**
     * Next page to request. It is incremented only after a full page of ten rows.
     */
    public int page = 1;
    /**
     * 1 means refresh and 2 means load more. handleResult appends rows only when the mode is not
     * 1.
     */
    public int loadMode = 1;
    public PointRecordAdapter adapter;
    public Calendar calendar;
    public String today = "";
    public bottle.FilterDialog filterPopup;
    public String defaultDate = resemble.StringDecoder.decode("", "");

    /**
     * Returns a fragment with an empty arguments bundle.
     */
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
    public void initEvents() {
        // Listens for a bus event delivered on the main thread. The subscription is registered
        // through addDisposable.
        addDisposable(idea.RxBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new EventHandler<Bundle>() {
                    @Override
                    public void handle(Bundle bundle) throws Exception {
                        if (emptyView != null) {
                            // The event retries a refresh only while the empty or error view is
                            // showing.
                            if (emptyView.getVisibility() == View.VISIBLE) {
                                onRefresh();
                            }
                        }
                    }
                }));
    }


    @Override
    public void onLoadMore() {
        loadMode = 2;
        if (!whether.NetworkState.isReachable()) {
            // When the server is unreachable, an empty message ends the loading state without
            // showing a toast.
            handleError("");
            return;
        }
        loadData();
    }

    @Override
    public void onRefresh() {
        // With no connection at all, only the retry view is shown. When connected but unreachable,
        // the request goes through handleError with page already reset, so the first-page branch
        // runs.
        if(!whether.NetworkState.isConnected()){
            showNetworkError();
            return;
        }
        page = firstPage;
        loadMode = 1;
        if (!whether.NetworkState.isReachable()) {
            handleError("");
            return;
        }
        // Clears the load-more state before the first page is fetched again.
        recyclerView.setLoadingMore(false);
        loadData();
    }

    public final void loadData() {
        api.fetchHistoryRecords(page, filterKey, filterValue, startDate,endDate, new anger.RequestCallback() {
            @Override
            public void onFailure(String msg,String code) {
                // A failure shows the retry view only while the fragment is still attached.
                if (isAdded()) {
                    showNetworkError();
                }
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    PointRecordResponse res = announce.JsonUtils.gson.fromJson(response.toString(), PointRecordResponse.class);
                    handleResult(res);
                } catch (Exception ex) {
                    showEmptyState();
                }
            }
        });
    }

    public final void handleResult(PointRecordResponse res) {
        items = res.getData().getData();
        // Rows are appended only when loading more onto a list that already has rows. For example,
        // a refresh with loadMode 1 always replaces the rows.
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.addItems(items);
            recyclerView.finishLoadMore();
            if(items.size() < 10){
                recyclerView.setNoMore(true);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
            recyclerView.finishRefresh();
            // A replaced list with no rows shows the empty state and hides the activity's totals.
            // Otherwise the list and its summary are shown.
            if (adapter.getItemCount() < 1) {
                showEmptyState();
                ((AttractiveMechanismActivity) getActivity()).totalLayout.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                updateSummary(res);
            }

        }
        // Fewer than ten rows is treated as the last page. A page of exactly ten moves on, so page
        // 1 with ten rows makes the next load ask for page 2.
        if(items.size() < 10){
            recyclerView.setNoMore(true);
            recyclerView.setNoMore(true);
        }else{
            recyclerView.setNoMore(false);
            page++;
        }
    }

    public final void handleError(String msg) {
        // A failure on the first page shows the empty state and leaves loading more enabled. A
        // failure on a later page stops further loads.
        if (page == firstPage) {
            recyclerView.finishRefresh();
            recyclerView.setNoMore(false);
            showEmptyState();
        } else {
            recyclerView.finishLoadMore();
            recyclerView.setNoMore(true);
        }
        // A toast appears only when the fragment is attached and the message is non-empty.
        if (isAdded()&&!"".equals(msg)) {
            showToast(msg);
        }
    }

    public final void showNetworkError(){
        if (emptyView != null) {
            if (isAdded()) {
                emptyView.setVisibility(View.VISIBLE);
                // The retry button runs onRefresh again.
                emptyView.setBtn(anger.TextResources.getInstance().buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            }
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void showEmptyState() {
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

    /**
     * Makes the activity's totals visible and fills them with the response's total in and total
     * out, each with its label. The out line is set as an unstyled SpannableString.
     */
    public final void updateSummary(PointRecordResponse res) {
        ((AttractiveMechanismActivity) getActivity()).totalLayout.setVisibility(View.VISIBLE);
        ((AttractiveMechanismActivity) getActivity()).priceText.setVisibility(View.VISIBLE);
        ((AttractiveMechanismActivity) getActivity()).priceText2.setVisibility(View.VISIBLE);
        ((AttractiveMechanismActivity) getActivity()).priceText.setText(art.ResUtils.getString(R.string.all_price_in)+res.getData().getTotalIn());
        String lastText = "" + res.getData().getTotalOut();
        String prefix =  art.ResUtils.getString(R.string.all_price_out)+" "+lastText;
        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
            lastText.contains(resemble.StringDecoder.decode("", ""));
        }else {
            lastText.contains(resemble.StringDecoder.decode("", ""));
        }
        SpannableString color = new SpannableString(prefix);
        ((AttractiveMechanismActivity) getActivity()).priceText2.setText(color);
    }

    @Override
    public void onReload() {
        // Reloading or disconnecting only acts while the fragment is attached.
        if (isAdded()) {
            onRefresh();
        }
    }

    @Override
    public void onDisconnected() {
        if (isAdded()) {
            showNetworkError();
        }
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        // Both ends of the range start at today's date as formatted by TimeUtil.
        today = assign.TimeUtil.formatLogDate(calendar.getTime());
        startDate = today;
        endDate = today;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.xrHistoryContent);
        emptyView = rootView.findViewById(R.id.noMessageLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        weight.DividerDecoration itemDevider = new weight.DividerDecoration(context, 1);
        itemDevider.setDrawable(dry.DrawableUtils.getDrawable(context, R.drawable.custom_divider_5));
        recyclerView.addItemDecoration(itemDevider);
        // The adapter starts with the current items list.
        adapter = new PointRecordAdapter(getActivity(),items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.startRefresh();
        // The filter dialog is built in a posted task, after the view has been attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                initFilter();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused when the view is recreated. initData and initView still run each
        // time, which resets the dates to today and builds a new adapter.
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
        if (filterPopup != null) {
            // The dialog is dropped here, and showFilter builds it again when it is needed.
            filterPopup = null;
        }
    }

    public void setDateRange(String startDate,String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Scrolls back to the top before the new range is loaded from the first page.
        recyclerView.scrollToPosition(0);
        onRefresh();
    }

    public void initFilter(){
        filterPopup = new bottle.FilterDialog(getActivity());
        filterPopup.setOnFilterSelectedListener(new bottle.FilterDialog.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String k, String v) {
                // Stores the chosen filter pair, then refreshes from the first page.
                filterKey = k;
                filterValue = v;
                onRefresh();
            }
        });
    }

    public void showFilter(View v){
        // Builds the dialog if the view was destroyed or the posted setup has not run yet.
        if (filterPopup == null) {
            initFilter();
        }
        if (!filterPopup.isShowing()) {
            filterPopup.show();
        }
    }

}
