/*
 * Shows a paged list of community items for one category, with refresh, load-more, empty, error
 * and loading views. Pull-to-refresh (onRefresh) goes back to the first page, and load-more
 * (loadData) requests currentPage; both go through loadPage. In loadPage the success callback
 * clears the loading flag and passes the page to handleResult, which replaces or appends items and
 * moves currentPage on. The shared requestType and currentPage fields decide whether a result is
 * appended and whether a failure shows the full error page. Event-bus events and becoming visible
 * retry a load while the error layout is showing.
 */
package thing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextConfig;

import great.EventConsumer;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import paint.negative.evaluation.testify.LoadingAnimView;

import shell.emission.response.think.RefreshRecyclerView;

public class CommunityItemFragment extends court.BaseFragment implements
        RefreshRecyclerView.LoadingListener {

    public RefreshRecyclerView listView;
    public View emptyTitleLayout;
    /**
     * The page number treated as a fresh list; showError compares currentPage with it to choose
     * between the error page and a failed load-more.
     */
    public int firstPage = 1;
    /**
     * The next page to request; onRefresh resets it to firstPage and handleResult increments it
     * only after a full page.
     */
    public int currentPage = 1;
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public int requestType = 1; // 1是下拉刷新 2是加载更多
    public boolean visibleToUser = false;
    public observer.RealtimeCommunityAdapter adapter;
    public String category;
    public LoadingAnimView animView;
    /**
     * Set once onRefresh starts a request and cleared by both callbacks; only onRefresh checks it,
     * so loadData can start a request while one is running.
     */
    public boolean loading = false;
    public NetErrorLayout netErrorLayout;

    public CommunityItemFragment() {
        // Required empty public constructor
    }


    /**
     * The category is stored in the arguments under the same decoded key that onCreate reads back,
     * so both calls must stay identical.
     */
    public synchronized static CommunityItemFragment newInstance(String category) {
        CommunityItemFragment fragment = new CommunityItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringCodec.decode("", ""), category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void subscribeEvents() {
        // Only a true value retries, and only while the error layout is visible; false, or a
        // hidden layout, does nothing.
        addSubscription(idea.EventBus.getDefault().toObservable(resemble.StringCodec.decode("", ""), Boolean.class).observeOn(shake.UiSchedulers.mainThread()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        retryLoad(netErrorLayout);
                    }
                }
            }
        }));
        // The Bundle's contents are ignored; any such event triggers the same retry as above.
        addSubscription(idea.EventBus.getDefault()
                .toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .observeOn(shake.UiSchedulers.mainThread()).subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle aBoolean) throws Exception {
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                            retryLoad(netErrorLayout);
                        }
                    }
                }));
    }

    public void retryLoad(View r) {
        // Without network the error layout stays visible and nothing changes.
        if (!whether.AppState.isNetworkAvailable()) return;
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.resetState();
            listView.setRefreshing(true);
        }
    }

    @Override
    public void initViews() {
        listView = rootView.findViewById(R.id.list_view);
        emptyTitleLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        animView = rootView.findViewById(R.id.anim_view);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(v);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Applies the stored flags now that listView exists; a false load-more flag disables
        // load-more on the list.
        setLoadFlags(loadingMoreEnabled, pullRefreshEnabled);
    }


    @Override
    public void loadData() {
        // 提供开始下载数据
        requestType = 2;
        // requestType is already 2 here, so a later result from this request can be appended.
        if (!whether.AppState.isNetworkAvailable()) {
            showError("");
            return;
        }
        loadPage(currentPage);
    }

    public final void showError(String msg) {
        // 根据数据判断显示空白页面还是提示
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);

            // Swipe进来的请求reset状态，显示空白页面
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(TextConfig.getInstance().netErrorText);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyTitleLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {
            // 加载更多请求的失败
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        // The toast needs the fragment resumed, visible and attached, and a non-empty message;
        // showError("") never toasts.
        if (isResumed() && isVisible() && getActivity() != null) {
            if (!"".equals(msg)) {
                showToast(msg);
            }
        }
    }


    @Override
    public void initAdapter() {
        adapter = new observer.RealtimeCommunityAdapter(getActivity(), category, new approach.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
            }
        });
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        // visibleToUser may have been set by setUserVisibleHint before the views existed, so the
        // refresh it would have started is started here instead.
        if (visibleToUser) {
            listView.setRefreshing(true);
        }
        listView.resetState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(resemble.StringCodec.decode("", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super.onCreateView runs only while rootView is null, so a retained rootView is returned
        // again without inflating it again.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
        {
            listView.restoreState();
        }
    }

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        requestType = 1;
        // Without a connection the first-page branch of showError runs, since currentPage was just
        // reset.
        if (!whether.AppState.isNetworkConnected()) {
            showError("");
            return;
        }
        listView.setVisibility(View.VISIBLE);
        listView.setRefreshState(false);

        // The loading flag keeps a second refresh from starting another request while one is still
        // running.
        if (!loading) {
            loadPage(currentPage);
            loading = true;
        }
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
        listView.restoreState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (whether.AppState.isNetworkConnected()) {
                // Reconnecting while the error page is shown retries the load before the
                // refreshing state is requested below.
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad(netErrorLayout);
                }
            }
            // setUserVisibleHint can run before initViews, when listView is still null.
            if (listView != null) {
                listView.setRefreshing(true);
            }
        }
    }

    public final void handleResult(position.ItemList info) {
        // Example: with 20 items already shown and requestType 2 the new page is appended; after
        // onRefresh (requestType 1) or with an empty adapter the list is replaced.
        if (adapter.getItemCount() > 0 && requestType != 1) {
            adapter.appendItems(info);
            listView.loadMoreComplete();

        } else {
            adapter.replaceItems(info);
            listView.refreshComplete();

            // A replace that leaves no items shows the empty-title layout in place of the list.
            if (adapter.getItemCount() < 1) {
                emptyTitleLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyTitleLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // Ten items count as a full page. Example: 7 items marks the list as having no more and
        // keeps currentPage. 10 or more allow further loading and move currentPage on by one.
        if(info.size() < 10){
            listView.setNoMore(true);
        }else{
            listView.setNoMore(false);
            currentPage++;
        }
    }

    public void setLoadFlags(boolean load, boolean refresh) {
        loadingMoreEnabled = load;
        pullRefreshEnabled = refresh;
        // Only a false load-more flag is pushed to the list here; true values are just stored, and
        // pullRefreshEnabled is only applied in onRefresh.
        if (listView != null && !load) {
            listView.setLoadingMoreEnabled(false);
            listView.resetState();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_item;
    }

    public final void loadPage(int page) {
        // Both callbacks clear loading. onError only shows the clue as a toast, under the same
        // conditions as showError.
        new afternoon.CommunityRequest(getActivity()).request(getActivity(), page, new anger.RequestCallback() {
            @Override
            public void onError(String status, String clue) {
                loading = false;
                if (isResumed() && isVisible() && getActivity() != null) {
                    if (!"".equals(clue)) {
                        showToast(clue);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                loading = false;
                try {
                    position.ItemList info = (position.ItemList) data;
                    // A null result leaves the list and the page counter unchanged.
                    if (info != null) {
                        handleResult(info);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
};
