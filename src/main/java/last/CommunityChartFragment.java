/*
 * Shows a paged list of community entries for one community and switches among four views: a
 * loading animation, the list, an empty message and a network-error layout. A refresh (pull,
 * becoming visible, or retry) resets currentPage to firstPage and sets requestType to 1, while
 * reaching the list end sets requestType to 2. Both paths go through requestPage and getData,
 * which ask ChartHttp for ten items of communityId. The result comes back through handleResult to
 * addResult, which replaces or appends the adapter data. The flags shouldLoadOnShow,
 * pendingVisible and loading make sure the first refresh starts once, after the views exist and
 * the fragment is visible.
 */
package last;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextConfig;

import childbirth.digs.AppState;

import court.BaseFragment;

import great.EventConsumer;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.LoadingAnimView;

import shell.emission.response.think.LoadMoreRecyclerView;

public class CommunityChartFragment extends BaseFragment implements LoadMoreRecyclerView.LoadingListener {
    public View contentLayout;
    public LoadMoreRecyclerView listView;
    public View emptyTitleLayout;
    public NetErrorLayout netErrorLayout;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public LoadingAnimView animView;
    public ImageView communityQuestionView;

    public boolean nightMode;
    public comparison.NewsAdapter adapter;
    /**
     * Id looked up in SymbolCache to find communityId, set from the arguments or from setPageInfo;
     * getData shadows it with its own page-number parameter.
     */
    public int page;
    public int pageSize;
    public String key = resemble.StringDecoder.decode("", "");
    public int firstPage = 1;
    /**
     * Next page number to request; onRefresh sets it back to firstPage and addResult raises it
     * only after a full page of ten items arrives.
     */
    public int currentPage = 1;
    public boolean canLoadMore = true;
    public boolean loadMoreEnabled = true;
    /**
     * A value of 1 marks a refresh and 2 marks a load-more; addResult reads it to choose between
     * replacing and appending.
     */
    public int requestType = 1;
    /**
     * Last value passed to setUserVisibleHint, kept so initData can start a refresh that was asked
     * for before the views existed.
     */
    public boolean pendingVisible = false;
    /**
     * Set by requestPage and cleared in both getData callbacks; onRefresh sends no request while
     * it is true.
     */
    public boolean loading = false;
    public String communityId = "";
    /**
     * Comes from a boolean argument and is cleared as soon as the first refresh is started, so
     * that start happens only once.
     */
    public boolean shouldLoadOnShow = true;

    /**
     * The three values are stored under keys from StringDecoder; onCreate reads back an int
     * (default 0) into page, an int (default 14) into pageSize and a boolean into
     * shouldLoadOnShow.
     */
    public synchronized static CommunityChartFragment newInstance(int type, int page, boolean latest) {
        CommunityChartFragment fragment = new CommunityChartFragment();
        Bundle args = new Bundle();
        args.putInt(resemble.StringDecoder.decode("", ""), type);
        args.putInt(resemble.StringDecoder.decode("", ""), page);
        args.putBoolean(resemble.StringDecoder.decode("", ""), latest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void observeData() {
        // Both bus events are delivered on the main thread, and either one retries only while the
        // error layout is showing; this event acts only when its value is true.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Boolean.class)
                .observeOn(shake.SchedulerProvider.mainThread()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean stringEvent) throws Exception {
                if(stringEvent){
                    if(netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {//无网进来的
                        retry(netErrorLayout);
                    }
                }
            }
        }));
        // Any Bundle on this channel triggers the same retry, whatever the bundle holds.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.SchedulerProvider.mainThread()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle stringEvent) throws Exception {
                if(netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {//无网进来的
                    retry(netErrorLayout);
                }
            }
        }));
    }

    /**
     * Touches the views without null checks, so it must run after initViews.
     */
    public void setPageInfo(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        for_.ParamBundle itemInfo = glance.SymbolCache.getInstance().findById(page);
        if (itemInfo != null) {
            communityId = itemInfo.getString(resemble.StringDecoder.decode("", ""));
        }

        // When the first refresh has already been used up, the loading animation is shown and a
        // new refresh starts for the new page.
        if(!shouldLoadOnShow) {
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
            emptyTitleLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listView.setRefreshing(true);
        }
    }

    @Override
    public void initViews() {
        contentLayout = rootView.findViewById(R.id.content_layout);
        listView = (LoadMoreRecyclerView) rootView.findViewById(R.id.list_view);
        emptyTitleLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry(v);
            }
        });
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        animView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);
        communityQuestionView = rootView.findViewById(R.id.community_question_view);
        communityQuestionView.setVisibility(View.VISIBLE);
        communityQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account type 1 opens JetSelf.openRaceFormer with communityId, type 2 first asks
                // the user to switch to a real account, and any other type opens login.
                if (anger.AccountManager.getInstance().getAccountType() == 1) {
                    anger.JetSelf.openRaceFormer(getActivity(), 0, communityId);
                } else if (anger.AccountManager.getInstance().getAccountType() == 2) {
                    negative.DialogUtils.showConfirmDialog(getActivity(), art.ResUtils.getString(R.string.change_real_account_title), art.ResUtils.getString(R.string.btn_change_trade_real), new activity.DialogCallback() {
                        @Override
                        public void onAction(int action) {
                            // The main activity is looked up by its simple name plus
                            // AppState.mainNum; the current activity is finished even when no main
                            // activity is found.
                            MainActivity mainActivity = (MainActivity) minister.ActivityStack.findActivity(MainActivity.class.getSimpleName() + AppState.mainNum);
                            if (mainActivity != null) {
                                mainActivity.switchTab(resemble.StringDecoder.decode("", ""), "");
                                mainActivity.refreshAccount();
                            }
                            getActivity().finish();
                        }
                    });
                } else {
                    anger.Navigator.openLogin(getActivity(), 203, 3);
                }

            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //跟着设置一次
        setLoadMore(loadMoreEnabled, canLoadMore);
    }

    @Override
    public void loadMore() {
        // Set before the network check so that a later addResult appends instead of replacing.
        requestType = 2;

        if (!whether.NetworkUtils.isConnected()) {
            showNetError("");
            return;
        }

        try {
            // Asks for the next page only when the last adapter item is non-null; any exception
            // here, for example from a null adapter, is swallowed and no request is sent.
            if (this.adapter.getItem(adapter.getItemCount() - 1) != null) {
                this.requestPage(currentPage);
            }
        } catch (Exception e) {

        }
    }


    public final void addResult(position.ItemList infoList) {

        // Appends only when there is data already and this is not a refresh; a first load or a
        // refresh falls through to replace.
        if (adapter.getItemCount() > 0 && requestType != 1) {
            listView.setVisibility(View.VISIBLE);
            adapter.addData(infoList);
            listView.loadMoreComplete();
            if (infoList.size() < 10) {
                listView.setNoMore(true);
            }
        } else {
            adapter.setData(infoList);
            listView.refreshComplete();


            // A replaced list with no items shows the empty layout instead of an empty list.
            if (adapter.getItemCount() < 1) {

                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyTitleLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyTitleLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // A short page ends paging. With ten items, noMore becomes false and currentPage goes from
        // 1 to 2; with seven items, noMore becomes true and currentPage stays 1.
        if (infoList.size() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
    }

    public final void showNetError(String error) {

        // On the first page the whole area shows the error layout. On later pages the list stays,
        // only the footer ends and no more is marked. onRefresh sets currentPage to firstPage
        // first, so a failed refresh always takes the first branch.
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);

            netErrorLayout.setTextValue2(TextConfig.getInstance().netErrorText);
            netErrorLayout.setVisibility(View.VISIBLE);
            animView.setVisibility(View.GONE);
            emptyTitleLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }

    public void setLoadMore(boolean enable, boolean canLoad) {
        loadMoreEnabled = enable;
        canLoadMore = canLoad;
        // Only disabling changes listView; passing true just records the flags, which initViews
        // applies again once the list exists.
        if (listView != null && !enable) {
            listView.setLoadingMoreEnabled(false);
            listView.reset();
        }
    }

    @Override
    public void initData() {
        nightMode = story.ThemeConfig.nightMode;
        // Runs before the adapter is created, so its adapter null check skips, and the adapter
        // takes nightMode through its constructor instead.
        applyTheme(nightMode);


        // Same lookup as in setPageInfo, so communityId is set whichever of the two runs first.
        for_.ParamBundle itemInfo = glance.SymbolCache.getInstance().findById(page);
        if (itemInfo != null) {
            communityId = itemInfo.getString(resemble.StringDecoder.decode("", ""));
        }

        adapter = new comparison.NewsAdapter(getActivity(), key, nightMode);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);

        listView.reset();
        // The fragment became visible before its views existed, so the deferred first refresh
        // starts here and setUserVisibleHint will not repeat it.
        if(pendingVisible) {
            listView.setRefreshing(true);
            shouldLoadOnShow = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = getArguments().getInt(resemble.StringDecoder.decode("", ""), 0);
            pageSize = getArguments().getInt(resemble.StringDecoder.decode("", ""), 14);
            shouldLoadOnShow = getArguments().getBoolean(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A rootView left from an earlier view creation is returned as it is, keeping its list and
        // adapter, instead of calling super again.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.notifyVisible();
        }
    }

    @Override
    public void onRefresh() {

        // A refresh always restarts at the first page and replaces the list.
        currentPage = firstPage;
        requestType = 1;


        // Checks isAvailable, while loadMore and retry check isConnected.
        if (!whether.NetworkUtils.isAvailable()) {
            showNetError("");
            return;
        }

        // Stops any load-more in progress so that its footer state does not overlap the refresh.
        listView.setLoadingMore(false);

        if (!loading) {
            requestPage(currentPage);
        }

        // When loading more is not allowed, pull-to-refresh is turned off after this refresh has
        // started.
        if (!canLoadMore) {
            listView.setPullRefreshEnabled(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        listView.notifyVisible();
    }

    /**
     * Swaps the background, empty-state, loading-animation and error-tip images and colors between
     * the night and day sets.
     */
    public void applyTheme(boolean night) {
        nightMode = night;
        if (adapter != null) {
            adapter.setNight(night);
        }
        if (night) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_chart_empty2_night, 0, 0);
            emptyTitle.setTextColor(getResources().getColor(R.color.color_e));
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_657081));
            animView.setImageSrc(R.mipmap.icon_anim_community_chart_night);

            netErrorLayout.tipView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ef_default_wifiweek2_drak, 0, 0);
        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.color_e));

            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_chart_empty2, 0, 0);
            emptyTitle.setTextColor(getResources().getColor(R.color.color_b));
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_c));
            animView.setImageSrc(R.mipmap.icon_anim_community_chart);

            netErrorLayout.tipView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ef_default_wifiweek2, 0, 0);
        }

    }

    public final void requestPage(int page) {
        // The flag is raised before the request so that a refresh arriving meanwhile does not send
        // a second one.
        loading = true;

        getData(page);

    }

    public void retry(View v) {

        // Offline, the error layout stays as it is and nothing is reset.
        if (!whether.NetworkUtils.isConnected()) {

            return;
        }

        if (listView != null) {
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
            emptyTitleLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            // Only resets the list and sets it refreshing; no request is sent from here directly.
            listView.reset();
            listView.setRefreshing(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before onCreateView, so the view fields may still be null; the flag is
        // kept for initData.
        pendingVisible = isVisibleToUser;

        if (isVisibleToUser) {
            // Coming back into view with a network while the error layout shows triggers a retry.
            if(whether.NetworkUtils.isAvailable() && netErrorLayout!= null && netErrorLayout.getVisibility() == View.VISIBLE) {
                retry(netErrorLayout);
            }

            if(listView != null && shouldLoadOnShow) {
                listView.setRefreshing(true);
                shouldLoadOnShow = false;
            }
        }
    }

    /**
     * Static forward to addResult, used by the getData callback.
     */
    public static void handleResult(CommunityChartFragment fragment, position.ItemList data) {
        fragment.addResult(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart4_community_item;
    }

    public final void getData(int page) {

        detail.ChartHttp chartHttp = new detail.ChartHttp();
        // The page size sent is fixed at 10, which matches the threshold in addResult that decides
        // whether more pages exist.
        chartHttp.getCommunityList(getActivity(), communityId, page, 10, new anger.HttpCallback() {
            @Override
            public void onFailure(String result, String messageFailure2) {
                // Clears loading before showing the error so that a later refresh can send a
                // request again.
                loading = false;
                showNetError(messageFailure2);

                // A toast appears only when the fragment is resumed, visible and attached and the
                // message is not empty.
                if (isResumed() && isVisible() && getActivity() != null) {

                    if ("".equals(messageFailure2)) {

                    } else {
                        showToast(messageFailure2);
                    }
                }
            }

            @Override
            public void onSuccess(Object success2) {
                loading = false;

                try {
                    // A null result is ignored, and a result of another type throws an exception
                    // that is swallowed; in both cases the list keeps its refreshing or
                    // loading-more state.
                    position.ItemList infoList = (position.ItemList) success2;
                    if (infoList != null) {
                        handleResult(CommunityChartFragment.this, infoList);
                    }

                } catch (Exception e) {

                }

            }
        });
    }

}
