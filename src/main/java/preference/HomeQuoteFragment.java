/*
 * Fragment showing up to ten records of one type, named by stringArg, in a QuoteRecyclerView.
 * loadData runs on TaskExecutor: it fetches the list from ProductManager, keeps the first ten and
 * subscribes quotes for their ids. It also subscribes the fixed ids and, when the account state is
 * non-zero, ProductManager's lastIds. It then posts updateVisibility to the handler, which pushes
 * the data into the adapter. Message-bus events toggle loading, which suppresses adapter scroll
 * callbacks. Data loads on reload and whenever the fragment becomes visible.
 */
package preference;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import file.TaskExecutor;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;

import paint.negative.evaluation.testify.AnimLayout;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class HomeQuoteFragment extends court.BaseFragment {


    public Handler handler;

    public SmartRefreshLayout refreshLayout;

    public AnimLayout animLayout;

    public QuoteRecyclerView listView;

    public dead.QuoteAdapter adapter;

    public LinearLayoutManager layoutManager;


    public boolean boolArg = false;

    

    public boolean hintSet = false;

    /**
     * Set true and false by the two bus subscriptions in initEvents; while true, onListScrolled
     * does not forward scrolls to the adapter.
     */
    public boolean loading = false;

    /**
     * Null until initData; loadData, updateVisibility and updateSubscription skip their work while
     * it is null.
     */
    public position.RecordList dataList = null;

    /**
     * Type key passed to ProductManager.listByType; it is "17" unless onCreate reads one from the
     * arguments.
     */
    public String stringArg = String.valueOf(17);

    /**
     * Both parameters go into the arguments bundle, which onCreate reads back into stringArg and
     * boolArg.
     */
    public static synchronized HomeQuoteFragment newInstance(String param1, boolean param2) {
        HomeQuoteFragment fragment = new HomeQuoteFragment();
        Bundle args = new Bundle();
        args.putString(resemble.StringCodec.decode("", ""), param1);
        args.putBoolean(resemble.StringCodec.decode("", ""), param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    @Override
    public void initEvents() {
        // Each subscription is delivered on SchedulerHolder's scheduler and handed to
        // addDisposable.
        addDisposable(idea.MessageBus.getInstance()
                .toObservable(resemble.StringCodec.decode("", ""), Object.class)
                .observeOn(shake.SchedulerHolder.get())
                .subscribe(new EventConsumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        loading = true;
                    }
                }));

        addDisposable(idea.MessageBus.getInstance()
                .toObservable(resemble.StringCodec.decode("", ""), Object.class)
                .observeOn(shake.SchedulerHolder.get())
                .subscribe(new EventConsumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        loading = false;
                    }
                }));
    }

    @Override
    public void initView() {
        listView = (QuoteRecyclerView) rootView.findViewById(R.id.lv_product_list);
        animLayout = (AnimLayout) rootView.findViewById(R.id.animLayout);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
    }

    /**
     * Returns early until adapter, listView and dataList all exist.
     */
    public void updateVisibility() {
        if (adapter == null || listView == null || dataList == null) {
            return;
        }
        // animLayout visibility follows a ProductManager flag even while the list is scrolling.
        if (glance.ProductManager.getInstance().getFlag(resemble.StringCodec.decode("", ""))) {
            animLayout.setVisibility(View.GONE);
        } else {
            animLayout.setVisibility(View.VISIBLE);
        }
        // Items are pushed only when the list is neither scrolling nor touched, so data loaded
        // during a gesture waits for a later call.
        if (listView.scrolling || listView.touching) {
            return;
        }

        // An empty result hides the list rather than clearing the adapter.
        if (dataList.size() < 1) {
            listView.setVisibility(View.GONE);
        } else {
            adapter.setItems(dataList);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Must run after initView, since listView and refreshLayout are found there.
        dataList = new position.RecordList();
        adapter = new dead.QuoteAdapter(getActivity());
        handler = new Handler();
        listView.setAdapter(adapter);
        // The list stays hidden until updateVisibility finds data.
        listView.setVisibility(View.GONE);
        refreshLayout.sahaptan(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(art.AppContext.get()));
        refreshLayout.fluvioglacial(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stringArg = getArguments().getString(resemble.StringCodec.decode("", ""));
            boolArg = getArguments().getBoolean(resemble.StringCodec.decode("", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling listView makes updateVisibility and onListScrolled return early for callbacks
        // that arrive later, such as a posted updateVisibility.
        if (listView != null) {
            listView.clearOnScrollListeners();
            listView = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    @Override
    public void updateSubscription() {
        // Ids come from each non-null record, then the fixed ids and, for a non-zero account
        // state, lastIds are appended. SymbolStore resolves them to products for QuoteSubscriber,
        // and duplicates are not removed here.
        ArrayList<Integer> useList = new ArrayList<>();

        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            for_.Record material = dataList.get(i);
            if (material != null) {
                useList.add(material.getInt(resemble.StringCodec.decode("", "")));
            }
        }
        useList.addAll(advice.IdConstants.fixedIds);
        if (anger.AccountManager.getInstance().getState() != 0) {
            useList.addAll(glance.ProductManager.getInstance().lastIds);
        }
        java.util.List<for_.Product> temp = glance.SymbolStore.getInstance().findByIds(useList);
        east.QuoteSubscriber.getInstance().subscribe(temp);
    }

    @Override
    public void onListScrolled(int dy) {
        super.onListScrolled(dy);

        // Scroll updates reach the adapter only when the list is settled and untouched and no
        // bus-marked load is in progress.
        if (listView == null || listView.scrolling || listView.touching || loading || adapter == null) {
            return;
        }
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            adapter.onScroll(dy, first, last);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hintSet = true;

        // Each time the fragment becomes visible it reloads, so repeated visibility changes
        // refetch the list.
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_quote;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void loadData() {
        // Runs on TaskExecutor and relies on initData having created handler, because the post at
        // the end uses it.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                position.DataList array =
                        glance.ProductManager.getInstance().listByType(stringArg);
                if (dataList != null) {
                    dataList.clear();
                    // At most ten records are kept: 25 results keep indices 0 to 9, while 4
                    // results keep all 4.
                    for (int i = 0; i < 10 && i < array.size(); i++) {
                        dataList.add(array.get(i));
                    }
                    // The subscription runs on the same worker thread before updateVisibility is
                    // posted back through handler.
                    updateSubscription();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVisibility();
                        }
                    });
                }
            }
        });
    }
}
