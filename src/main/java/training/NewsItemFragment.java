/*
 * A fragment that shows a paged list with pull-to-refresh and load-more in a RefreshRecyclerView,
 * plus overlay views for a network error, an empty state and a loading animation. onRefresh and
 * onLoadMore call loadPage. Its success callback parses one JSON array into a BeanList and passes
 * it to handleResult. handleResult either replaces or appends adapter items, switches the overlay
 * views and advances currentPage. currentPage, refreshMode and loadedOnce are shared by these
 * steps, and event-bus subscriptions set up in registerEvents react to connectivity, item-update
 * and refresh events. initData uses the listView that initView looks up, so initView has to run
 * first.
 */
package training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.ErrorTips;
import anger.RequestCallback;

import activity.OnActionListener;

import great.ValueConsumer;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import org.json.JSONObject;

import paint.negative.evaluation.testify.LoadingAnimLayout;

import shell.emission.response.think.RefreshRecyclerView;

import survive.ChatListAdapter;

public class NewsItemFragment extends court.BaseFragment implements RefreshRecyclerView.LoadingListener {
    public NetErrorLayout netErrorLayout;
    public View emptyView;
    public LoadingAnimLayout animLayout;
    public TextView emptyTitle;
    public RefreshRecyclerView listView;
    public ChatListAdapter adapter;
    public miss.TipsPopup tipsPopup;
    public afternoon.NewsLoader loader;
    public LinearLayoutManager layoutManager;

    public int firstPage = 1;
    /**
     * Starts at the first page and is raised only by handleResult after a full page arrives, so it
     * always names the next page to request.
     */
    public int currentPage = firstPage;

    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;

    /**
     * 1 means the next result replaces the list (set by onRefresh and refreshData), and 2 means it
     * is appended (set by onLoadMore).
     */
    public int refreshMode = 1;

    /**
     * Set after onRefresh starts a request and cleared by both loadPage callbacks, so further
     * onRefresh calls skip loadPage while that request is pending.
     */
    public boolean loadedOnce = false;

    @Override
    public void registerEvents() {
//网络恢复时重新加载
        addSubscription(idea.EventHub.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Boolean.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<Boolean>() {
            @Override
            public void accept(Boolean isConnect) throws Exception {
                if (isConnect && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    showLoading(netErrorLayout);
                }
            }
        }));

        // Item updates are applied only once the fragment is prepared and its list, adapter and
        // layout manager exist.
        addSubscription(idea.EventHub.getInstance().toObservable(resemble.StringDecoder.decode("", ""), model.DataBean.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<model.DataBean>() {
            @Override
            public void accept(model.DataBean event) throws Exception {

                if (!isPrepared()) {
                    return;
                }

                if (event == null) {
                    return;
                }

                if (adapter == null || listView == null) {
                    return;
                }

                if (layoutManager == null) {
                    return;
                }

                // The adapter gets the visible range so it can limit its update to on-screen rows;
                // RecyclerView reports NO_POSITION (-1) for both when nothing is visible.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                adapter.refreshItem(event, firstVisibleItem, lastVisibleItem);
            }
        }));

        // A sticky observable also delivers an event posted before subscribing, so such an event
        // still causes a full redraw once the fragment is prepared.
        addSubscription(idea.EventHub.getInstance().toStickyObservable(resemble.StringDecoder.decode("", ""), Bundle.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {

                if (!isPrepared()) {
                    return;
                }

                if (adapter == null) {
                    return;
                }

                adapter.notifyDataSetChanged();
            }
        }));

        addSubscription(idea.EventHub.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                // Retries only when the error layout is currently shown.
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    showLoading(netErrorLayout);
                }
            }
        }));


        addSubscription(idea.EventHub.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                refreshData();
            }
        }));
    }

    /**
     * 显示网络加载动画
     */
    public void showLoading(View v) {
        // While offline nothing changes, so the error layout stays visible.
        if (!whether.NetworkUtil.isConnected()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            // State is reset before the refreshing indicator is turned on, so the list starts its
            // refresh from a clean state.
            listView.resetState();
            listView.setRefreshing(true);
        }
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.list_view);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        emptyView = rootView.findViewById(R.id.rl_empty);
        animLayout = rootView.findViewById(R.id.animLayout);
        emptyTitle = rootView.findViewById(R.id.emptyTitle);

        // Tapping the error layout is the manual retry path.
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(v);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        // Only a disabled load-more changes the list here; the enabled flags are just stored.
        setLoadMore(loadMoreEnabled, pullRefreshEnabled);

        emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_empty2, 0, 0);
        emptyTitle.setText(art.ResUtil.getString(R.string.community_empty_title));

        //获取数据
        loader = new afternoon.NewsLoader(context);

    }

    @Override
    public void onLoadMore() {
        // The mode is set before the network check. When offline, showError chooses its branch
        // from currentPage: with currentPage 3 it completes the footer and marks no more data.
        refreshMode = 2;
        if (!whether.NetworkUtil.isConnected()) {
            showError("");
            return;
        }
        // handleResult has already advanced the page, so after a first page of 10 items this
        // requests page 2.
        loadPage(currentPage);
    }

    /**
     * Resets paging to the first page in replace mode and shows the refreshing indicator.
     */
    public void refreshData() {
        listView.setRefreshing(true);
        currentPage = firstPage;
        refreshMode = 1;

    }

    public void showTips() {
        // A preference flag makes the tip appear at most once.
        boolean isShowTips = anger.PreferenceStore.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false);
        //已显示过提示则不再显示
        if (isShowTips) {
            return;
        }

        if (listView == null) {
            return;
        }

        if (tipsPopup == null) {

            // The tip is anchored to the list's second attached child view. If there is none,
            // nothing is shown and the flag stays unset, so a later call can try again.
            View viewById = listView.getChildAt(1);

            if (viewById != null) {
                View root_layout = viewById.findViewById(R.id.root_layout);

                tipsPopup = new miss.TipsPopup(getActivity());

                tipsPopup.setup(root_layout, art.ResUtil.getString(R.string.tips_title_to_chat_list), miss.TipsPopup.DEFAULT_POSITION,
                        infection.DisplayUtils.getInstance().dpToPx(40f, getActivity()));

                tipsPopup.setListener(new OnActionListener() {
                    @Override
                    public void onAction(int dismissType) {
                        // Clearing the field lets the null check pass again, but the stored flag
                        // already blocks a second showing.
                        tipsPopup.dismiss();
                        tipsPopup = null;
                    }
                });

                tipsPopup.show();

                // The flag is saved only after the popup was actually shown.
                anger.PreferenceStore.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
            }
        }
    }

    @Override
    public void initData() {
        // The adapter is given the listView found in initView.
        adapter = new ChatListAdapter(getActivity(), listView);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.resetState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When a view hierarchy already exists it is returned as it is, and the base class is
        // called only when there is none.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it goes back to the first page through onRefresh.
        if (!hidden) {
            onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        refreshMode = 1;

        // currentPage was just reset to firstPage, so showError takes the full-screen error
        // branch, and the empty message means no toast.
        if (!whether.NetworkUtil.isNetworkAvailable()) {
            showError("");
            return;
        }
        listView.setLoadMoreState(false);

        // Blocks a second request while one started here is still pending.
        if (!loadedOnce) {
            loadPage(currentPage);
            loadedOnce = true;
        }

        //不需要下拉刷新时关闭
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        listView.notifyVisible();
    }

    @Override
    public void syncData() {
        if (adapter != null) {
            // Runs after every handled result, so the subscription covers the ids now held by the
            // adapter.
            east.SubscriptionCenter.getInstance().subscribe(adapter.collectIds());
        }
    }

    /**
     * 显示错误信息
     */
    public final void showError(String errMsg) {
        // On the first page the whole list is replaced by the error and empty views; on later
        // pages only the load-more footer is closed and marked as having no more data.
        if (currentPage == firstPage) {

            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                // The shown text comes from the ErrorTips singleton, not from errMsg.
                netErrorLayout.setTextValue2(ErrorTips.getInstance().message);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);

        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        // A toast appears only when the fragment is resumed and visible and the message is
        // non-empty.
        if (isResumed() && isVisible() && getActivity() != null && !"".equals(errMsg)) {
            showToast(errMsg);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When the error layout is visible and the network is back, it retries through
            // showLoading and skips refreshData.
            if (whether.NetworkUtil.isNetworkAvailable()) {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    showLoading(netErrorLayout);
                    return;
                }
            }
            if (listView != null) {
                refreshData();
            }

        }
    }


    public final void handleResult(position.BeanList result) {
        // Appends only when items already exist and the mode is not refresh; for example, mode 2
        // with an empty adapter still takes the setItems branch.
        if (adapter.getItemCount() > 0 && refreshMode != 1) {
            adapter.addItems(result);
            listView.loadMoreComplete();
        } else {
            adapter.setItems(result);
            listView.refreshComplete();

            // An empty first page shows the empty title and hides the error and loading views.
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);

            } else {
                emptyView.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
                // The 500 ms delay gives rows time to be laid out before showTips looks up the
                // list's child view.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTips();
                    }
                }, 500);
            }
        }
        // Fewer than 10 items counts as the last page. 7 items marks no more data and leaves
        // currentPage as it is, while 10 items moves page 1 to page 2.
        if (result.size() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
        syncData();
    }


    public void setLoadMore(boolean loadMore, boolean pullRefresh) {
        loadMoreEnabled = loadMore;
        pullRefreshEnabled = pullRefresh;
        // Only disabling load-more touches the list, and only once listView exists; otherwise the
        // stored flags are applied later by initView.
        if (listView != null && !loadMore) {
            listView.setLoadingMoreEnabled(false);
            listView.resetState();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_item;
    }


    public final void loadPage(final int page) {
        loader.requestPage(getActivity(), page, new RequestCallback() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                // Both callbacks clear the flag so the next onRefresh can start a request again.
                loadedOnce = false;

                if (isResumed() && isVisible() && getActivity() != null && !"".equals(errorMsg)) {
                    showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(Object object) {
                loadedOnce = false;
                try {
                    // The result is read as a JSONObject, and its items come from a single array
                    // field; optJSONArray returns null when that field is absent.
                    JSONObject jsonObject = (JSONObject) object;
                    position.BeanList result = new position.BeanList();

                    recording.JsonHelper.fillList(result, jsonObject.optJSONArray(resemble.StringDecoder.decode("", "")));

                    handleResult(result);
                } catch (Exception e) {

                }
            }
        });
    }

}
