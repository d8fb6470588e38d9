/*
 * Shows a paged list of analysis items with load-more, plus empty, loading and network-error
 * states. initData builds the loader and adapter, sets up the refresh footer and starts the first
 * loadData. loadData requests currentPage and routes a success to onDataLoaded and a failure to
 * showError. onDataLoaded uses loadMode to choose between appending and replacing, and moves
 * currentPage on only after a full page. RxBus events, the error-layout tap and visibility changes
 * all call showEmptyState when the list is empty, which shows the loading view and loads again.
 */
package composition;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ErrorTips;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import german.LoadMoreListener;

import great.EventConsumer;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import paint.negative.evaluation.testify.LoadingAnimView;

public class HomeAnalysisFragment extends court.BaseFragment implements LoadMoreListener {

    /**
     * 起始页码
     */
    public int initialPage = 0;
    /**
     * The page that the next loadData requests. It starts at initialPage, rises by one after each
     * response of 10 or more items, and reload resets it.
     */
    public int currentPage = 0;
    public RecyclerView recyclerView;
    public TextView emptyTitleView;
    public LoadingAnimView loadingView;
    public NetErrorLayout errorLayout;
    public View emptyLayout;
    public improvement.ChartAnalysisAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public take.AnalysisLoader loader;

    /**
     * Set before each request and cleared in both callbacks; nothing shown here reads it.
     */
    public boolean loading = false;

    /**
     * onLoadMore sets 2, and only reload sets it back to 1, so later automatic retries keep append
     * mode.
     */
    public int loadMode = 1;//1-表示初始化加载 2-表示加载更多

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of this fragment.
     */
    public synchronized static HomeAnalysisFragment newInstance() {
        HomeAnalysisFragment fragment = new HomeAnalysisFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void registerEvents() {
        // A true Boolean or any Bundle on these topics triggers a reload through showEmptyState,
        // but only while the adapter holds no items; a populated list is left untouched.
        addSubscription(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("", ""), Boolean.class)
                .observeOn(shake.SchedulerProvider.mainThread()).subscribe(new EventConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean viewed) throws Exception {
                        if (viewed) {
                            if (adapter != null && adapter.getItemCount() <= 0) {
                                showEmptyState();
                            }
                        }
                    }
                }));
        addSubscription(idea.RxBus.getInstance().toObservable(resemble.StringCodec
                .decode("", ""), Bundle.class)
                .observeOn(shake.SchedulerProvider.mainThread())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (adapter != null && adapter.getItemCount() <= 0) {
                            showEmptyState();
                        }
                    }
                }));
    }

    @Override
    public void onLoadMore(name.RefreshContainer refreshlayout) {
        // Switches to append mode before loading, so onDataLoaded adds the next page rather than
        // replacing the list.
        loadMode = 2;
        refreshLayout.hulda(500);
        if (whether.NetworkUtils.isConnected()) {
            loadData();
        } else {
            // Passing an empty message means that past the first page no toast appears; on the
            // first page, the full error layout shows instead.
            showError("");
        }
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        emptyTitleView = (TextView) rootView.findViewById(R.id.empty_title);
        errorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        loadingView = (LoadingAnimView) rootView.findViewById(R.id.animLayout);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        // Tapping the error layout retries through showEmptyState, which does nothing while
        // offline.
        errorLayout.setClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                showEmptyState();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyTitleView.setText(art.ResUtils.getString(R.string.community_empty_title));
        loadingView.setImageSrc(R.mipmap.icon_anim_home_radio);
    }

    /**
     * 从起始页重新加载数据
     */
    public void reload() {
        // Resets both the mode and the page, so onDataLoaded replaces the list instead of
        // appending.
        loadMode = 1;
        currentPage = initialPage;
        loadData();
    }

    @Override
    public void initData() {
        loader = new take.AnalysisLoader();
        adapter = new improvement.ChartAnalysisAdapter(getActivity(), false);
        recyclerView.setAdapter(adapter);

        refreshLayout.sahaptan(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(art.ResUtils.getContext());
        refreshLayout.setRefreshFooter(classicsFooter);
        // Passes this fragment, as a LoadMoreListener, to the refresh layout, which wires
        // load-more into onLoadMore.
        refreshLayout.peenge(this);
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_analy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops scroll listeners and the view references when the fragment is destroyed.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    public final void onDataLoaded(position.ItemList response) {
        // Appends only when items already exist and the mode is load-more. Otherwise, for example
        // on a first load or after reload, it replaces the list and toggles the empty state.
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.addData(response);
            refreshLayout.fluvioglacial(true);
        } else {
            adapter.replaceData(response);
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.VISIBLE);
                refreshLayout.fluvioglacial(false);
            } else {
                emptyLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
        }
        // Fewer than 10 items is treated as the last page. For example, 7 items leave currentPage
        // unchanged and call fluvioglacial(false), while 10 items move page 0 to 1.
        if (response.size() < 10) {
            refreshLayout.fluvioglacial(false);
        } else {
            currentPage++;
        }


    }

    public void showEmptyState() {
        // Offline calls return without touching the views; otherwise the error is hidden and the
        // loading animation shows until onDataLoaded hides it.
        if (!whether.NetworkUtils.isConnected()) {
            return;
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Retries only when the network is available and the list is still empty.
            if (!whether.NetworkUtils.isAvailable()) {
                return;
            }
            if (adapter != null && adapter.getItemCount() <= 0) {
                showEmptyState();
            }
        }
    }

    public final void loadData() {
        // Offline, it shows the error state at once and sends no request.
        if (!whether.NetworkUtils.isAvailable()) {
            showError("");
            return;
        }
        String url = advice.ApiConfig.getAnalysisUrl();
        // When the config is disabled, it returns silently: the views stay as they are and loading
        // is not set.
        if (!advice.ApiConfig.enabled) {
            return;
        }
        // The loader is recreated here if it is null, so a load still works if initData has not
        // built one.
        loading = true;
        if (loader == null) {
            loader = new take.AnalysisLoader();
        }

        loader.load(getActivity(), url, currentPage, new anger.RequestCallback() {
            @Override
            public void onFailure(String code, String msg) {
                loading = false;
                showError(msg);
            }

            @Override
            public void onSuccess(Object obj) {

                try {
                    position.ItemList response = (position.ItemList) obj;
                    if (response != null) {
                        onDataLoaded(response);
                    }
                } catch (Exception e) {
                }
                // Cleared after the try block, so it resets even when the cast or onDataLoaded
                // throws.
                loading = false;
            }
        });
    }

    public final void showError(String msg) {
        // On the first page, the full-screen error shows the ErrorTips message and ignores msg. On
        // later pages, only a non-empty msg is toasted, and only while the fragment is resumed and
        // visible.
        if (currentPage == initialPage) {
            if (errorLayout != null) {
                errorLayout.setTextValue2(ErrorTips.getInstance().message);
                errorLayout.setVisibility(android.view.View.VISIBLE);
            }
            emptyLayout.setVisibility(android.view.View.VISIBLE);
            emptyTitleView.setVisibility(android.view.View.GONE);
            loadingView.setVisibility(android.view.View.GONE);
            refreshLayout.fluvioglacial(false);
        } else if (isResumed() && isVisible()) {
            if (getActivity() != null && !"".equals(msg)) {
                showToast(msg);
            }
        }
    }

}
