/*
 * Recycler adapter over the positions that PositionRepository returns for one group id and type
 * id. The constructor and reload both refill the local list from a fresh query and then call the
 * base adapter's refreshView. Each row shows a prefixed item value as the subtitle and the
 * repository's product name as the title. A click on a row's content view looks up the item by the
 * position stored in the row's tag and passes it to the listener.
 */
package file;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import for_.DataModel;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class PositionIdListAdapter extends regard.BaseRecyclerAdapter {
    public position.ItemList positions;
    public String prefix = resemble.StringDecoder.decode("", "");

    public int groupId;
    public int typeId;

    public approach.OnItemSelectedListener listener;

    @Override
    public void reload() {
        // Clearing before addAll keeps the list in step with the repository instead of appending
        // duplicates. The same list object is kept throughout.
        positions.clear();
        positions.addAll(glance.PositionRepository.getInstance().getPositions(groupId,typeId));
        refreshView();
    }

    public PositionIdListAdapter(Context context, RecyclerView recyclerView, int groupId, int typeId, approach.OnItemSelectedListener listener) {
        super(context, recyclerView);
        this.groupId = groupId;
        this.typeId = typeId;
        this.listener = listener;
        // The list is filled before refreshView, so the first render already sees the query
        // results.
        positions = new position.ItemList();
        positions.addAll(glance.PositionRepository.getInstance().getPositions(groupId,typeId));
        refreshView();
    }

    @Override
    public void bindPayloads(RecyclerView.ViewHolder holder, List payloads) {
        DataModel order = (DataModel) payloads.get(0);
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        DataModel item = getItem(position);
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        // The tag stores the bind-time position, and onItemClick reads it back to find the item.
        viewHolder.itemView.setTag(position);
        if (item != null) {
            // The subtitle is a fixed string followed by the item's value for one key. A null item
            // leaves both texts as the recycled view had them.
            viewHolder.subtitleView.setText(resemble.StringDecoder.decode("", "") + item.getValue(resemble.StringDecoder.decode("", "")));
            viewHolder.titleView.setText(glance.PositionRepository.getInstance().getProductName(item));
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new PositionViewHolder(view);
    }

    @Override
    public void updateItem(int position) {
        super.updateItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_position_id_list;
    }

    @Override
    public void updateItems(ArrayList<Integer> positions) {
        super.updateItems(positions);
    }

    @Override
    public int getItemCount() {
        return positions != null ? positions.size() : 0;
    }

    /**
     * Returns null for an index outside the list or for a null entry, so callers only need a null
     * check.
     */
    public DataModel getItem(int position) {
        return (position >= 0 && position < positions.size() && positions != null && positions.get(position) != null) ? positions.get(position) : null;
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public View contentView;

        public PositionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.pro_name_view);
            subtitleView = (TextView) itemView.findViewById(R.id.trade_order_id);
            contentView = itemView.findViewById(R.id.rl_content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            //避免重复点击
            if (sudden.ClickUtils.isFastClick()) {
                return;
            }
            // If the item is null or no listener is set, the tap does nothing.
            int position = (int) itemView.getTag();
            DataModel item = getItem(position);
            if (item != null && listener != null) {
                listener.onItemSelected(position, item);
            }
        }
    }
}
