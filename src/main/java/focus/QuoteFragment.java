/*
 * Fragment that lists quotes for a mode passed in its arguments. newInstance packs the mode and a
 * load-now flag, and onCreate reads them back before any view exists. initView wires the views and
 * the sort header, and initData creates the adapter and loads at once only when that flag was set.
 * Otherwise loading happens on refresh, page events or when the fragment becomes visible. loadList
 * and update do nothing while the list is loading more or refreshing. The sort header cycles a
 * three-state order and reloads through the adapter.
 */
package focus;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import helicopter.grand.two.per.QuoteLayoutManager;

import hyh.ph.bn.R;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteFragment extends court.BaseFragment {

    /**
     * The argument keys written here must match the ones read in onCreate.
     */
    public static QuoteFragment newInstance(String mode, boolean lazyLoad) {
        QuoteFragment fragment = new QuoteFragment();
        Bundle args = new Bundle();
        args.putString(resemble.StringCodec.decode("",""), mode);
        args.putBoolean(resemble.StringCodec.decode("",""), lazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    public QuoteRecyclerView listView;
    public View emptyView;
    public TextView sortView;
    public TextView titleView;
    public retire.QuoteSelfAddAdapter adapter;
    public String mode = resemble.StringCodec.decode("","");
    public int sortState = 0;          //排序状态，默认0，升序1，降序2
    public boolean pendingLoad = false; //等待加载

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_quote_add_new;
    }

    @Override
    public void initView() {
        listView = (QuoteRecyclerView) rootView.findViewById(R.id.lv_product_list);
        sortView = (TextView)rootView.findViewById(R.id.percent_view);
        emptyView = rootView.findViewById(R.id.empty_title);
        titleView = (TextView)rootView.findViewById(R.id.tv_fg_quote_self_name);
        // This is the same view as sortView, so its text, icon and click handling all sit on one
        // control.
        rootView.findViewById(R.id.percent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClick(v);
            }
        });

        QuoteLayoutManager layoutManager = new QuoteLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        //根据模式设置名称
        if (anger.UserSession.getInstance().getTradeMode() == 0)
            titleView.setText(art.ResUtils.getString(R.string.quote_title_product));
        else
            titleView.setText(art.ResUtils.getString(R.string.quote_title_name));

        // Both branches set the same text; only the sort icon differs, an empty icon for the
        // matching mode and the neutral sort icon otherwise.
        if (mode.equals(resemble.StringCodec.decode("",""))) {
            sortView.setText(art.ResUtils.getString(R.string.quote_title_newprice_precent));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_quote_sortstay_empty, 0);
        } else {
            sortView.setText(art.ResUtils.getString(R.string.quote_title_newprice_precent));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay, 0);
        }
    }

    @Override
    public void initData() {
        //加载数据
        adapter = new retire.QuoteSelfAddAdapter(listView, mode, getActivity());
        listView.setAdapter(adapter);
        // Kept hidden until a load runs. loadList hands both the list and the empty view to the
        // adapter.
        listView.setVisibility(View.GONE);

        if (pendingLoad) {
            loadList();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        loadList();
    }

    // A page's item changed: the list is loaded again
    public void onPageEvent(for_.DataItem item) {
        loadList();
    }

    public void loadList() {
        // Returns early before initView and initData have run, so setUserVisibleHint or page
        // events that come early are ignored. It also returns while the list is busy, so loads
        // never overlap.
        if (adapter == null || emptyView == null || listView == null || listView.loadingMore || listView.refreshing) return ;
        // A Handler made this way is bound to the calling thread's looper, here the UI thread.
        Handler handler = new Handler();
        adapter.loadData(this.sortState, false, handler, listView, emptyView);
    }

    public void onSortClick(View v) {
        // Fast repeated taps are dropped so one tap advances the sort state only once.
        if (sudden.ClickUtils.isFastClick()) return;
        if (mode.equals(resemble.StringCodec.decode("",""))) return;
        // With no items there is nothing to sort, so the state and icon stay unchanged.
        if (adapter == null || adapter.getItemCount() < 1) return;

        // Cycles 0 → 2 → 1 → 0: from default, one tap gives descending, a second ascending, a
        // third default again, each with a matching icon.
        if (sortState == 0) {
            sortState = 2;
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortdown, 0);
        } else if (sortState == 2) {
            sortState = 1;
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortup, 0);
        } else if (sortState == 1) {
            sortState = 0;
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay, 0);
        }

        if (this.adapter != null) {
            Handler handler = new Handler();
            // Unlike loadList, this passes true and no views, and it does not check the list's
            // busy flags.
            this.adapter.loadData(sortState, true, handler, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: the decoded mode and no immediate load.
        if (getArguments() != null) {
            mode = getArguments().getString(resemble.StringCodec.decode("",""));
            pendingLoad = getArguments().getBoolean(resemble.StringCodec.decode("",""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        // Returns the rootView field, not the value from super, so the base class must have set it
        // by this point.
        return rootView;
    }

    public void update(for_.DataItem resId) {
        // Updates that arrive while the list is paging or refreshing are dropped, not queued.
        if (listView == null || listView.loadingMore || listView.refreshing)
            return;
        if (this.adapter != null) {
            adapter.updateItem(resId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible, so a page's list is fresh on every
        // switch to it.
        if (isVisibleToUser) {
            loadList();
        }
    }

    @Override
    public void openQuote() {
        // Looks up the registered page for this fragment's mode key and makes it the current
        // selection.
        east.SelectionManager.getInstance().select(glance.PageRegistry.getInstance().findByKey(mode));
    }
}
