/*
 * Shows a left-side drawer that lists products under category tabs and reports the product the
 * user picks. onCreate sets up the layout, swipe edge and status bar, then readIntentData reads
 * the selected category, selected product and caller tag. It loads the product list, then initView
 * wires the RecyclerView, an event-bus subscription for single-row quote updates, and the tabs
 * built by initData. Tapping a tab changes selectedType, reloads productList and subscribes to its
 * quotes. Tapping a row posts that row under a key that ends with the caller tag. The adapter
 * reads the activity's productList, selectedType and selectedId directly, and its binding flag
 * drops redraw requests that arrive during a bind.
 */
package accuse.production.size.bone;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;
import anger.UserSession;

import become.StatusBarHelper;

import chance.Subscription;

import for_.DataItem;

import hyh.ph.bn.R;

import java.util.List;

import preparation.expense.coast.offer.TitleTextView;

import station.maybe.could.nt.EdgeSwipeLayout;
import station.maybe.wedding.enforcement.QuoteRecyclerView;

/**
 * 全部品种
 */
public class AllProductActivity extends ability.BaseSlideActivity {
    /**
     * Tab entries from CategoryLoader, filtered in initData by login state and source; entry i
     * always matches child i of typeLayout.
     */
    public position.DataList categoryList;
    /**
     * Rows the adapter draws. refreshProductList swaps in a whole new list, and the adapter reads
     * this field directly, so every swap needs a notifyDataSetChanged.
     */
    public position.DataList productList;
    /**
     * Delivers single-item updates to the adapter on the main thread; created once in initView and
     * disposed in finish.
     */
    public Subscription itemSubscription;
    public train.CategoryLoader categoryStore;
    public ProductAdapter adapter;
    /**
     * Category id of the active tab. It picks the data source in refreshProductList, turns on
     * currency headers when it is 7, and is written into the item a user picks.
     */
    public int selectedType;
    /**
     * Id of the highlighted row; bindItem compares each item's id against it.
     */
    public int selectedId = 0;

    public ImageView backView;
    public LinearLayout typeLayout;
    /**
     * Caller tag from the intent bundle. It picks the category filter in initData and is appended
     * to the event key posted when a row is chosen. initData calls equals on it, so it must be set
     * first.
     */
    public String source;
    public EdgeSwipeLayout swipeLayout;
    public QuoteRecyclerView productRecyclerView;
    public View rootView;
    public View dividerView;
    public String pageTag = resemble.StringCipher.decrypt("", "");

    @Override
    public void finish() {
        super.finish();
        // Disposing after the page finishes stops pushed updates from reaching the adapter;
        // clearing the field lets initView's null check subscribe again.
        if (null != itemSubscription && !itemSubscription.isDisposed()) {
            itemSubscription.dispose();
            itemSubscription = null;
        }
    }

    /**
     * 数据
     */
    public final void initData() {
        categoryStore = new train.CategoryLoader();


        // Logged-out users always get the full category list; for logged-in users the filter
        // depends on source.
        if (UserSession.getInstance().isLoggedIn()) {
            if (source.equals(resemble.StringCipher.decrypt("", ""))) {
                this.categoryList = train.CategoryLoader.loadCategories();
            } else if (source.equals(resemble.StringCipher.decrypt("", ""))) {
                // This source starts from an empty list and copies only the categories whose type
                // matches neither of the two excluded values.
                this.categoryList = new position.DataList();
                position.DataList items = train.CategoryLoader.loadCategories();
                for (int i = 0; i < items.size(); i++) {
                    String type = items.get(i).getString(resemble.StringCipher.decrypt("", ""));
                    if (!type.equals(resemble.StringCipher.decrypt("", ""))
                            && !type.equals(resemble.StringCipher.decrypt("", ""))) {
                        categoryList.add(items.get(i));
                    }
                }
            } else {
                this.categoryList = train.CategoryLoader.loadCategories();
                // Any other source removes one category when trade mode is 0 or there are no
                // holdings. The break stops the loop right after the removal, so the index shift
                // caused by remove never affects a later check.
                if ((UserSession.getInstance().getTradeMode() == 0
                        || glance.QuoteManager.getInstance().holdings.size() == 0) && categoryList.size() > 0) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        String type = categoryList.get(i).getString(resemble.StringCipher.decrypt("", ""));
                        if (type.equals(resemble.StringCipher.decrypt("", ""))) {
                            categoryList.remove(i);
                            break;
                        }
                    }
                }
            }
        } else {
            this.categoryList = train.CategoryLoader.loadCategories();
        }

        // The tabs are rebuilt from scratch so that repeated calls do not add duplicates, and so
        // that the click handler can use child index j as the category index.
        typeLayout.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(AllProductActivity.this).inflate(R.layout.include_select_all_pro_item, null);
            View under = ll.findViewById(R.id.view_all_pro_under);
            TextView name = (TextView) ll.findViewById(R.id.view_all_pro_name);
            View nameLayout = ll.findViewById(R.id.view_all_pro_name_layout);
            name.setText(categoryList.get(i).getString(resemble.StringCipher.decrypt("", "")));
            // The tab whose id equals selectedType starts highlighted. If none matches, no tab is
            // highlighted, but the list still shows selectedType's products.
            if (selectedType == categoryList.get(i).getInt(resemble.StringCipher.decrypt("", ""))) {
                under.setSelected(true);
                under.setVisibility(View.VISIBLE);
                name.setTextColor(getResources().getColor(R.color.color_b));
                name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                under.setSelected(false);
                under.setVisibility(View.INVISIBLE);
                name.setTextColor(getResources().getColor(R.color.color_c));
                name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            typeLayout.addView(ll);
            int finalI = i;
            nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles every tab so that only the tapped one looks selected, then sets
                    // selectedType to that tab's id and reloads the list; subscribeQuotes then
                    // asks for live quotes for the new category.
                    for (int j = 0; j < categoryList.size(); j++) {
                        TextView name = (TextView) typeLayout.getChildAt(j).findViewById(R.id.view_all_pro_name);
                        View under = typeLayout.getChildAt(j).findViewById(R.id.view_all_pro_under);
                        if (j == finalI) {
                            under.setSelected(true);
                            under.setVisibility(View.VISIBLE);
                            name.setTextColor(getResources().getColor(R.color.color_b));
                            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            under.setSelected(false);
                            under.setVisibility(View.INVISIBLE);
                            name.setTextColor(getResources().getColor(R.color.color_c));
                            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        selectedType = categoryList.get(finalI).getInt(resemble.StringCipher.decrypt("", ""));
                        refreshProductList();
                    }
                    subscribeQuotes();
                }
            });
        }
        // Initial fill for the category that came from the intent.
        refreshProductList();

    }

    /**
     * 初始化View
     */
    public void initView() {
        typeLayout = findViewById(R.id.ll_all_pro_type);
        productRecyclerView = findViewById(R.id.rl_all_pro_child_type);
        backView = findViewById(R.id.iv_all_pro_return);
        rootView = findViewById(R.id.root_layout);
        dividerView = findViewById(R.id.divider_view_top);
        // The divider shows only in compact mode; onStart reads the same setting to size the
        // window.
        if (fruit.DisplaySettings.getInstance().isCompactMode())
            dividerView.setVisibility(View.VISIBLE);
        else
            dividerView.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        productRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new ProductAdapter(this);
        productRecyclerView.setAdapter(adapter);
        // Subscribes only once. Items posted under this key arrive on the main thread, and
        // refreshItem redraws just the matching row instead of the whole list.
        if (itemSubscription == null)
            itemSubscription = idea.EventBus.getDefault()
                    .toObservable(resemble.StringCipher.decrypt("", ""), DataItem.class)
                    .observeOn(shake.UiSchedulers.mainThread())
                    .subscribe(new great.DataConsumer<DataItem>() {
                        @Override
                        public void accept(DataItem data) throws Exception {
                            if (null != adapter && null != data) {
                                adapter.refreshItem(data);
                            }
                        }
                    });
        // Runs last because it needs typeLayout and adapter to exist already.
        initData();
    }

    public void refreshProductList() {

        // Category 14 reads QuoteManager's local list and 16 reads RecommendStore. Any other id is
        // looked up by its decimal string, so selectedType 7 queries "7".
        if (selectedType == 14) {
            this.productList = glance.QuoteManager.getInstance().localList;
        } else if (selectedType == 16) {
            this.productList = advice.RecommendStore.load();
        } else {
            this.productList = glance.QuoteManager.getInstance().listCategory(selectedType + "");

        }
        // bindItem shows a type-7 header wherever the currency id changes from the previous row,
        // so this sorted order decides how the headers group.
        if (selectedType == 7) {
            this.productList = glance.QuoteManager.getInstance().sortByText((position.ProductList) this.productList);
        }
        // On the first call from readIntentData, initView has not run yet, so adapter is still
        // null and the list is only stored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TitleTextView nameView;
        public TitleTextView subNameView;
        public RelativeLayout itemLayout;
        public LinearLayout headerLayout;
        public TextView headerTitleView;
        public TextView typeView;
        public TextView priceView;
        public TextView percentView;
        public TextView closeStatusView;
        public TextView orderNumView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Ignored on rapid repeat clicks. Otherwise it closes the page, stamps the row's item with
         * the current selectedType, highlights it through selectProduct, and posts it under a
         * fixed key followed by source.
         */
        public void onItemClick() {

            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            closePage();
            // The tag is the item last bound to this row, which may be a pushed update rather than
            // the list entry.
            DataItem dataItem = ((DataItem) itemView.getTag());
            dataItem.put(resemble.StringCipher.decrypt("", ""), selectedType);
            selectProduct(dataItem.getInt(resemble.StringCipher.decrypt("", "")));
            idea.EventBus.getDefault()
                    .post(resemble.StringCipher.decrypt("", "") + source, dataItem);

        }

        public void bindViews(View v) {
            nameView = v.findViewById(R.id.item_select_type);
            subNameView = v.findViewById(R.id.item_select_type_sub);
            itemLayout = v.findViewById(R.id.ll_product_item);
            headerLayout = v.findViewById(R.id.ll_product_item_type);
            headerTitleView = v.findViewById(R.id.tv_product_name_item_type);
            typeView = v.findViewById(R.id.tv_product_item_type);
            priceView = v.findViewById(R.id.new_price);
            percentView = v.findViewById(R.id.percent_view);
            closeStatusView = v.findViewById(R.id.close_status_view);
            // Uses itemView, which is the same view as v because the constructor passes itemView
            // in.
            orderNumView = itemView.findViewById(R.id.trade_prd_order_num);
            // Price and percent use AccountManager's typeface only when one is loaded; otherwise
            // they keep the layout's font.
            if (anger.AccountManager.getInstance().priceTypeface != null) {
                priceView.setTypeface(anger.AccountManager.getInstance().priceTypeface);
                percentView.setTypeface(anger.AccountManager.getInstance().priceTypeface);
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
        }

    }

    /**
     * 交易产品列表
     * Item
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        /**
         * True while onBindViewHolder runs. notifyIfIdle and refreshItem drop their notifications
         * during that time instead of queuing them.
         */
        public boolean binding = false;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            binding = false;
        }

        public void notifyIfIdle() {
            if (!binding)
                notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null productList shows no rows.
            return null == productList ? 0 : productList.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids do not stay with items when the list changes.
            return position;
        }

        /**
         * 刷新单条数据
         *
         * @param item
         */
        public final void refreshItem(final DataItem item) {
            // Scans for the first row whose id equals the pushed item's id and rebinds only that
            // row, passing the new item as the payload. For example, a pushed id 5 found at index
            // 3 rebinds row 3. The update is dropped when nothing matches or a bind is in
            // progress.
            if (!binding) {
                int size = productList.size();
                for (int i = 0; i < size; i++) {
                    DataItem itemTmp = productList.get(i);
                    if (itemTmp.getInt(resemble.StringCipher.decrypt("", "")) == item.getInt(resemble.StringCipher.decrypt("", ""))) {
                        notifyItemChanged(i, itemTmp);
                        return;
                    }
                }
            }
        }

        public DataItem getItem(int positon) {
            // Out-of-range positions return null, and onBindViewHolder then leaves that row's
            // views unchanged.
            if (positon >= 0 && positon < productList.size()) {
                if (null != productList && null != productList.get(positon))
                    return productList.get(positon);
            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View view = inflater.inflate(
                    R.layout.list_item_select_new, parent, false);

            return new ProductViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            binding = true;

            DataItem item = getItem(position);

            final ProductViewHolder viewHolder = (ProductViewHolder) holder;
            if (item != null) {
                //缓存在ViewHolder里面 以便在更新数据时使用
                holder.itemView.setTag(item);
                bindItem(viewHolder, item);
            }

            binding = false;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                     List payloads) {
            binding = true;
            // An empty payload list means a full bind from productList. Otherwise the first
            // payload, the item pushed by refreshItem, is drawn and becomes the row's tag, so a
            // click sends the newest data.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                //设置新数据
                DataItem item = (DataItem) payloads.get(0);

                final ProductViewHolder viewHolder = (ProductViewHolder) holder;

                if (item != null) {
                    //缓存在ViewHolder里面 以便在更新数据时使用
                    holder.itemView.setTag(item);
                    bindItem(viewHolder, item);
                }
            }
            binding = false;
        }

        public void bindItem(ProductViewHolder viewHolder, DataItem item) {
            int orderType = item.getInt(resemble.StringCipher.decrypt("", ""));
            // Rows with order type 0 use the neutral color and show the close status; other rows
            // hide it and take trend colors below.
            if (orderType == 0) {
                viewHolder.nameView.setTextColor(photo.QuoteColors.getInstance().neutralColor);
                viewHolder.subNameView.setTextColor(photo.QuoteColors.getInstance().neutralColor);
                viewHolder.closeStatusView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameView.setTextColor(photo.QuoteColors.getInstance().normalColor);
                viewHolder.subNameView.setTextColor(photo.QuoteColors.getInstance().neutralColor);
                viewHolder.closeStatusView.setVisibility(View.GONE);

            }
            viewHolder.nameView.setText(glance.QuoteManager.getInstance().getProductName(item));
            viewHolder.subNameView.setText(glance.QuoteManager.getInstance().getText((for_.Product) item));

            // -1 or 1 comes from the prefix of the change string, otherwise 0; getTrendColor turns
            // this into the percent text color.
            int xxflag = 0;
            String upDown = item.getString(resemble.StringCipher.decrypt("", ""));
            if (upDown.startsWith(resemble.StringCipher.decrypt("", "")))
                xxflag = -1;
            else if (upDown.startsWith(resemble.StringCipher.decrypt("", "")))
                xxflag = 1;
            viewHolder.percentView.setText(item.getString(resemble.StringCipher.decrypt("", "")) + resemble.StringCipher.decrypt("", ""));
            if (orderType == 0) {
                viewHolder.percentView.setTextColor(photo.QuoteColors.getInstance().neutralColor);
            } else {
                viewHolder.percentView.setTextColor(photo.QuoteColors.getInstance().getTrendColor(xxflag));
            }

            String price = item.getString(resemble.StringCipher.decrypt("", ""));
            viewHolder.priceView.setText(price);
            if (orderType == 0) {
                viewHolder.priceView.setTextColor(photo.QuoteColors.getInstance().neutralColor);
            } else {
                // The price color comes from a separate int field on the item, not from xxflag.
                viewHolder.priceView.setTextColor(photo.QuoteColors.getInstance().getTrendColor(item.getInt(resemble.StringCipher.decrypt("", ""))));
            }
            int orderCount = glance.QuoteManager.getInstance().getDownloadCount(item.getInt(resemble.StringCipher.decrypt("", "")));
            // The badge is hidden at 0 or below, shows the digits for 1 to 99, and shows a fixed
            // label above 99. For example, 42 shows "42" and 120 shows the label.
            if (orderCount > 0) {
                if (orderCount > 99) {
                    viewHolder.orderNumView.setText(resemble.StringCipher.decrypt("", ""));
                } else {
                    viewHolder.orderNumView.setText("" + orderCount);
                }
                viewHolder.orderNumView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderNumView.setVisibility(View.GONE);
            }
            // For category 7, row 0 and every row whose currency id differs from the previous row
            // show a header: USD for id 1 and HKD for any other id. For example, ids [1,1,2] put a
            // USD header on row 0 and an HKD header on row 2.
            if (selectedType == 7) {
                int quoteCurrId = item.getInt(resemble.StringCipher.decrypt("", ""));
                int pos = viewHolder.getAdapterPosition();


                if (pos == 0) {
                    viewHolder.headerLayout.setVisibility(View.VISIBLE);
                    if (quoteCurrId == 1)
                        viewHolder.headerTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_usd));
                    else
                        viewHolder.headerTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_hkd));
                } else {
                    int upCurrId = productList.get(viewHolder.getAdapterPosition() - 1).getInt(resemble.StringCipher.decrypt("", ""));
                    if (upCurrId == quoteCurrId) {
                        viewHolder.headerLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.headerLayout.setVisibility(View.VISIBLE);
                        if (quoteCurrId == 1)
                            viewHolder.headerTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_usd));
                        else
                            viewHolder.headerTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_hkd));
                    }
                }


            } else {
                viewHolder.headerLayout.setVisibility(View.GONE);
            }
            // The row whose id equals selectedId gets a fixed parsed highlight color; every other
            // row gets color_e.
            if (selectedId == item.getInt(resemble.StringCipher.decrypt("", ""))) {
                viewHolder.itemLayout.setBackgroundColor(Color.parseColor(resemble.StringCipher.decrypt("", "")));
            } else {
                viewHolder.itemLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
            }
        }

    }

    public void selectProduct(int categoryId) {
        // Stores the new highlight and redraws all rows, unless a bind is running, in which case
        // the redraw is skipped.
        selectedId = categoryId;
        adapter.notifyIfIdle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        swipeLayout = getSwipeLayout();
        swipeLayout.setEnableGesture(true);
        // The edge is density × 300 pixels, for example 900 px at density 3, the same base width
        // onStart gives the window, so a swipe can start anywhere across the drawer in compact
        // mode.
        int edge = (int) (infection.ScreenUtils.getInstance().getDensity(this) * 300);
        swipeLayout.setEdgeSize(edge);
        //传入shadow
        swipeLayout.setShadow(R.drawable.transparent_bg, 2);
        initStatusBar();
        // The views, adapter and tabs are built inside readIntentData, so they exist only when the
        // intent carries the bundle.
        readIntentData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper configured in initStatusBar.
        StatusBarHelper.with(this).destroy();
    }

    /**
     * 在onResume中调用，当Activity恢复时跟踪拖动边界的有效性
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies edge-tracking mode 2 every time the activity resumes.
        swipeLayout.setEdgeTrackingEnabled(2);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is density × 300 pixels wide, for example 600 at density 2, widened by
        // getExtraWidth(rootView) outside compact mode. It is pinned left with a transparent
        // background so the page shows as a side panel; the slide-in animation is skipped on API
        // 26.
        int width = (int) (infection.ScreenUtils.getInstance().getDensity(this) * 300);
        if (!fruit.DisplaySettings.getInstance().isCompactMode()) {
            width += infection.ScreenUtils.getInstance().getExtraWidth(rootView);
        }
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        if (Build.VERSION.SDK_INT != 26)
            getWindow().setWindowAnimations(R.style.LeftAnimation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Activity.onTouchEvent only receives touches no view consumed, so lifting a finger on
        // such an area closes the page.
        if (action == MotionEvent.ACTION_UP) {
            closePage();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 取值
     */
    public final void readIntentData() {
        // selectedType and selectedId default to 0 when missing. refreshProductList runs before
        // initView so the adapter is created with data already in place.
        if (null != getIntent() && null != getIntent().getBundleExtra(resemble.StringCipher.decrypt("", ""))) {
            Bundle bundle = getIntent().getBundleExtra(resemble.StringCipher.decrypt("", ""));
            this.selectedType = bundle.getInt(resemble.StringCipher.decrypt("", ""), 0);
            this.selectedId = bundle.getInt(resemble.StringCipher.decrypt("", ""), 0);
            this.source = bundle.getString(resemble.StringCipher.decrypt("", ""));
            refreshProductList();
            initView();
            subscribeQuotes();
        }
    }

    public void subscribeQuotes() {
        // Always subscribes to listCategory(selectedType), whatever source refreshProductList used
        // for the rows.
        east.QuoteSubscriber.getInstance().subscribe(glance.QuoteManager.getInstance().listCategory(selectedType + "").getList());
    }

    public void initStatusBar() {
        StatusBarHelper.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .apply();
    }

    public int getLayoutId() {
        return R.layout.order_all_product_list;
    }

    @Override
    public void onBackPressed() {
        // Back goes through closePage instead of the default finish.
        closePage();
    }
}
