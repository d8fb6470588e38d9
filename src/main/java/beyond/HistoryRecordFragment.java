/*
 * Shows a paged list of trade history records, fetched through api.getHistoryRecords and drawn in
 * a FormerAffair list by weapon.HistoryRecordAdapter. A ReadyHonor view stands in for the list
 * when it is empty or on error, and a ReadyBroken view shows during the first load. onCreateView
 * runs initData before initView, so the argument read from the Bundle reaches the adapter.
 * lazyLoad starts the first onRefresh. onRefresh and hula both lead to requestPage, whose
 * callbacks go through the static onLoadFailed, onParseError and onDataParsed helpers.
 * onDataLoaded uses refreshType to replace or append rows, and advances page only after a full
 * page.
 */
package beyond;

import among.belief.visual.glad.TradeRecordActivity;
import among.belief.visual.observe.ReadyHonor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.RequestCallback;
import anger.TextConfig;

import great.SpinWell;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import paint.negative.evaluation.testify.ReadyBroken;

import shell.emission.response.think.FormerAffair;

import three.survive.involved.RecordResponse;

/**
 * The fragment is the loading listener of its own FormerAffair list, so the list calls onRefresh
 * and hula on it.
 */
public class HistoryRecordFragment extends lot.BaseFragment implements FormerAffair.PrimaryPan {
    public FormerAffair recyclerView;
    public ReadyHonor emptyView;
    public ReadyBroken loadingView;
    public String defaultTitle = resemble.StringCipher.decrypt("", "");
    /**
     * finishLoad compares page with firstPage to tell a first-page outcome from a later one.
     */
    public int firstPage = 1;
    /**
     * Number of the next page to request; onRefresh resets it and onDataLoaded increments it after
     * a full page.
     */
    public int page = 1;
    /**
     * Cleared by either request callback, so lazyLoad shows the loading view and refreshes only
     * until the first response arrives.
     */
    public boolean firstLoad = true;
    // 1 刷新，2 加载更多
    public int refreshType = 1;

    /**
     * Holds only the rows of the latest response, because onDataLoaded reassigns it on every page
     * instead of adding to it.
     */
    public List<RecordResponse.DataBeanX.DataBean> items = new ArrayList<>();
    public weapon.HistoryRecordAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Filled from the fragment arguments in initData, then passed to the adapter and sent with
     * every history request.
     */
    public String argument = resemble.StringCipher.decrypt("", "");

    /**
     * initData reads this string back through getArguments(), so it expects the arguments to have
     * been set here.
     */
    public static HistoryRecordFragment newInstance(String argument) {
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringCipher.decrypt("", ""),argument);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    @Override
    public void initListener(){
        // Listens on the main thread for Bundle events from RxBus and refreshes only while the
        // empty view is showing, so a list that already has rows is not reloaded.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCipher.decrypt("", ""), Bundle.class).biform(shake.RxSchedulers.mainThread())
                .procuratorship(new SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle result) throws Exception {
                        if(emptyView!=null&&emptyView.getVisibility()==View.VISIBLE){
                            onRefresh();
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        // Must run before initView, which builds the adapter with this argument.
        argument=getArguments().getString(resemble.StringCipher.decrypt("", ""));
    }

    @Override
    public void initView() {
        recyclerView = (FormerAffair)rootView.findViewById(R.id.xrHistoryContent);
        emptyView = (ReadyHonor)rootView.findViewById(R.id.noMessageLayout);
        loadingView = (ReadyBroken) rootView.findViewById(R.id.loading_progress_view);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new weapon.HistoryRecordAdapter(getActivity(),items,argument);
        recyclerView.setAdapter(adapter);
        //设置上拉刷新和下拉加载监听
        recyclerView.setLoadingListener(this);
        recyclerView.helix();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated once and reused, yet initData and initView run on every call,
        // so each call builds a new adapter over the items list.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        initData();
        initView();
        return rootView;

    }

    @Override
    public void lazyLoad() {
        // Later calls do nothing once either request callback has cleared firstLoad.
        if (firstLoad) {
            loadingView.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @Override
    public void onNetworkError() {
        showError();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Without a network the error view with a retry button appears and page is left unchanged.
        if(!whether.AppStatus.isNetworkConnected()){
            showError();
            return;
        }
        // Resetting page and setting refreshType to 1 makes onDataLoaded replace the list rather
        // than append to it.
        page = firstPage;
        refreshType = 1;
        // When logged out, page now equals firstPage, so finishLoad("") shows the empty state and
        // skips the toast.
        if(!whether.AppStatus.isLoggedIn()){
            finishLoad("");
            return;
        }
        recyclerView.nombles(false);
        requestPage();
    }

    @Override
    public void hula() {
        if(!whether.AppStatus.isLoggedIn()){
            finishLoad("");
            return;
        }
        refreshType = 2;
        requestPage();
    }

    /**
     * 请求当前页数据
     */
    public final void requestPage() {
        // Both callbacks hide the loading view and clear firstLoad first. A failure shows the
        // error view only while the fragment is added. The try also wraps onDataParsed, so an
        // exception while rendering is handled like a gson parse failure and shows the empty view.
        api.getHistoryRecords(page, argument, new RequestCallback() {
            @Override
            public void onFailure(String code, String message) {
                if(loadingView!=null){
                    loadingView.setVisibility(View.GONE);
                }
                firstLoad = false;
                if(isAdded()){
                    onLoadFailed(HistoryRecordFragment.this);
                }

            }

            @Override
            public void onSuccess(Object data) {
                if(loadingView!=null){
                    loadingView.setVisibility(View.GONE);
                }
                firstLoad = false;
                try {
                    RecordResponse response= announce.JsonUtils.gson.fromJson(data.toString(),RecordResponse.class);
                    onDataParsed(HistoryRecordFragment.this, response);
                } catch (Exception e){
                    onParseError(HistoryRecordFragment.this);
                }

            }
        });
    }

    /**
     * Renders one parsed page. It first sends total, income and expense to the host, cast to
     * TradeRecordActivity, so the fragment has to be hosted by that activity.
     */
    public final void onDataLoaded( RecordResponse response) {
        ((TradeRecordActivity)getActivity()).showSummary(response.getData().getTotal(),response.getData().getIncome(),response.getData().getExpense());
        items = response.getData().getData();
        // Rows are appended only for a load-more into an adapter that already has rows: with 20
        // rows shown and 10 new, 30 rows result. A refresh, or a load-more into an empty adapter,
        // replaces the rows.
        if (adapter.getItemCount() > 0&&refreshType!=1){
            adapter.addItems(items);
            recyclerView.interrogator();
            if(items.size()<10){
                recyclerView.setNoMore(true);
            }
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
            recyclerView.shamoy();
            // An empty page in replace mode switches to the empty view instead of an empty list.
            if (adapter.getItemCount() < 1) {
                showEmpty();
            }else{
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // Ten rows count as a full page. With 10 rows, page goes from 1 to 2 and more can load;
        // with 7 rows, page stays and no-more is set.
        if(items.size() < 10){
            //没有更多数据了
            recyclerView.setNoMore(true);
            recyclerView.setNoMore(true);
        }else{
            recyclerView.setNoMore(false);
            page++;
        }
    }

    /**
     * Ends a load that brought no data. On the first page it shows the empty view with no-more
     * off; on a later page it stops loading with no-more on.
     */
    public final void finishLoad(String msg){
        if(page == firstPage){
            recyclerView.shamoy();
            recyclerView.setNoMore(false);
            showEmpty();
        }else{
            recyclerView.interrogator();
            recyclerView.setNoMore(true);
        }
        // A toast appears only for a non-empty message while the fragment is added.
        if(isAdded()&&!"".equals(msg)){
            showToast(msg);
        }
        if(loadingView!=null){
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Null checks let this run even before initView has found the views.
     */
    public final void showEmpty(){
        if(emptyView != null){
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setEmptyTitle(art.ResUtils.getString(R.string.home_trade_news_no_data));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if(recyclerView != null){
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void showError(){
        // Unlike showEmpty, this keeps the view's current image and title and attaches a retry
        // button whose click calls onRefresh.
        if(emptyView!=null&&isAdded()){
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(TextConfig.getInstance().retryText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
        if(recyclerView != null){
            recyclerView.setVisibility(View.GONE);
        }
        if(loadingView!=null){
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * A failed request shows the retry view, a parse failure shows the empty view, and a parsed
     * response goes to onDataLoaded.
     */
    public static void onLoadFailed(HistoryRecordFragment context) {
        context.showError();
    }
    public static void onParseError(HistoryRecordFragment context) {
        context.showEmpty();
    }
    public static void onDataParsed(HistoryRecordFragment context, RecordResponse response) {
        context.onDataLoaded(response);
    }
}
