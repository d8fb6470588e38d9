/*
 * A RecyclerView adapter that lists product quotes and lets the user add or remove each one from a
 * shared selection. loadData fetches a category on a thread pool, then groups or sorts it, and
 * posts the result to the main thread, where it replaces items and refreshes either every row or
 * row by row. Each bound row view carries its data item as its plain tag and its holder under the
 * ll_product_item tag key, so updateItemView and bindView can rebind an on-screen row directly.
 * When listType equals one particular value, rows are grouped by an integer type, with a header on
 * the first row of each group and a collapse state per group held in expandStates. The holder's
 * click handlers toggle those states, open a detail screen or change the selection cache.
 */
package retire;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.ConfigStore;
import anger.UserSettings;

import hyh.ph.bn.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import preparation.only.simply.minor.IconImageView;

import shell.mirror.bite.measurement.TintLinearLayout;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteSelfAddAdapter extends RecyclerView.Adapter {

    public final String TAG = resemble.StringDecoder.decode("","");
    /**
     * Only its currently attached children are scanned by updateVisibleItem and updateItem;
     * off-screen rows are not reached this way.
     */
    public RecyclerView recyclerView;
    /**
     * Backs every row; it is replaced as a whole inside the main-thread Runnable of loadData,
     * never edited in place here.
     */
    public position.ProductList items;
    public conflict.BaseActivity activity;
    public LayoutInflater inflater;
    /**
     * The category list as returned by listCategory in the last loadData run; items is built from
     * it rather than being the same object.
     */
    public position.ProductList sourceList;
    /**
     * The category key passed to listCategory; equality with one particular value also switches on
     * the grouped layout in bindData and the group key in onTypeClick.
     */
    public String listType;
    /**
     * True only while the payload overload of onBindViewHolder runs; loadData skips its refresh
     * while it is set.
     */
    public boolean isBinding = false;

    /**
     * Maps a group key (the type integer plus a suffix) to a state string; bindData expands a
     * group when that string contains a marker. A concurrent map is used because it is read during
     * binding and written by clicks.
     */
    public ConcurrentHashMap<String,String> expandStates;
    /**
     * The context must be a conflict.BaseActivity, or the cast throws ClassCastException; items
     * starts empty, so getItemCount is 0 until loadData posts.
     */
    public QuoteSelfAddAdapter(RecyclerView mRecyclerView,String mMutable,Context context) {
        this.recyclerView = mRecyclerView;
        listType = mMutable;
        this.activity = (conflict.BaseActivity)context;
        inflater = LayoutInflater.from(context);
        items = new position.ProductList();
        expandStates = new ConcurrentHashMap<String,String>();
    }

    /**
     * Returns true only if layout's tag is a DataItem with the same key string as infoEntity, in
     * which case that row is rebound in place with infoEntity.
     */
    public boolean updateItemView(View layout, for_.DataItem infoEntity) {
        if (layout != null && layout.getTag() != null
                && layout.getTag() instanceof for_.DataItem) {
            for_.DataItem data = (for_.DataItem) layout.getTag();
            if (!data.getString(resemble.StringDecoder.decode("","")).equals(infoEntity.getString(resemble.StringDecoder.decode("","")))) {
                return false;
            }

            bindView(layout,infoEntity);
            return true;
        }
        return false;
    }

    /**
     * Stops at the first attached child that accepts the item; false means the item is not on
     * screen.
     */
    public final boolean updateVisibleItem(for_.DataItem infoEntity) {

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View layout = recyclerView.getChildAt(i);
            boolean jump = updateItemView(layout,
                    infoEntity);

            if (jump) {
                return jump;
            }

        }

        return false;
    }

    /**
     * With fewer than two attached children it falls back to a full notifyDataSetChanged and
     * returns true. Otherwise each item is tried against the visible rows, and any item not on
     * screen gets notifyItemChanged with itself as payload, which reaches the payload overload of
     * onBindViewHolder. Example: 3 rows attached and 10 items, where items 0 to 2 are on screen:
     * those three are rebound directly and items 3 to 9 are each notified. This path returns
     * false.
     */
    public final boolean refreshVisibleItems() {
        if (recyclerView.getChildCount() < 2) {
            notifyDataSetChanged();
            return true;
        }

        for (int i = 0; i < items.size(); i++) {

            for_.DataItem info = items.get(i);
            boolean jump = updateVisibleItem(info);

            if (!jump) {
                notifyItemChanged(i, info);
            }
        }

        return false;
    }

    /**
     * Returns null for an index below 0 or at least items.size(), and for a null element.
     */
    public for_.DataItem getItem(int location) {

        if (location < 0 || location >= items.size()) {
            return null;
        }
        if (items == null || items.get(location) == null) {
            return null;
        }

        return items.get(location);
    }

    /**
     * mAddType drives the sort, and mIsGlobal chooses a full refresh over refreshVisibleItems.
     * mInfoList and mLoadientLayout swap visibility for the empty state; when mInfoList is
     * non-null, mLoadientLayout must be non-null too.
     */
    public void loadData(final int mAddType, final boolean mIsGlobal, final Handler mMainThread, final QuoteRecyclerView mInfoList, final View mLoadientLayout) {
        file.ThreadPool.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // sourceList is written on the worker thread, not the main thread.
                        sourceList = glance.ProductManager.getInstance().listCategory(listType);
                        position.ProductList infoList = new position.ProductList();
                        // Sorting and grouping below act on this new list object, not on the
                        // sourceList object itself.
                        infoList.addAll(sourceList);

                        // The grouped list type is reordered by groupByType, which returns a list
                        // that replaces infoList; other types are sorted in place using mAddType.
                        if (listType.equals(resemble.StringDecoder.decode("",""))){
                            infoList = glance.ProductManager.getInstance().groupByType(infoList);
                        }else{
                            glance.ProductManager.getInstance().sort(infoList,mAddType);
                        }
                        final position.ProductList mNewList = infoList;
                        //添加数据到界面
                        mMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                // items is swapped only on the main thread, so adapter callbacks
                                // never see a list that is still being built.
                                items = mNewList;
                                // While a payload bind is in progress, the new items are kept but
                                // no refresh is issued.
                                if (!isBinding) {

                                    if (mIsGlobal) {
                                        notifyDataSetChanged();
                                    } else {
                                        refreshVisibleItems();
                                    }
                                }
                                if (mInfoList != null) {

                                    // Visibility flips only when it differs from the wanted state.
                                    // Example: a load with 0 items while the list is VISIBLE hides
                                    // the list and shows the loading layout, and a later load with
                                    // items reverses that once.
                                    if (getItemCount() < 1) {
                                        if (mInfoList.getVisibility() == View.VISIBLE) {
                                            mInfoList.setVisibility(View.GONE);
                                            mLoadientLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (mInfoList.getVisibility() == View.GONE) {
                                            mInfoList.setVisibility(View.VISIBLE);
                                            mLoadientLayout.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            }
                        });
                    }
                });
    }

    /**
     * Same scan as updateVisibleItem, without reporting whether a row matched.
     */
    public void updateItem(for_.DataItem mInfoEntity){
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View layout = recyclerView.getChildAt(i);
            boolean jump = updateItemView(layout,
                    mInfoEntity);

            if (jump) {
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView =inflater.inflate(R.layout.list_item_quote_self_add_new,parent, false);
        QuoteViewHolder holder = new QuoteViewHolder(itemView);
        return holder;
    }

    /**
     * Placeholder look: texts are reset, price and percent revert to the theme's normal color, and
     * the states, type and add views are hidden.
     */
    public final void bindEmpty(QuoteViewHolder holder) {
        holder.nameView.setText(resemble.StringDecoder.decode("",""));
        holder.subNameView.setText(resemble.StringDecoder.decode("",""));

        holder.statesView.setVisibility(View.INVISIBLE);
        holder.typeView.setVisibility(View.INVISIBLE);
        holder.addView.setVisibility(View.GONE);
        holder.percentView.setText(resemble.StringDecoder.decode("",""));
        holder.percentView.setTextColor(
                photo.ColorTheme.getInstance().normalColor);

        holder.priceView.setText(resemble.StringDecoder.decode("",""));
        holder.priceView.setTextColor(
                photo.ColorTheme.getInstance().normalColor);

    }

    /**
     * Shows a dialog with an empty title and the message stored under key data in the config tips.
     */
    public final void showTip(String data){
        slide.MessageDialog.create(activity, "",
                ConfigStore.getInstance().getTips().optString(data)).show();
    }

    public void bindData(QuoteViewHolder holder, for_.DataItem mInformation) {
        holder.nameView.setText(glance.ProductManager.getInstance().getProductName(mInformation));
        holder.subNameView.setText(art.ResUtils.format(R.string.quote_title_spread,
                mInformation.getString(resemble.StringDecoder.decode("","")),
                mInformation.getString(resemble.StringDecoder.decode(""
                        ,""))));

        // Subtitle mode 0 shows a single field; any other mode formats two fields with
        // quote_title_spread, replacing the text set just above.
        if(UserSettings.getInstance().getSubtitleMode() == 0){
            holder.subNameView.setText(mInformation.getString(resemble.StringDecoder.decode("","")));
        }else{
            holder.subNameView.setText(art.ResUtils.format(R.string.quote_title_spread,
                    mInformation.getString(resemble.StringDecoder.decode("","")),
                    mInformation.getString(resemble.StringDecoder.decode("","")))
            );

        }
        if(listType.equals(resemble.StringDecoder.decode("",""))){
            if(mInformation.getInt(resemble.StringDecoder.decode("","")) == 3|| mInformation.getInt(resemble.StringDecoder.decode("","")) == 3){
                holder.typeView.setSelected(true);
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText(art.ResUtils.getString(R.string.quote_type_reference));
            }else{
                holder.typeView.setVisibility(View.INVISIBLE);
            }
        }

        holder.typeView.setVisibility(View.INVISIBLE);

        // buttam is the sign argument for getTrendColor, derived from the value's prefix as the
        // comment below states; it defaults to 0.
        int buttam = 0;
        //按数值前缀取 -1、1 或 0
        if (mInformation.getString(resemble.StringDecoder.decode("","")).startsWith(resemble.StringDecoder.decode("",""))) {
            buttam = -1;
        } else if (mInformation.getString(
                resemble.StringDecoder.decode("","")).startsWith(resemble.StringDecoder.decode
                ("",""))) {
            buttam = 1;
        }
        // The percent text is the raw field with a suffix appended, so no number parsing happens
        // here.
        holder.percentView.setText(mInformation
                .getString(resemble.StringDecoder.decode("",""))+resemble.StringDecoder.decode("",""));
        holder.percentView.setTextColor(
                photo.ColorTheme.getInstance().getTrendColor(buttam));

        holder.priceView.setText(mInformation.getString(resemble.StringDecoder.decode("","")));
        // Unlike the percent color, the price color passes an integer field straight to
        // getTrendColor instead of a sign taken from a prefix.
        holder.priceView.setTextColor(
                photo.ColorTheme.getInstance().getTrendColor(mInformation.getInt(resemble.StringDecoder.decode("",
                        "")))
        );
        // A flag value of 1 shows the chosen icon and any other value the add icon; onAddClick
        // flips this flag between 0 and 1.
        if(mInformation.getInt(resemble.StringDecoder.decode("","")) == 1){
            holder.addView.setImageResource(R.mipmap.theme_choose);
        }else{
            holder.addView.setImageResource(R.mipmap.dk_editadd);
        }

        if(listType.equals(resemble.StringDecoder.decode("",""))){
            int type = mInformation.getInt(resemble.StringDecoder.decode("",""));

            // Default state used when the group has no entry in expandStates yet.
            String index = resemble.StringDecoder.decode("","");
            if (expandStates.containsKey(type+resemble.StringDecoder.decode(""
                    ,""))) {
                index = expandStates.get(type+
                        resemble.StringDecoder.decode("",""));
            }

            //分组标题只在每组第一项显示
            if (holder.getAdapterPosition() == 0) {
                // Position 0 always shows a header and no divider; type 1 uses the
                // quote_title_stock_usd string and any other type quote_title_stock_hkd.
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.topDivider.setVisibility(View.GONE);
                if (type == 1) {
                    holder.typeTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_usd));
                } else {
                    holder.typeTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_hkd));
                }
            } else {
                // Compares with the previous row's type, so headers are correct only when equal
                // types are contiguous, as groupByType arranges. Example: types 1,1,2 give a
                // header at row 0, none at row 1, and a header with a divider at row 2.
                for_.DataItem last = getItem(holder.getAdapterPosition() - 1);
                if (last.getInt(resemble.StringDecoder.decode("","")) == type) {
                    holder.typeLayout.setVisibility(View.GONE);
                    holder.topDivider.setVisibility(View.GONE);
                } else {
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    holder.topDivider.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        holder.typeTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_usd));
                    } else {
                        holder.typeTitleView.setText(art.ResUtils.getString(R.string.quote_title_stock_hkd));
                    }
                }

            }
            // A collapsed group hides only the row body and keeps the header, so the group can be
            // reopened by tapping it.
            if (index.contains(resemble.StringDecoder.decode("",""))) {
                holder.itemLayout.setVisibility(View.VISIBLE);

                holder.typeArrow.setImageResource(R.mipmap.jku_small_developup);
            } else {
                holder.itemLayout.setVisibility(View.GONE);

                holder.typeArrow.setImageResource(R.mipmap.jku_small_developdown);

            }
        }else{

            // Non-grouped lists never show headers or dividers.
            holder.typeLayout.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);

        }
    }

    /**
     * 设定列表项的值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        for_.DataItem mInformation = getItem(position);
        QuoteViewHolder holder = (QuoteViewHolder) viewHolder;
        if (mInformation != null) {

            // The plain tag feeds the click handlers and updateItemView, and the keyed tag lets
            // bindView find this holder from the view alone.
            holder.itemView.setTag(mInformation);
            holder.itemView.setTag(R.id.ll_product_item, holder);
            // When either of two fields equals a placeholder value, the row is drawn as a
            // placeholder showing only a name and the product name.
            if (mInformation.getString(resemble.StringDecoder.decode("",""))
                    .equals(resemble.StringDecoder.decode("",""))
                    || mInformation.getString(resemble.StringDecoder.decode("","")).equals(resemble.StringDecoder.decode("",""))) {

                bindEmpty(holder);

                holder.nameView.setText(mInformation.getString(resemble.StringDecoder.decode("","")));
                holder.subNameView.setText(glance.ProductManager.getInstance().getProductName(mInformation));

            } else {
                // Any exception from bindData is discarded, which can leave the row partly bound.
                try {
                    bindData(holder, mInformation);
                }catch (Exception ignored){

                }
            }
        } else {

            bindEmpty(holder);
        }

    }

    /**
     * The holder comes from the keyed tag, so the layout must have gone through the two-argument
     * onBindViewHolder first; a missing holder makes bindData throw, and that exception is
     * discarded.
     */
    public final void bindView(View layout, for_.DataItem data) {
        QuoteViewHolder holder = (QuoteViewHolder) layout.getTag(R.id.ll_product_item);

        try {
            bindData(holder, data);
        }catch (Exception ignored){

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Set for the duration of this call so loadData does not trigger a refresh from inside a
        // bind.
        isBinding = true;
        if (payloads.isEmpty()) {

            onBindViewHolder(holder, position);
        } else {

            // Only the first payload is used; refreshVisibleItems always sends the item itself as
            // the payload. Only the plain tag is updated here, and the holder tag from the earlier
            // full bind stays in place.
            for_.DataItem data = (for_.DataItem) payloads.get(0);
            QuoteViewHolder holder1 = (QuoteViewHolder) holder;
            if (data != null) {

                holder1.itemView.setTag(data);
                try {
                    bindData(holder1,data);
                }catch (Exception ignored){

                }
            }

        }
        isBinding = false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids follow positions, so an item's id changes whenever the list is reordered or
        // replaced.
        return position;
    }

    /**
     * Each holder registers itself as the click listener for its header, row body and add button,
     * and onClick routes by view id.
     */
    public class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TintLinearLayout itemLayout;
        public TextView percentView;
        public IconImageView addView;

        public TextView nameView;
        public TextView subNameView;
        public TextView statesView;
        public TextView typeView;
        public TextView priceView;
        public RelativeLayout typeLayout;
        public TextView typeTitleView;
        public ImageView typeArrow;
        public View topDivider;
        public QuoteViewHolder(View itemView) {
            super(itemView);
            itemLayout =  itemView.findViewById(R.id.ll_product_item);
            percentView = itemView.findViewById(R.id.percent_view);
            addView =  itemView.findViewById(R.id.add_view);
            nameView =  itemView.findViewById(R.id.product_name);
            subNameView =  itemView.findViewById(R.id.product_sub_name);
            statesView =  itemView.findViewById(R.id.product_states);
            typeView =  itemView.findViewById(R.id.product_type);
            priceView =  itemView.findViewById(R.id.new_price);

            typeTitleView = itemView.findViewById(R.id.tv_product_name_item_type);
            typeLayout = itemView.findViewById(R.id.ll_product_item_type);
            typeArrow = itemView.findViewById(R.id.item_type_arraw);
            topDivider = itemView.findViewById(R.id.top_divide);

            typeLayout.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
            addView.setOnClickListener(this);

            // The number typeface is applied only when one is set; otherwise the layout's font
            // stays.
            if (UserSettings.getInstance().numberTypeface != null) {
                priceView.setTypeface(
                        UserSettings.getInstance().numberTypeface);
                percentView.setTypeface(
                        UserSettings.getInstance().numberTypeface);
            }

        }


        public void onAddClick() {
            // Without a network connection nothing changes except a toast.
            if (!whether.NetworkUtils.isAvailable()) {
                activity.showToast(art.ResUtils.getString(R.string.no_network_error2));
                return;
            }
            for_.DataItem data = (for_.DataItem) itemView.getTag();
            if (data != null) {
                // Flag 0 adds the item to SelectionCache, sets the flag to 1, sends a notification
                // and redraws all rows; the item must be a for_.Product or the cast throws.
                if (data.getInt(resemble.StringDecoder.decode("","")) == 0) {
                    activity.showToast(art.ResUtils.getString(R.string.float_menu_self_add_suc));
                    military.SelectionCache.getInstance().add((for_.Product) data);
                    data.putInt(resemble.StringDecoder.decode("",""), 1);
                    idea.Notifier.getInstance().send(resemble.StringDecoder.decode("","")
                    ,""
                    );

                    notifyDataSetChanged();

                } else {
                    // Removal is allowed only while the cache holds more than one entry, so at
                    // least one selection remains. Example: with cache size 1, tapping a selected
                    // item only shows the float_menu_self_delete toast.
                    if (military.SelectionCache.getInstance().size() > 1) {
                        activity.showToast(art.ResUtils.getString(R.string.float_menu_self_cancel_suc));
                        military.SelectionCache.getInstance().remove((for_.Product) data);
                        data.putInt(resemble.StringDecoder.decode("",""), 0);

                        idea.Notifier.getInstance().send(resemble.StringDecoder.decode("","")
                                ,""
                                );

                        notifyDataSetChanged();
                    } else {
                        activity.showToast(art.ResUtils.getString(R.string.float_menu_self_delete));
                    }
                }
            }
        }

        public void onItemClick() {
            //单击进入详情界面
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            // A null tag means the row was never bound with data, so a tip is shown instead of
            // navigating.
            for_.DataItem data = (for_.DataItem) itemView.getTag();
            if (data == null) {
                showTip(resemble.StringDecoder.decode("",""));
                return;
            }
            // Opens the detail screen with two integer fields of the item, 0, and the whole
            // current items list.
            anger.Navigator.openQuoteDetail(activity,data.getInt(resemble.StringDecoder.decode("",""))
                    ,data.getInt(resemble.StringDecoder.decode("","")),0,items);

        }

        public void onTypeClick() {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            for_.DataItem data = (for_.DataItem) itemView.getTag();
            if (data == null) {
                showTip(resemble.StringDecoder.decode("",""));
                return;
            }

            // Outside the grouped list type the key stays empty, so every row toggles one shared
            // entry.
            String type = "";
            if(listType.equals(resemble.StringDecoder.decode("",""))){
                type = data.getInt(resemble.StringDecoder.decode("",""))+resemble.StringDecoder.decode("",
                        "");
            }

            //切换该分组的展开状态
            if (expandStates.containsKey(type)) {
                if (expandStates.get(type).contains(resemble.StringDecoder.decode("",""))) {
                    // The first tap on a group stores an initial state, and later taps alternate
                    // between two state strings that bindData tests by containment. The key has to
                    // be built the same way as in bindData for the toggle to change what is shown.
                    expandStates.put(type,resemble.StringDecoder.decode("",""));
                } else {
                    expandStates.put(type,resemble.StringDecoder.decode("","")
                    );
                }
            } else {
                expandStates.put(type,resemble.StringDecoder.decode("",""));
            }
            // A full refresh is needed because collapsing changes every row of the group, not just
            // this one.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_product_item_type) {
                onTypeClick();
            } else if (v.getId() == R.id.ll_product_item) {
                onItemClick();
            } else if (v.getId() == R.id.add_view) {
                onAddClick();
            }
        }

    }

}
