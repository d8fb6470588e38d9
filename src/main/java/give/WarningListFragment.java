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

import lady.RecyclerAdapter;

import paint.lose.childhood.hotel.WarningListResponse;

import station.maybe.wedding.enforcement.ScrollRecyclerView;

public class WarningListFragment extends lot.BaseFragment {

    // 数据列表
    public WarningListResponse warningData;
    public ScrollRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ReadyHonor emptyView;
    public LinearLayout addWarnLayout;
    public WarningAdapter adapter;
    // 当前页码
    public int pageIndex = 1;
    // 每页条数
    public int pageSize = 10;
    public LinearLayoutManager layoutManager;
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

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = (ScrollRecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView = (ReadyHonor) rootView.findViewById(R.id.noMessageLayout);
        addWarnLayout = (LinearLayout) rootView.findViewById(R.id.ll_warn_add);
        warningData = new WarningListResponse();
    }

    @Override
    public void initListeners() {
        setupRecyclerView();
        setupRefresh();
        addWarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.PageRouter.openWarningEditor(getActivity(), true, 0, 0, null);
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

    @Override
    public void registerEvents() {
        super.registerEvents();
        addSubscription(idea.RxEventBus.getInstance().observe(resemble.StringKeys.get("", ""), model.QuoteData.class).transform(shake.RxSchedulers.mainThread()).subscribe(new EventHandler<model.QuoteData>() {
            @Override
            public void handle(model.QuoteData model) throws Exception {
                if (!isShowing() || model == null) {
                    return;
                }

                updateVisibleItem(model.getInt(resemble.StringKeys.get("", "")),model.getString(resemble.StringKeys.get("","")));
            }
        }));

        addSubscription(idea.RxEventBus.getInstance().observe(resemble.StringKeys.get("", ""), Bundle.class).transform(shake.RxSchedulers.mainThread()).subscribe(new EventHandler<Bundle>() {
            @Override
            public void handle(Bundle bundle) throws Exception {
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

    public void loadCurrentPage() {
        loadPage(pageIndex);
    }

    public void loadPage(int currentIndex) {
        api.fetchWarnings(currentIndex, pageSize, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    warningData = announce.JsonUtils.gson.fromJson(result.toString(), WarningListResponse.class);
                    handleDataOf(WarningListFragment.this, warningData.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!whether.NetworkUtils.isConnected()) {
                    showRetryOf(WarningListFragment.this);
                } else {
                    showEmptyOf(WarningListFragment.this);
                }
            }
        });
    }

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

    public final void showRetryView() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(anger.UiTexts.getInstance().retryText, new View.OnClickListener() {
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

    public final void handleData(List<WarningListResponse.DataBean> dataBeans) {
        try {
            if (pageIndex == 1) {
                refreshLayout.orphrey();
            } else {
                refreshLayout.biedermeier();
            }

            if (dataBeans != null && dataBeans.size() > 0) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    addWarnLayout.setVisibility(View.GONE);
                }
                refreshLayout.setVisibility(View.VISIBLE);
                if (pageIndex == 1) {
                    loadedIds.clear();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        loadedIds.add(dataBeans.get(i).getSymbolId());
                    }
                    adapter.replaceData(dataBeans);
                } else {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        loadedIds.add(dataBeans.get(i).getSymbolId());
                    }
                    adapter.appendData(dataBeans);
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
    public void setupRecyclerView() {
        adapter = new WarningAdapter(warningData);
        layoutManager = new LinearLayoutManager(hostContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
            }
        });
    }
    public class WarningAdapter extends RecyclerAdapter<WarningListResponse.DataBean, yield.ItemViewHolder> {
        public WarningAdapter(WarningListResponse data) {
            super(R.layout.item_warning_list, data.getData());
        }

        @Override
        public void bindItem(yield.ItemViewHolder helper, final WarningListResponse.DataBean warning) {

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
                if (anger.FontProvider.getInstance().priceTypeface != null) {
                    //自定义的字体
                    priceText.setTypeface(anger.FontProvider.getInstance().priceTypeface);
                    priceText2.setTypeface(anger.FontProvider.getInstance().priceTypeface);
                }
                priceText.setText(warning.getWarnPrice());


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

                model.QuoteData quote = glance.QuoteCache.getInstance().getQuote(warning.getSymbolId());
                if (warning.getPriceType().equals(resemble.StringKeys.get("", ""))) {


                    if (warning.getDirection() == 1) {

                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.buy_price_up));
                    } else {
                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.buy_price_down));
                    }
                    tv_warn_price_driction.setText(art.ResourceUtils.getString(R.string.warning_buy_price));
                    priceText2.setText(quote.getString(resemble.StringKeys.get("", "")));
                    photo.PriceStyler.getInstance().applyColor(priceText2, quote.getInt(resemble.StringKeys.get("", "")), (quote.getInt(resemble.StringKeys.get("", ""))), false, false);
                } else {
                    if (warning.getDirection() == 1) {

                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.sell_price_up));
                    } else {
                        tv_warn_direction.setText(art.ResourceUtils.getString(R.string.sell_price_down));
                    }
                    tv_warn_price_driction.setText(art.ResourceUtils.getString(R.string.warning_sell_price));
                    priceText2.setText(quote.getString(resemble.StringKeys.get("", "")));
                    photo.PriceStyler.getInstance().applyColor(priceText2, quote.getInt(resemble.StringKeys.get("", "")), (quote.getInt(resemble.StringKeys.get("", ""))), false, false);
                }
                tv_name_title.setText(quote.getString(resemble.StringKeys.get("", "")));
                subnameTitle.setText(quote.getString(resemble.StringKeys.get("", "")));

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sudden.ClickUtils.isFastClick()) return;
                        if (whether.NetworkUtils.isConnected() == false) {
                            showToast(art.ResourceUtils.getString(R.string.no_network_error2));
                            return;
                        }
                        deleteWarningOf(WarningListFragment.this,warning.getRecordId(), warning.getSymbolId() + "");

                    }
                });
                btn_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sudden.ClickUtils.isFastClick()) return;
                        anger.PageRouter.openWarningEditor((Activity) context, true, 1, warning.getSymbolId(), warning);
                    }
                });
            } catch (Exception e) {
            }
        }

    }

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

    public void updateVisibleItem(int symbolId, String price) {
        if (this.recyclerView == null || this.recyclerView.scrolling || this.recyclerView.touching || isHidden() || layoutManager == null) {
            return;
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter == null){
                continue;
            }
            if (adapter.getData().get(i).getSymbolId() == symbolId) {
                // 仅更新可见项
                if (i >= firstVisiblePos && i <= lastVisiblePos) {
                    adapter.getData().get(i).setCurrentPrice(price);
                    adapter.notifyItemChanged(i, null);
                }
            }
        }
    }
}
