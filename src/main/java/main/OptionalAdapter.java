/*
 * Backs a RecyclerView of products loaded from the ItemStore singleton, showing a name, a sub-text
 * and a checkbox icon for each row. Each product carries its own boolean flag, which the row
 * checkbox or setAllChecked changes and countChecked tallies for the SelectionListener. Rows are
 * reordered by dragging the sort handle (the drag starts through the OnStartDragListener, then
 * onItemMove shifts the list) or pinned to the top, and both write the new order back through
 * persist. collectSelected takes flagged items out of the list and records their int ids, while
 * resetItem appends one back unflagged.
 */
package main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import preparation.only.simply.minor.IconImageView;

/**
 *
 * 功能描述:列表 adapter 适配器
 */

public class OptionalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements flavor.ItemMoveListener {
    /**
     * The constructor casts the given Activity to BaseActivity, so passing any other kind of
     * activity throws ClassCastException.
     */
    public conflict.BaseActivity host;
    public SelectionListener listener;
    public final escape.OnStartDragListener callback;

    /**
     * initChecked fills this with false for each index, but rows draw their checkbox from the
     * product's own flag.
     */
    public HashMap<Integer, Boolean> checkedMap;
    public LayoutInflater inflater = null;
    public position.ProductList dataSource;
    /**
     * 选中商品
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    /**
     * Loads the store's items on the calling thread, then clears every item's flag so all rows
     * start unchecked.
     */
    public OptionalAdapter(Activity context, final escape.OnStartDragListener callback) {
        super();
        this.host = (conflict.BaseActivity) context;
        this.inflater = context.getLayoutInflater();
        this.callback = callback;
        checkedMap = new HashMap<>();
        dataSource = new position.ProductList();
        dataSource.addAll(glance.ItemStore.getInstance().loadItems());
        initChecked();
    }


    /**
     * 列表项 ViewHolder
     */
    public class ItemHolder extends RecyclerView.ViewHolder{

        public IconImageView checkbox;
        public TextView productName;
        public TextView productSubName;
        public TextView productStates;

        public ImageView editSort;
        public ImageView toTop;


        /**
         * Looks up the row views once per holder. The checkbox handler finds its product through
         * the itemView tag that onBindViewHolder sets.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            checkbox = (IconImageView) itemView.findViewById(R.id.checkbox);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            productSubName = (TextView) itemView.findViewById(R.id.product_sub_name);
            productStates = (TextView) itemView.findViewById(R.id.product_states);
            editSort = (ImageView) itemView.findViewById(R.id.editsort);
            toTop = (ImageView) itemView.findViewById(R.id.to_top);

            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });

        }

        /**
         * Flips the bound product's flag, reports the new checked total, then rebinds every row so
         * the icon matches the flag. The tag is set only when the store returns a display name,
         * and setListener must already have been called, because listener is used without a null
         * check.
         */
        public void toggle(){
            for_.Product model = (for_.Product) itemView.getTag();
            //当选中状态时，点击反选做个标记
            if(model.getBoolean(resemble.StringCodec.decode("", ""))){
                model.put(resemble.StringCodec.decode("", ""), false);
                listener.onSelectedCountChanged(countChecked());
            }else{
                model.put(resemble.StringCodec.decode("", ""), true);
                listener.onSelectedCountChanged(countChecked());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 初始化选中状态
     */
    public final void initChecked() {
        // A null or empty list leaves both the flags and checkedMap untouched.
        if (dataSource != null && dataSource.size() > 0) {
            int count = dataSource.size();
            for (int i = 0; i < count; i++) {
                for_.Product model = dataSource.get(i);
                model.put(resemble.StringCodec.decode("", ""), false);
                checkedMap.put(i, false);
            }
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.optional_item_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder viewHolder = (ItemHolder) holder;
        for_.Product model = getModel(position);
        if (model != null) {
            String name = glance.ItemStore.getInstance().displayName(model);
            if (name != null) {
                viewHolder.itemView.setTag(model);
                viewHolder.productName.setText(name);
                viewHolder.productSubName.setText(model.getString(resemble.StringCodec.decode("", "")));
            }
        }

        // Listeners are set again on every bind because recycled holders move between positions. A
        // drag starts only on ACTION_DOWN and only when ClickGuard allows it. Returning false
        // leaves the touch unconsumed.
        viewHolder.editSort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (whether.ClickGuard.canClick()) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        callback.onStartDrag(viewHolder);
                    }
                }

                return false;
            }
        });

        viewHolder.toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!whether.ClickGuard.canClick()) {
                    return;
                }
                // getAdapterPosition gives the row's current index even after moves that did not
                // rebind it. For example, pinning index 3 puts it at 0 and shifts the old rows 0
                // to 2 down to 1 to 3.
                for_.Product bean = dataSource.getList().remove(viewHolder.getAdapterPosition());
                dataSource.insert(0, bean);
                persist(false);
                notifyDataSetChanged();
            }
        });

        if (model != null) {
            // The icon is set on every bind because a recycled holder keeps the image from its
            // last row.
            if (model.getBoolean(resemble.StringCodec.decode("", ""))) {
                viewHolder.checkbox.setImageResource(R.mipmap.theme_choose);
            } else {
                viewHolder.checkbox.setImageResource(R.mipmap.kg_unchoose);
            }
        }
    }

    /**
     * 通过下标获取模型
     * @param position 下标
     * @return {@link for_.Product}
     */
    public for_.Product getModel(int position) {
        // Out-of-range or negative positions return null instead of throwing.
        if (dataSource != null && position >= 0 && position < dataSource.size()) {
            return dataSource.get(position);
        }
        return null;
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // Unlike the constructor, this does not call initChecked, so the flags are whatever the
        // reloaded items carry.
        dataSource.clear();
        dataSource.addAll(glance.ItemStore.getInstance().loadItems());
        notifyDataSetChanged();

    }

    /**
     * Sets every flag and redraws, but does not notify the SelectionListener.
     */
    public void setAllChecked(boolean isChecked)
    {
        int count = dataSource.size();
        for (int i = 0; i < count; i++) {
            for_.Product model = dataSource.get(i);
            model.put(resemble.StringCodec.decode("", ""), isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Rescans all items on each call. For example, five items with two flagged give 2, and an
     * empty or null list gives 0.
     */
    public int countChecked(){
        int count = 0;
        if (dataSource != null && dataSource.size() > 0) {
            count = dataSource.size();
            int checkedCount = 0;
            for (int i = 0; i < count; i++) {
                for_.Product model = getModel(i);
                if(model.getBoolean(resemble.StringCodec.decode("", "")))
                {
                    checkedCount ++;
                }
            }
            return checkedCount;
        }else{
            return 0;
        }
    }


    /**
     * Ignores invalid positions. The range update rebinds the rows that shifted up, so their
     * captured positions refresh. For example, removing index 2 from six items rebinds positions 2
     * to 4.
     */
    public void removeAt(int position) {
        if (position < 0 || position >= dataSource.size())
            return;
        dataSource.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, (dataSource.size() - position));

    }

    /**
     * Removes only the first product whose int field equals id. The loop stops right after, so the
     * shrinking count is never read again.
     */
    public void removeById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            for_.Product model = getModel(i);
            if (model == null)
                continue;
            if (model.getInt(resemble.StringCodec.decode("", "")) == id) {
                removeAt(i);
                break;
            }
        }
    }

    /**
     * Removes through the iterator so that removing items during the walk does not throw
     * ConcurrentModificationException. This method only appends to selectedPositions, so ids pile
     * up across calls.
     */
    public void collectSelected() {
        if (dataSource != null && dataSource.size() > 0) {
            Iterator<for_.Product> iterator = dataSource.getList().iterator();
            while (iterator.hasNext()) {
                for_.Product model = iterator.next();
                if (model == null)
                    continue;
                if (model.getBoolean(resemble.StringCodec.decode("", ""))) {
                    selectedPositions.add(model.getInt(resemble.StringCodec.decode("", "")));
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }
    /**
     * Clears the flag and appends the product at the end of the list.
     */
    public void resetItem(for_.Product model){
        model.put(resemble.StringCodec.decode("", ""), false);
        dataSource.add(model);
        notifyDataSetChanged();
    }



    /**
     * Moves the item one adjacent swap at a time so the rows between keep their order. For
     * example, moving 1 to 4 swaps (1,2), (2,3), (3,4). The order is saved after every call.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(dataSource.getList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(dataSource.getList(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        persist(false);
    }
    @Override
    public long getItemId(int position) {
        // The id is the current index, so it changes whenever items move.
        return position;
    }

    public void persist(boolean isOnline) {
        glance.ItemStore.getInstance().save(dataSource,isOnline);
    }

    /**
     * 选中数量变化回调
     */
    public interface SelectionListener{
        /**
         * Receives the number of flagged items after a checkbox toggle.
         */
        void onSelectedCountChanged(int count);
    }

    public void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }
}
