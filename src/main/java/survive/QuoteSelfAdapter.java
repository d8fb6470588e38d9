/*
 * Binds a list of quote items to a RecyclerView and refreshes them either by full redraws or by
 * rebinding rows already on screen. loadData builds the list for the current tab on a background
 * executor, then posts it to the given Handler. There it replaces `items` and either calls
 * notifyDataSetChanged or runs updateItems, whose path goes updateItems → refreshVisible →
 * refreshView → rebindView → bindItem. Each bound row carries its DataItem as its plain view tag
 * and its ItemHolder under the R.id.ll_product_item key, and the refresh path and click handlers
 * read both tags. On one tab, rows are grouped by an integer type with a header per group, and
 * groupStates keeps each group's expand state, which a header click toggles.
 */
package survive;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;
import anger.ConfigStore;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import preparation.only.simply.minor.IconImageView;

import shell.mirror.bite.measurement.TintLinearLayout;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteSelfAdapter extends RecyclerView.Adapter {
    /**
     * The list currently shown. loadData replaces it wholesale on the Handler's thread, and
     * getItemCount and getItem read it.
     */
    public position.ProductList items;
    public String tab;
    public conflict.BaseActivity activity;
    /**
     * Per-group expand state. Each key is a group's integer type joined to a decoded suffix.
     * bindItem and toggleGroup test each value with contains() against a decoded marker.
     */
    public ConcurrentHashMap<String,String> groupStates;
    public LayoutInflater inflater;
    public afternoon.QuoteSubscriber subscriber;
    /**
     * Category list as QuoteManager returned it. loadData writes it on the worker thread and sorts
     * or groups only a copy, so this field keeps the returned order.
     */
    public position.ProductList cachedList;
    public final String label = resemble.StringCodec.decode("", "");
    public RecyclerView recyclerView;
    /**
     * True while the payload onBindViewHolder runs. loadData's UI step skips its notify calls
     * while this is set, though the new list is still stored.
     */
    public boolean binding = false;
    /**
     * The context must be a conflict.BaseActivity; any other context fails the cast with
     * ClassCastException. The subscriber is built from that activity.
     */
    public QuoteSelfAdapter(RecyclerView recyclerView,String tab, Context context) {
        this.recyclerView = recyclerView;
        this.tab = tab;
        this.activity = (conflict.BaseActivity) context;
        this.inflater = LayoutInflater.from(context);
        items = new position.ProductList();
        groupStates = new ConcurrentHashMap<>();
        subscriber = new afternoon.QuoteSubscriber(activity);
    }

    /**
     * 若视图显示的是同一条目，则用新数据重新绑定
     */
    public boolean refreshView(View view, final for_.DataItem conversation) {

        // Rejects null views and views whose tag is not a DataItem, so only rows bound through
        // onBindViewHolder can match.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof for_.DataItem)) {
            return false;
        }

        // Two items count as the same entry when one decoded string field is equal on both. A row
        // showing any other entry is left alone.
        for_.DataItem questionDetail = (for_.DataItem) view.getTag();
        if (!questionDetail.getString(resemble.StringCodec.decode(
                "", "")).equals(conversation
                .getString(resemble.StringCodec.decode(
                        "", "")))) {
            return false;
        }
        // Any exception from rebinding is caught, and the method still returns true so the caller
        // stops searching.
        try {
            rebindView(view, conversation);
        } catch (Exception e) {

        }
        return true;
    }



    /**
     * Scans only the attached child views, not the whole list, and stops at the first row that
     * matches. For example, with 8 children and a match at child 3, children 4 to 7 are never
     * checked.
     */
    public final boolean refreshVisible(for_.DataItem conversation) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            boolean flag = refreshView(recyclerView.getChildAt(i), conversation);
            if (flag) {
                return flag;
            }
        }
        return false;
    }

    /**
     * 更新列表中的条目
     */
    public final boolean updateItems() {
        boolean updateError = false;

        // With fewer than two attached children, it falls back to a full redraw. This path returns
        // true, and the path after the loop returns false.
        if (recyclerView.getChildCount() < 2) {
            notifyDataSetChanged();
            return !updateError;
        }

        // Each item is rebound in place if a visible row shows it. Otherwise notifyItemChanged
        // passes the item as a payload, which reaches the three-argument onBindViewHolder. For
        // example, 20 items with 6 visible matches give 14 notifyItemChanged calls.
        for (int i = 0; i < items.size(); i++) {
            for_.DataItem conversation = items.get(i);
            if (refreshVisible(conversation)) {
                continue;
            }
            notifyItemChanged(i, conversation);
        }
        return updateError;
    }

    /**
     * Returns null for positions outside 0 to size-1 or for null entries. onBindViewHolder then
     * clears the row instead of binding it.
     */
    public for_.DataItem getItem(int position) {
        if (position < 0 || position >= items.size()
                || items == null || items.get(position) == null) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Resets a recycled row. The state and type labels become INVISIBLE, so they keep their space,
     * while the add icon becomes GONE. Percent and price go back to the default color.
     */
    public final void clearHolder(ItemHolder holder) {
        holder.productName.setText(resemble.StringCodec.decode("", ""));
        holder.productSubName.setText(resemble.StringCodec.decode("", ""));
        holder.productStates.setVisibility(View.INVISIBLE);
        holder.productType.setVisibility(View.INVISIBLE);
        holder.addView.setVisibility(View.GONE);
        holder.percentView.setText(resemble.StringCodec.decode("", ""));
        holder.percentView.setTextColor(photo.QuoteColors.getInstance().defaultColor);

        holder.newPrice.setText(resemble.StringCodec.decode("", ""));
        holder.newPrice.setTextColor(photo.QuoteColors.getInstance().defaultColor);
    }
    /**
     * Runs the same scan as refreshVisible but returns nothing, so the caller cannot tell whether
     * any row matched.
     */
    public void refreshItem(for_.DataItem conversation) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            boolean flag = refreshView(recyclerView.getChildAt(i), conversation);
            if (flag) {
                return;
            }

        }
    }

    /**
     * 将数据加载到卡片上
     */
    public void bindItem(final ItemHolder holder, for_.DataItem conversation) {

        holder.productName.setText(glance.QuoteManager.getInstance().getProductName(conversation));
        holder.productSubName.setText(art.ResUtil.format(R.string.quote_title_spread, conversation.getString(resemble.StringCodec.decode("", "")), conversation.getString(resemble.StringCodec.decode("", ""))));
        // Display mode 0 shows a single field as the subtitle. Any other mode formats two fields
        // through quote_title_spread.
        int temp = AppSettings.getInstance().getDisplayMode();
        if(temp==0){
            holder.productSubName.setText(conversation.getString(resemble.StringCodec.decode("","")));
        }else{
            holder.productSubName.setText(art.ResUtil.format(R.string.quote_title_spread,
                    conversation.getString(resemble.StringCodec.decode("","")),
                    conversation.getString(resemble.StringCodec.decode("",""))));
        }

        // On one tab, the reference-type label is shown when either of two integer fields equals
        // 3.
        if (this.tab.equals(resemble.StringCodec.decode("", ""))) {
            if (conversation.getInt(resemble.StringCodec.decode("", "")
            ) == 3
                    || conversation.getInt(resemble.StringCodec.decode("", "")
            ) == 3) {
                holder.productType.setSelected(true);
                holder.productType.setVisibility(View.VISIBLE);
                holder.productType.setText(art.ResUtil.getString(R.string.quote_type_reference));
            } else {
                holder.productType.setVisibility(View.INVISIBLE);
            }
        }
        holder.productType.setVisibility(View.INVISIBLE);

        // The change direction comes from the prefix of a string field: -1 for the first decoded
        // prefix, 1 for the second, otherwise 0. QuoteColors.colorFor turns that direction into
        // the percent text color.
        int increaseType = 0;
        if (conversation.getString(resemble.StringCodec.decode("", "")).startsWith(resemble.StringCodec.decode("", ""))) {
            increaseType = -1;
        } else if (conversation.getString(resemble.StringCodec.decode("", "")).startsWith(resemble.StringCodec.decode("", ""))) {
            increaseType = 1;
        }
        holder.percentView.setText(conversation.getString(resemble.StringCodec.decode("", "")) + resemble.StringCodec.decode("", ""));
        holder.percentView.setTextColor(photo.QuoteColors.getInstance().colorFor(increaseType));

        holder.newPrice.setText(conversation.getString(resemble.StringCodec.decode("", "")));
        // The price color uses an integer field passed straight to colorFor, not the increaseType
        // worked out above.
        holder.newPrice.setTextColor(photo.QuoteColors.getInstance().colorFor(conversation.getInt(resemble.StringCodec.decode("", ""))));

        // A flag value of 1 shows the chosen icon. Any other value shows the add icon.
        if (conversation.getInt(resemble.StringCodec.decode("", "")) == 1) {
            holder.addView.setImageResource(R.mipmap.theme_choose);
        } else {
            holder.addView.setImageResource(R.mipmap.dk_editadd);
        }
        // On the grouped tab, a header appears at position 0 and wherever an item's type differs
        // from the item before it. The divider appears only on headers after the first. For
        // example, types [1,1,2] give a header at 0 with no divider, nothing at 1, and a header
        // plus divider at 2. A type therefore gets a single header only when its items are
        // adjacent.
        if (this.tab.equals(resemble.StringCodec.decode("", "")))
        {
            int type = conversation.getInt(resemble.StringCodec.decode("", ""));
            String hidedExchange = resemble.StringCodec.decode("", "");
            // Without a stored state, the decoded default set above decides whether the group is
            // expanded.
            if (groupStates.containsKey(type+resemble.StringCodec.decode("", ""))) {
                hidedExchange = groupStates.get(type+resemble.StringCodec.decode("", ""));
            }
            if(holder.getAdapterPosition()==0){
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.topDivide.setVisibility(View.GONE);
                // Type 1 uses the quote_title_stock_usd heading, and every other type uses
                // quote_title_stock_hkd.
                if(type==1){
                    holder.typeName.setText(art.ResUtil.getString(R.string.quote_title_stock_usd));
                }else{
                    holder.typeName.setText(art.ResUtil.getString(R.string.quote_title_stock_hkd));
                }
            }else{
                int lastType = getItem(holder.getAdapterPosition() - 1).getInt(resemble.StringCodec.decode("", ""));
                if (lastType == type) {
                    holder.typeLayout.setVisibility(View.GONE);
                    holder.topDivide.setVisibility(View.GONE);
                } else {
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    holder.topDivide.setVisibility(View.VISIBLE);
                    if(type==1){
                        holder.typeName.setText(art.ResUtil.getString(R.string.quote_title_stock_usd));
                    }else{
                        holder.typeName.setText(art.ResUtil.getString(R.string.quote_title_stock_hkd));
                    }
                }
            }

            // When the state contains the decoded marker, the item body is shown with the up
            // arrow. Otherwise it is GONE with the down arrow, which leaves only a group's header
            // visible, on the row that carries one.
            if (hidedExchange.contains(resemble.StringCodec.decode("", ""))) {
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.typeArrow.setImageResource(R.mipmap.jku_small_developup);
            } else {
                holder.itemLayout.setVisibility(View.GONE);
                holder.typeArrow.setImageResource(R.mipmap.jku_small_developdown);
            }
        } else {
            // Other tabs never show group headers or dividers.
            holder.typeLayout.setVisibility(View.GONE);
            holder.topDivide.setVisibility(View.GONE);
        }
    }
    /**
     * The message text is looked up by key in the tips JSON. optString returns an empty string
     * when the key is missing, and the dialog has an empty title.
     */
    public final void showError(String errorMsg) {
        slide.DialogFactory.createMessageDialog(
                activity, "", ConfigStore
                        .getInstance().getTips().optString(errorMsg))
                .show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        for_.DataItem conversation = getItem(position);
        ItemHolder myViewHolder = (ItemHolder) viewHolder;

        // Sets both tags that later refreshes depend on. refreshView and the click handlers read
        // the DataItem tag, and rebindView reads the holder stored under the ll_product_item key.
        if (conversation != null) {
            ((ItemHolder) viewHolder).itemView.setTag(conversation);
            myViewHolder.itemView.setTag(R.id.ll_product_item, myViewHolder);
            // The full bind runs only when two decoded string fields each differ from their
            // decoded values. Otherwise the row is cleared and shows a placeholder: one raw field
            // as its name and the product name as its subtitle.
            if (!conversation.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))
                    && !conversation.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                try {
                    bindItem(myViewHolder, conversation);
                } catch (Exception e) {

                }

            } else {
                clearHolder(myViewHolder);
                myViewHolder.productName.setText(conversation.getString(resemble.StringCodec.decode("", "")));
                myViewHolder.productSubName.setText(glance.QuoteManager.getInstance().getProductName(conversation));
            }

        } else {
            clearHolder(myViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, and viewType is not used.
        View view = inflater.inflate(R.layout.list_item_quote_self_add_new, parent, false);
        return new ItemHolder(view);
    }

    public final void rebindView(View view, final for_.DataItem conversation) {
        // The holder comes from the keyed tag, so the view must have been bound through
        // onBindViewHolder first.
        final ItemHolder tempViewHolder = (ItemHolder) view.getTag(R.id.ll_product_item);
        try {
            bindItem(tempViewHolder, conversation);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        binding = true;
        // Empty payloads mean a normal full bind. Otherwise the first payload is the DataItem
        // passed by updateItems. It replaces the row's tag and is rebound, while the holder tag is
        // kept because the holder is the same.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for_.DataItem conversation = (for_.DataItem) payloads.get(0);
            ItemHolder myViewHolder = (ItemHolder) holder;
            if (conversation != null) {
                ((ItemHolder) holder).itemView.setTag(conversation);
                try {
                    bindItem(myViewHolder, conversation);
                } catch (Exception e) {

                }
            }
        }
        binding = false;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever the list is reordered.
        return position;
    }

    /**
     * 加载列表数据
     */
    public void loadData(final int offset, final boolean isForce, final Handler handler, final QuoteRecyclerView loadingView, final View noDataView) {
        file.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so only data work happens here and no views are
                // touched.
                cachedList = glance.QuoteManager.getInstance().listCategory(tab);
                // Copies into a fresh list so that grouping or sorting does not reorder
                // cachedList.
                position.ProductList list = new position.ProductList();
                list.addAll(cachedList);
                // One tab groups the copy by type, which places same-type items together for
                // bindItem's headers. Other tabs sort the copy using offset.
                if(tab.equals(resemble.StringCodec.decode("", ""))){
                    list = glance.QuoteManager.getInstance().groupByType(list);
                }else{
                    glance.QuoteManager.getInstance().sort(list,offset);
                }
                final position.ProductList result = list;

                // 更新UI
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread. That Handler must be on the main looper,
                        // because RecyclerView notify calls and view changes belong on the main
                        // thread.
                        items = result;
                        if (!binding) {
                            // isForce redraws every row. Otherwise updateItems rebinds only what
                            // changed.
                            if (isForce) {
                                notifyDataSetChanged();
                            } else {
                                updateItems();
                            }
                        }
                        // An empty list hides the loading view and shows noDataView, while a
                        // non-empty list reverses that. Each switch happens only from the opposite
                        // visibility, and noDataView must be non-null whenever loadingView is.
                        if (loadingView != null) {
                            if (getItemCount() < 1) {
                                if (loadingView.getVisibility() == View.VISIBLE) {
                                    loadingView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (loadingView.getVisibility() == View.GONE) {
                                    loadingView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Holds one row's views. Its click listener is attached to three areas: the group header, the
     * item body and the add icon.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TintLinearLayout itemLayout;
        public TextView percentView, productSubName, productStates, productType, productName, newPrice,typeName;
        public IconImageView addView;
        public View topDivide;
        public RelativeLayout typeLayout;
        public ImageView typeArrow;
        public ItemHolder(View v) {
            super(v);
            itemLayout = (TintLinearLayout) v.findViewById(R.id.ll_product_item);
            percentView = (TextView) v.findViewById(R.id.percent_view);
            addView = (IconImageView) v.findViewById(R.id.add_view);
            productName = (TextView) v.findViewById(R.id.product_name);
            productSubName = (TextView) v.findViewById(R.id.product_sub_name);
            productStates = (TextView) v.findViewById(R.id.product_states);
            productType = (TextView) v.findViewById(R.id.product_type);
            newPrice = (TextView) v.findViewById(R.id.new_price);
            typeName = (TextView) v.findViewById(R.id.tv_product_name_item_type);
            typeLayout = (RelativeLayout) v.findViewById(R.id.ll_product_item_type);
            typeArrow = (ImageView) v.findViewById(R.id.item_type_arraw);
            topDivide = v.findViewById(R.id.top_divide);
            typeLayout.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
            addView.setOnClickListener(this);
            // A price typeface is applied only when AppSettings provides one.
            if (null != AppSettings.getInstance().priceTypeface) {
                newPrice.setTypeface(AppSettings.getInstance().priceTypeface);
                percentView.setTypeface(AppSettings.getInstance().priceTypeface);
            }
        }


        /**
         * Adds an item to the selection or removes it from it, depending on an integer flag. A
         * flag of 0 means add.
         */
        public void toggleSelf() {
            if (!whether.ActionGuard.isAllowed()) {
                return;
            }
            for_.DataItem conversation = (for_.DataItem) itemView
                    .getTag();

            if (conversation != null) {
                // Adding casts the item to for_.Product, stores it in SelectionCache, sets the
                // flag to 1, records tracker event 17 and subscribes by an integer code. Removing
                // reverses each of these and unsubscribes with a one-element list.
                if (conversation.getInt(resemble.StringCodec.decode("", "")) == 0) {
                    activity.showToast(art.ResUtil.getString(R.string.quote_menu_self_add_suc));
                    military.SelectionCache.getInstance().add((for_.Product) conversation);
                    conversation.putInt(resemble.StringCodec.decode("", ""), 1);
                    idea.Tracker.get().record(resemble.StringCodec.decode("", ""),
                            17);
                    subscriber.subscribe(
                            conversation.getInt(resemble.StringCodec.decode("", "")));
                } else {
                    activity.showToast(art.ResUtil.getString(R.string.quote_menu_self_cancel_suc));
                    military.SelectionCache.getInstance().remove((for_.Product) conversation);
                    conversation.putInt(resemble.StringCodec.decode("", ""), 0);
                    List<Integer> codes = new ArrayList<Integer>();
                    codes.add(conversation.getInt(resemble.StringCodec.decode("", "")));
                    subscriber.unsubscribe(codes);
                }
                // Broadcasts the changed item, then redraws every row so the add/chosen icons show
                // the new flag on the shared DataItem.
                idea.MessageDispatcher.getInstance().dispatch(resemble.StringCodec.decode("", ""), conversation);
                notifyDataSetChanged();
            }
        }

        /**
         * Ignored on a fast repeat click. A row without a DataItem tag shows an error dialog
         * instead.
         */
        public void openDetail() {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            for_.DataItem conversation = (for_.DataItem) itemView
                    .getTag();

            if (conversation == null) {
                showError(resemble.StringCodec.decode(
                        "", ""));
                return;
            }

            // Passes two integer fields, a fixed 0 and the whole current items list to the detail
            // screen.
            anger.Navigator
                    .openQuoteDetail(
                            activity,
                            conversation
                                    .getInt(resemble.StringCodec.decode("", "")),
                            conversation.getInt(resemble.StringCodec.decode("", "")), 0,
                            items);
        }

        public void toggleGroup() {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            for_.DataItem conversation = (for_.DataItem) itemView
                    .getTag();

            if (conversation == null) {
                showError(resemble.StringCodec.decode(
                        "", ""));
                return;
            }

            // Only the grouped tab builds a key from the type. On any other tab the key stays an
            // empty string.
            String key = "";
            if (tab.equals(resemble.StringCodec.decode("", ""))) {
                key = conversation.getInt(resemble.StringCodec.decode("", ""))+ resemble.StringCodec.decode("", "");
            }
            // An existing state is flipped between two decoded values according to whether it
            // contains the marker. A missing state gets a decoded initial value.
            if(groupStates.containsKey(key)){
                if(groupStates.get(key).contains(resemble.StringCodec.decode("", ""))){
                    groupStates.put(key,resemble.StringCodec.decode("", ""));
                }else{
                    groupStates.put(key,resemble.StringCodec.decode("", ""));
                }
            }else{
                groupStates.put(key,resemble.StringCodec.decode("", ""));
            }
            // A full redraw makes bindItem re-read groupStates for every row of the group.
            notifyDataSetChanged();

        }


        @Override
        public void onClick(View v) {
            // Routes a click by view id: the header toggles its group, the item body opens the
            // detail screen, and the add icon toggles the selection.
            if (v.getId() == R.id.ll_product_item_type) {
                toggleGroup();
            }else if(v.getId() == R.id.ll_product_item){
                openDetail();
            }else if(v.getId() == R.id.add_view){
                toggleSelf();
            }
        }
    }

}
