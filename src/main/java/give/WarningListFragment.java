/*
 * Shows a paged list of price alerts. Each page is fetched from the api, parsed from JSON into
 * PriceAlertListResponse and handed to WarningAdapter. The screen switches between the list, an
 * empty view with an add-alert entry, and a retry view. pageIndex is the shared cursor: reloadData
 * resets it to 1, handleData raises it after each non-empty page, and load-more requests its
 * current value, so page 1 replaces the rows while later pages append. Event-bus subscriptions
 * update prices in visible rows and reload while the placeholder is showing.
 */
package give;

import among.belief.visual.observe.ReadyHonor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import effective.key.introduce.BaseResponse;

import great.EventHandler;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import lady.BaseListAdapter;

import paint.lose.childhood.hotel.PriceAlertListResponse;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class WarningListFragment extends lot.BaseFragment {

    // 数据列表
    public PriceAlertListResponse warningData;
    /**
     * Besides showing rows, it exposes scrolling and touching flags that updateVisibleItem reads
     * before touching any row.
     */
    public QuoteRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * One placeholder serves both the empty state and the retry state; its visibility also decides
     * whether the Bundle event triggers a reload.
     */
    public ReadyHonor emptyView;
    /**
     * Visible only in the empty state; the retry state and any non-empty page hide it.
     */
    public LinearLayout addWarnLayout;
    /**
     * Built in setupRecyclerView, so it stays null until initListeners has run.
     */
    public WarningAdapter adapter;
    // 当前页码
    public int pageIndex = 1;
    // 每页条数
    public int pageSize = 10;
    /**
     * Supplies the visible row range used by updateVisibleItem.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Static forwarders let the anonymous callbacks below call instance methods on an explicit
     * fragment reference.
     */
    public static void showEmptyOf(WarningListFragment self) {
        self.showEmptyView();
    }

    public static void showRetryOf(WarningListFragment self) {
        self.showRetryView();
    }

    public static void handleDataOf(WarningListFragment self, List list) {
        self.handleData(list);
    }
    public static void deleteWarningOf(WarningListFragment self, String recordId, String orderId) {
        self.deleteWarning(recordId, orderId);
    }
    // 静态集合缓存已加载预警的品种ID
    public static ArrayList<Integer> loadedIds = new ArrayList<>();

    /**
     * Binds the views from rootView. warningData gets a fresh response object here so that
     * setupRecyclerView has something to pass to WarningAdapter, which reads getData() from it.
     */
    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = (QuoteRecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView = (ReadyHonor) rootView.findViewById(R.id.noMessageLayout);
        addWarnLayout = (LinearLayout) rootView.findViewById(R.id.ll_warn_add);
        warningData = new PriceAlertListResponse();
    }

    /**
     * Dereferences recyclerView, refreshLayout and addWarnLayout, so initViews must have run
     * first.
     */
    @Override
    public void initListeners() {
        setupRecyclerView();
        setupRefresh();
        addWarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product screen with arguments true, 0, 0 and null; the row edit button
                // uses the same call with 1, the symbol code and the alert.
                anger.JetSelf.openSpendProduct(getActivity(), true, 0, 0, null);
            }
        });

    }


    public static WarningListFragment newInstance() {
        WarningListFragment fragment = new WarningListFragment();
        return fragment;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    /**
     * Both subscriptions are switched to the main thread by transform and registered through
     * addSubscription along with the base class's subscriptions.
     */
    @Override
    public void registerEvents() {
        super.registerEvents();
        addSubscription(idea.RxEventBus.getInstance().observe(resemble.Strings.get("", ""), for_.Product.class).transform(shake.RxSchedulers.mainThread()).subscribe(new EventHandler<for_.Product>() {
            @Override
            public void handle(for_.Product model) throws Exception {
                // Product events are dropped while the fragment is not showing or the payload is
                // null.
                if (!isShowing() || model == null) {
                    return;
                }

                // Passes an int field and a string field of the product to updateVisibleItem,
                // which matches the int against row symbol codes.
                updateVisibleItem(model.getInt(resemble.Strings.get("", "")),model.getString(resemble.Strings.get("","")));
            }
        }));

        addSubscription(idea.RxEventBus.getInstance().observe(resemble.Strings.get("", ""), Bundle.class).transform(shake.RxSchedulers.mainThread()).subscribe(new EventHandler<Bundle>() {
            @Override
            public void handle(Bundle bundle) throws Exception {
                // Reloads only while the placeholder (empty or retry) is visible; a shown list
                // ignores this event.
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    reloadData();
                }
            }
        }));

    }


    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void loadData() {
        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warning_list;
    }

    @Override
    public void onNetworkError() {
        showRetryView();
    }

    /**
     * pageIndex already names the next page, because handleData increments it after each non-empty
     * page. For example, after page 1 loads pageIndex is 2, so load-more requests page 2.
     */
    public void loadCurrentPage() {
        loadPage(pageIndex);
    }

    /**
     * Requests pageSize alerts for the given page; the result is handled asynchronously by the
     * callback.
     */
    public void loadPage(int currentIndex) {
        api.fetchWarnings(currentIndex, pageSize, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Anything thrown while parsing or handling the page is caught and ignored, so
                    // the screen keeps its previous state.
                    warningData = announce.JsonUtils.gson.fromJson(result.toString(), PriceAlertListResponse.class);
                    handleDataOf(WarningListFragment.this, warningData.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Once pageIndex is past 1 (some page already loaded), a failure leaves the list
                // as it is. Only a failure at page 1 swaps in the retry view when offline, or the
                // empty view otherwise.
                if (pageIndex > 1) {
                    return;
                }
                if (!whether.NetworkUtils.isConnected()) {
                    showRetryOf(WarningListFragment.this);
                } else {
                    showEmptyOf(WarningListFragment.this);
                }
            }
        });
    }

    /**
     * When offline, it shows the retry view and sends no request. Otherwise it scrolls to the top
     * and resets pageIndex to 1, so handleData replaces the rows and rebuilds loadedIds.
     */
    public void reloadData() {
        if (!whether.NetworkUtils.isConnected()) {
            showRetryView();
            return;
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * Registers the listener through laparotome. Pull-to-refresh restarts at page 1 and load-more
     * fetches pageIndex; finishRefreshing and finishLoading are called before each request starts.
     */
    public final void setupRefresh() {
        refreshLayout.laparotome(new german.RefreshListener() {
            @Override
            public void onRefresh(name.RefreshHandle refreshLayout) {
                refreshLayout.finishRefreshing(3000);
                reloadData();
            }

            @Override
            public void onLoadMore(name.RefreshHandle refreshLayout) {
                refreshLayout.finishLoading(2000);
                loadCurrentPage();
            }
        });
    }



    /**
     * The placeholder is set up only while the fragment is added. It gets the empty image and
     * title, and its button is hidden. The list is hidden and the add-alert entry is shown.
     */
    public final void showEmptyView() {
        if (emptyView != null && isAdded()) {
            emptyView.setImageResource(R.mipmap.theme_empty1_position);
            emptyView.setEmptyTitle(art.ResourceUtils.getString(R.string.home_trade_news_no_data));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (addWarnLayout != null) {
            addWarnLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the placeholder with a retry button that calls reloadData. The image and title are
     * left as the placeholder last had them, and both the list and the add-alert entry are hidden.
     */
    public final void showRetryView() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(anger.TextConfig.getInstance().retryText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadData();
                }
            });
        }
        if (addWarnLayout != null) {
            addWarnLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * First calls orphrey on refreshLayout for page 1 and biedermeier for later pages. A non-empty
     * page shows the list, records its symbol codes and then advances pageIndex. For example, 10
     * rows on page 1 give 10 ids and pageIndex 2, then 3 rows on page 2 give 13 ids and pageIndex
     * 3. An empty page 1 shows the empty view. An empty later page changes nothing, so pageIndex
     * stays and the next load-more asks for the same page. Any exception falls back to the empty
     * view.
     */
    public final void handleData(List<PriceAlertListResponse.DataBean> dataBeans) {
        try {
            if (pageIndex == 1) {
                refreshLayout.orphrey();
            } else {
                refreshLayout.biedermeier();
            }

            if (dataBeans != null && dataBeans.size() > 0) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    // addWarnLayout is hidden here only inside the emptyView null check.
                    addWarnLayout.setVisibility(View.GONE);
                }
                refreshLayout.setVisibility(View.VISIBLE);
                if (pageIndex == 1) {
                    // Page 1 replaces the data, so the static id list is cleared before it is
                    // refilled, keeping it in line with the adapter rows.
                    loadedIds.clear();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        loadedIds.add(dataBeans.get(i).getSymbolCode());
                    }
                    adapter.setNewData(dataBeans);
                } else {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        loadedIds.add(dataBeans.get(i).getSymbolCode());
                    }
                    adapter.addData(dataBeans);
                }
                pageIndex++;
            } else {
                if (pageIndex == 1) {
                    showEmptyView();
                }
            }
            // 保存已加载的预警ID集合
           east.WarningIdStore.getInstance().saveIds(loadedIds);
        } catch (Exception e) {
            showEmptyView();
        }
    }
    /**
     * The adapter starts from warningData's list, and later pages go through setNewData and
     * addData.
     */
    public void setupRecyclerView() {
        adapter = new WarningAdapter(warningData);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adapter, View view, int position) {
            }
        });
    }
    /**
     * Inner (non-static) class so its click handlers can reach the fragment's context, showToast
     * and deleteWarningOf; each row uses item_warning_list.
     */
    public class WarningAdapter extends BaseListAdapter<PriceAlertListResponse.DataBean, yield.ItemViewHolder> {
        public WarningAdapter(PriceAlertListResponse data) {
            super(R.layout.item_warning_list, data.getData());
        }

        @Override
        public void convert(yield.ItemViewHolder helper, final PriceAlertListResponse.DataBean warning) {

            try {
                TextView tv_name_title = (TextView) helper.findView(R.id.tv_name_title);
                TextView tv_warn_direction = (TextView) helper.findView(R.id.tv_warn_direction);
                TextView subnameTitle = (TextView) helper.findView(R.id.tv_subname_title);
                TextView timeView = (TextView) helper.findView(R.id.tv_time);
                TextView priceText = (TextView) helper.findView(R.id.price_view);
                TextView priceText2 = (TextView) helper.findView(R.id.price_view2);

                TextView tv_warn_price_driction = (TextView) helper.findView(R.id.tv_warn_price_driction);

                TextView tv_push_type = (TextView) helper.findView(R.id.tv_push_type);
                TextView tv_message_type = (TextView) helper.findView(R.id.tv_message_type);
                TextView btn_edit = (TextView) helper.findView(R.id.btn_edit);
                TextView btn_delete = (TextView) helper.findView(R.id.btn_delete);
                // The custom price typeface is applied to both price views only when FontProvider
                // has one.
                if (anger.FontProvider.getInstance().priceTypeface != null) {
                    //自定义的字体
                    priceText.setTypeface(anger.FontProvider.getInstance().priceTypeface);
                    priceText2.setTypeface(anger.FontProvider.getInstance().priceTypeface);
                }
                priceText.setText(warning.getPrice());


                // notifyType 1 shows only the push label, 2 only the message label, and 3 both.
                // Any other value leaves both labels as the recycled row view already had them.
                switch (warning.getNotifyType()) {
                    case 1:
                        tv_push_type.setVisibility(View.VISIBLE);
                        tv_message_type.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_push_type.setVisibility(View.GONE);
                        tv_message_type.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tv_push_type.setVisibility(View.VISIBLE);
                        tv_message_type.setVisibility(View.VISIBLE);
                        break;
                }

                // The cached quote for the row's symbol code supplies the name, the subname and
                // the price text shown in priceText2.
                for_.Product quote = glance.QuoteCache.getInstance().getItem(warning.getSymbolCode());
                // A getDirect match picks the buy-side texts and anything else the sell-side
                // texts. Within each side, condition 1 selects the price-up wording and any other
                // value the price-down wording; priceText2 is filled the same way on both sides.
                if (warning.getDirect().equals(resemble.Strings.get("", ""))) {


                    if (warning.getCondition() == 1) {

                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.buy_price_up));
                    } else {
                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.buy_price_down));
                    }
                    tv_warn_price_driction.setText(art.ResourceUtils.getString(R.string.warning_buy_price));
                    priceText2.setText(quote.getString(resemble.Strings.get("", "")));
                    photo.ThemeColors.getInstance().applyDrawable(priceText2, quote.getInt(resemble.Strings.get("", "")), (quote.getInt(resemble.Strings.get("", ""))), false, false);
                } else {
                    if (warning.getCondition() == 1) {

                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.sell_price_up));
                    } else {
                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.sell_price_down));
                    }
                    tv_warn_price_driction.setText(art.ResourceUtils.getString(R.string.warning_sell_price));
                    priceText2.setText(quote.getString(resemble.Strings.get("", "")));
                    photo.ThemeColors.getInstance().applyDrawable(priceText2, quote.getInt(resemble.Strings.get("", "")), (quote.getInt(resemble.Strings.get("", ""))), false, false);
                }
                tv_name_title.setText(quote.getString(resemble.Strings.get("", "")));
                subnameTitle.setText(quote.getString(resemble.Strings.get("", "")));

                // Ignores rapid repeat taps and toasts when offline. Otherwise it deletes by
                // record id, passing the symbol code as a string built by concatenation.
                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sudden.ClickUtils.isFastClick()) return;
                        if (whether.NetworkUtils.isConnected() == false) {
                            showToast(art.ResourceUtils.getString(R.string.no_network_error2));
                            return;
                        }
                        deleteWarningOf(WarningListFragment.this,warning.getId(), warning.getSymbolCode() + "");

                    }
                });
                btn_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sudden.ClickUtils.isFastClick()) return;
                        // Opens the same screen as the add button, in mode 1 with this alert;
                        // context is cast to Activity for the call.
                        anger.JetSelf.openSpendProduct((Activity) context, true, 1, warning.getSymbolCode(), warning);
                    }
                });
            } catch (Exception e) {
            }
        }

    }

    /**
     * On success it toasts the server message, scrolls to the top and reloads page 1 so the list
     * matches the server. On failure it toasts the message and keeps the list.
     */
    public final void deleteWarning(String recordId, String orderId) {
        api.deleteWarning(recordId, orderId, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {

                    BaseResponse baseResponse = announce.JsonUtils.gson.fromJson(result.toString(), BaseResponse.class);
                    showToast(baseResponse.msg);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    reloadData();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Nothing is updated while the list is being scrolled or touched, the fragment is hidden, or
     * no layout manager exists.
     */
    public void updateVisibleItem(int symbolId, String price) {
        if (this.recyclerView == null || this.recyclerView.scrolling || this.recyclerView.touching || isHidden() || layoutManager == null) {
            return;
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();

        // Only matching rows inside the visible range get the new price and a notifyItemChanged,
        // which rebinds them through convert. For example, with rows 3 to 8 visible, a match at 5
        // is updated and a match at 12 keeps its old price.
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter == null){
                continue;
            }
            if (adapter.data.get(i).getSymbolCode() == symbolId) {
                // 仅更新可见项
                if (i >= firstVisiblePos && i <= lastVisiblePos) {
                    adapter.data.get(i).setCurprice(price);
                    adapter.notifyItemChanged(i, null);
                }
            }
        }
    }
}
