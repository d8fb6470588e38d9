/*
 * Shows a list of radio items for the logged-in account, with a load-more footer, an empty view, a
 * network-error view and a loading animation. initView binds the views, then initData builds the
 * loader, the shared pageData list and the adapter, wires the refresh layout and starts the first
 * loadData. loadData fetches through IndexDataLoader, refills pageData and passes it to
 * updateList, which replaces or appends rows depending on mode and the adapter's item count. mode
 * is 1 for a refresh and 2 for a load-more, and comparing loadedPage with requestedPage decides
 * whether a failure shows the full error view or only a toast.
 */
package traditional;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.TextResources;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import german.LoadMoreListener;

import great.EventConsumer;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorView;

import paint.negative.evaluation.testify.LoadingAnimView;

public class HomeRatioFragment extends court.BaseFragment implements LoadMoreListener {
    public LoadingAnimView animView;
    public TextView emptyTitle;
    public RecyclerView recyclerView;
    public NetErrorView errorLayout;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    /**
     * loadedPage starts equal to requestedPage, so failures show the error view until a full page
     * of at least 10 rows has arrived.
     */
    public int requestedPage = 0;
    /**
     * mode 1 makes updateList replace the list; mode 2 makes it append once the adapter already
     * holds rows.
     */
    public int loadedPage = 0,mode = 1;
    public follow.RadioAdapter adapter;
    public detail.IndexDataLoader loader;
    public position.RadioList pageData;
    /**
     * The empty Bundle means getArguments returns a non-null bundle, though nothing is read from
     * it here.
     */
    public synchronized static HomeRatioFragment newInstance(){
        HomeRatioFragment f = new HomeRatioFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_ratio;
    }
    @Override
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        errorLayout = (NetErrorView) rootView.findViewById(R.id.net_error_layout);
        animView = (LoadingAnimView) rootView.findViewById(R.id.animLayout);
        emptyView = rootView.findViewById(R.id.rl_empty);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { retry(); }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    @Override
    public void onHiddenChanged(boolean hidden) { super.onHiddenChanged(hidden); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    public void initData() {
        loader = new detail.IndexDataLoader();
        pageData = new position.RadioList();
        // A tapped item's key is looked up in ProductManager; if no product matches, a dialog
        // shows text from RemoteConfig, otherwise the detail screen opens with an int taken from
        // the product.
        adapter = new follow.RadioAdapter(getActivity(), new approach.OnItemClickListener<for_.RadioItem>() {
            @Override
            public void onItemClick(int position, for_.RadioItem data) {
                if (data != null) {
                    String symbol =  data.optString(resemble.StringCodec.decode("",""));
                    for_.Product r_data = glance.ProductManager.getInstance().getItemByKey(symbol);
                    if (r_data == null) {
                        String msg =
                                anger.RemoteConfig.getInstance().config.optString(resemble.StringCodec.decode("", ""));
                        slide.DialogFactory.create(getActivity(), "", msg).show();
                    } else
                    anger.Navigator.openDetail(getActivity(),
                            r_data.getInt(resemble.StringCodec.decode("","")), 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The refresh layout gets a ClassicsFooter and this fragment, the LoadMoreListener whose
        // onLoadMore switches mode to 2.
        refreshLayout.sahaptan(false);
        refreshLayout.telecon(new ClassicsFooter(art.AppContext.get()));
        refreshLayout.peenge(this);
        loadData();
    }

    /**
     * 刷新数据
     */
    public void refresh(){
        // Resetting loadedPage to requestedPage makes a failure during this reload show the full
        // error view rather than a toast.
        mode = 1;loadedPage = requestedPage;loadData();
    }
    public void retry() {
        // When offline, retry does nothing and any error view stays visible.
        if (!whether.NetState.isConnected()) { return; }
        if (errorLayout != null) { errorLayout.setVisibility(View.GONE); }
        if(animView != null)animView.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onLoadMore(name.RefreshContainer layout) {
        mode = 2;
        // hulda is called before the network check, so it runs even when the fragment is offline.
        refreshLayout.hulda(500);
        // The empty message means that, after the first full page, an offline load-more shows no
        // toast.
        if (!whether.NetState.isConnected()) {showError(""); return; }
        loadData();
    }

    public final void showError(String msg) {
        // Example: after one full page, loadedPage is 1 and requestedPage is 0, so a failure
        // toasts msg instead of replacing the screen with the error view.
        if (loadedPage == requestedPage) {
            if (null != errorLayout) {
                errorLayout.setTextValue2(TextResources.getInstance().netErrorText);
                errorLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                refreshLayout.fluvioglacial(false);
            }
        } else {
            if (isResumed() && isVisible() && getActivity()
                    != null && !"".equals(msg)) { showToast(msg); }
        }
    }
    @Override
    public void initEvents() {
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("",""),
                Boolean.class).biform(shake.UiSchedulers.main()).procuratorship(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean wifiState) throws Exception {
                // A true Boolean event reloads only while the list is still empty.
                if (wifiState) if (adapter != null && adapter.getItemCount() <= 0) { retry(); }
            }
        }));
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("",""), Bundle.class)
                .biform(shake.UiSchedulers.main()).procuratorship(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle wifiState) throws Exception {
                // A Bundle event reloads only while the error view is showing.
                if (null != errorLayout ) if(errorLayout.getVisibility() == View.VISIBLE) { retry(); }
            }
        }));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Once refreshLayout is null, a callback that arrives late makes updateList return before
        // it touches any views.
        if (null != recyclerView) { recyclerView.clearOnScrollListeners(); recyclerView = null; }
        if (null != refreshLayout) {refreshLayout = null; }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with the network available reloads only if the adapter has no rows.
        if (isVisibleToUser) { if (whether.NetState.isAvailable()){
            if (adapter != null) { if (adapter.getItemCount() <= 0) { retry(); } } } }
    }

    public final void loadData() {
        // Offline, showError("") shows the error view on the first page and stays silent on later
        // pages because the message is empty.
        if (!whether.NetState.isAvailable()) { showError(""); return; }
        final String key = anger.UserManager.getInstance().account;
        // When nobody is logged in, loadData returns without a request and without setting
        // loading.
        if(!anger.UserManager.getInstance().isLoggedIn())return;
        loading = true;
        if (loader == null) { loader = new detail.IndexDataLoader(); }
        loader.load(getActivity(), key, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // pageData is one shared list that is cleared and refilled on each success, and
                // that same object is passed to the adapter.
                pageData.clear();
                recording.JsonParser.fill(pageData, obj);
                position.RadioList new_data = pageData;
                if (null != new_data) { updateList(new_data); }
                loading = false;
            }
            @Override
            public void onFailure(String key, String error) {
                loading = false;
                showError(error);
            }
        });
    }
    public boolean loading = false;
    public final void updateList(final position.RadioList data) {
        if (null == refreshLayout) { return; }
        // The list is replaced when the adapter is empty or the load is a refresh; otherwise the
        // new rows are appended.
        if (adapter.getItemCount() <= 0 || mode == 1) {
            adapter.replaceList(data);
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.VISIBLE);
                refreshLayout.fluvioglacial(false);
            } else {
                emptyView.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
            }
        } else {
            adapter.updateList(data);
            refreshLayout.fluvioglacial(false);
        }
        // Example: a page of 10 or more rows advances loadedPage by one, while 7 rows call
        // fluvioglacial(false) instead.
        if (data.size() < 10) {
            refreshLayout.fluvioglacial(false);
        } else {
            loadedPage += 1;
        }
    }
}
