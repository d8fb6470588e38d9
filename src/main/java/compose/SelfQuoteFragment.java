/*
 * Shows a sortable quote list for one product key, which the fragment reads from its arguments.
 * onCreate copies the key and a load-now flag from the Bundle that newInstance filled. initView
 * binds the header and list views and picks the sort icon. initData then builds the adapter, and
 * loads right away if the flag is set. After that, loadSortedList runs each time the fragment
 * becomes visible, a header tap steps sortState and reloads through the adapter, and
 * onModelChanged pushes single-item updates into the adapter when the list is idle.
 */
package compose;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import helicopter.grand.two.per.QuoteLayoutManager;

import hyh.ph.bn.R;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class SelfQuoteFragment extends court.BaseFragment {
    /**
     * 产品的key
     */
    public String productKey = resemble.StringCodec.decode("", "");
    public QuoteRecyclerView listView;
    /**
     * 排序状态 0 默认 1 向上 2 向下
     */
    public int sortState = 0;
    /**
     * 列表适配器
     */
    public retire.QuoteSelfAddAdapter adapter;
    /***
     * new price 和变化率的控制按钮
     */
    public TextView percentView;
    /**
     * title标题更改
     */
    public TextView nameView;
    /**
     * 空页面
     */
    public View emptyTitleView;
    /**
     * Set from the arguments in onCreate; when true, initData starts a load at once instead of
     * waiting for a visibility callback.
     */
    public boolean loadOnStart = false;

    /**
     * The Bundle keys come from the same decode calls that onCreate uses to read them back, so
     * both sides must change together.
     */
    public static SelfQuoteFragment newInstance(String key, boolean loadOnStart) {
        SelfQuoteFragment fragment = new SelfQuoteFragment();
        Bundle args = new Bundle();
        args.putString(resemble.StringCodec.decode("", ""), key);
        args.putBoolean(resemble.StringCodec.decode("", ""), loadOnStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads with the current sortState each time the base fragment reports this page as
        // visible.
        loadSortedList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_quote_add_new;
    }

    @Override
    public void initView() {
        // rootView must already be set by the base fragment, because every view field is looked up
        // from it here.
        listView = (QuoteRecyclerView) rootView.findViewById(R.id.lv_product_list);
        percentView = (TextView) rootView.findViewById(R.id.percent_view);
        emptyTitleView = rootView.findViewById(R.id.empty_title);
        nameView = (TextView) rootView.findViewById(R.id.tv_fg_quote_self_name);
        rootView.findViewById(R.id.percent_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeaderClick(v);
                    }
                });
        QuoteLayoutManager manager = new QuoteLayoutManager(getActivity());
        listView.setLayoutManager(manager);
        // The name column title follows the global name mode: 0 gives the product title, and any
        // other value gives the name title.
        if (anger.QuoteSettings.getInstance().getNameMode() == 0) {
            nameView.setText(art.ResUtils.getString(R.string.quote_title_product));
        } else {
            nameView.setText(art.ResUtils.getString(R.string.quote_title_name));
        }
        // The label is the same in both branches; only the icon differs. A key equal to the
        // decoded sentinel gets the empty sort icon, which matches onHeaderClick ignoring taps for
        // that key.
        if (productKey.equals(resemble.StringCodec.decode("", ""))) {
            percentView.setText(art.ResUtils.getString(R.string.quote_title_newprice_precent));
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_quote_sortstay_empty,
                    0);
        } else {
            percentView.setText(art.ResUtils.getString(R.string.quote_title_newprice_precent));
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay,
                    0);
        }
    }

    @Override
    public void initData() {

        // The list stays GONE until a load runs; only the loadSortedList path hands the list and
        // the empty view to the adapter.
        adapter = new retire.QuoteSelfAddAdapter(listView, productKey, getActivity());
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);
        if (loadOnStart) {
            loadSortedList();
        }
    }

    @Override
    public void subscribe() {
        // Looks up the registered page for this product key and marks it selected in the shared
        // SelectionManager.
        east.SelectionManager.getInstance().select(glance.PageRegistry.getInstance().findByKey(productKey));
    }

    /***
     * header的点击事件的监听
     */
    public void onHeaderClick(View v) {
        // 快速点击
        if (sudden.ClickUtils.isFastClick())
            return;
        // key为空时不响应
        if (productKey.equals(resemble.StringCodec.decode("", ""))) {
            return;
        }
        //数据为空 不响应
        if (adapter == null || adapter.getItemCount() < 1) {
            return;
        }
        //修改排序状态
        if (sortState == 0) {
            // Taps cycle 0 → 2 → 1 → 0, each with its own icon. For example, from the default
            // state a tap sets 2 with the sortdown icon, the next tap sets 1 with sortup, and a
            // third tap sets 0 with sortstay.
            sortState = 2;
            percentView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.theme_quote_sortdown,
                    0);
        } else if (sortState == 2) {
            sortState = 1;
            percentView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.theme_quote_sortup,
                    0);
        } else if (sortState == 1) {
            sortState = 0;
            percentView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.theme_quote_sortstay,
                    0);
        }
        if (adapter != null) {
            Handler handler = new Handler();
            // A header-driven reload passes true and no views, unlike loadSortedList, which passes
            // false with the list and the empty view.
            adapter.loadData(sortState, true, handler, null, null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, productKey keeps its field default and loadOnStart stays false.
        if (getArguments() != null) {
            productKey = getArguments().getString(resemble.StringCodec.decode("", ""));
            loadOnStart = getArguments().getBoolean(resemble.StringCodec.decode(
                            "", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the rootView field after the base call; initView later reads every view from it.
        return rootView;
    }

    public void onModelChanged(for_.DataItem model) {
        // An update that arrives while the user scrolls or drags is dropped, not queued. Nothing
        // here retries it.
        if (listView == null || listView.scrolling || listView.dragging) {
            return;
        }
        if (adapter != null) {
            adapter.updateItem(model);
        }
    }

    /***
     * 当该Fragment适配用户可见时，会掉用此方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Gives ViewPager-style hosts the same reload that onVisible gives.
        if (isVisibleToUser) {
            loadSortedList();
        }
    }

    /**
     * 加载排序列表
     */
    public void loadSortedList() {
        // This may run before initView or initData has set these fields, or in mid-gesture. In
        // each case it returns quietly and loads nothing.
        if (adapter == null || emptyTitleView == null || listView == null
                || listView.scrolling || listView.dragging) {
            return;
        }

        // The Handler is created without a looper argument, so it is bound to the calling thread's
        // looper. Callers here are lifecycle and click callbacks.
        Handler handler = new Handler();
        adapter.loadData(sortState, false, handler, listView,
                emptyTitleView);
    }
}
