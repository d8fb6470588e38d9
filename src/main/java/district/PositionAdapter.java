/*
 * Shows the open position records for one category and type in a RecyclerView. Each row gives an
 * order id, a buy or sell label in its theme colour, a quantity and an open price. Records are
 * copied from the OrderStore singleton into positions when the adapter is built and again on
 * refresh. The order update callbacks find rows by an int field of each record and pass that
 * record to notifyItemChanged as a payload. A payload bind then redraws only the trade fields,
 * while a full onBindHolder also sets the id text.
 */
package district;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class PositionAdapter extends regard.BaseRecyclerAdapter {
    public String placeholder = resemble.StringDecoder.decode("", "");
    /**
     * The rows shown, in the order OrderStore returns them; every index into this list is an
     * adapter position.
     */
    public position.RecordList positions;
    public int categoryId;
    public int typeId;
    public Context context;

    public boolean flag;

    public PositionAdapter(Context context, RecyclerView rvProductList, int categoryId, int typeId, boolean flag) {
        super(context, rvProductList);
        this.categoryId = categoryId;
        this.typeId = typeId;
        this.flag = flag;
        positions = new position.RecordList();
        this.context = context;
        // The records are loaded before notifyListChanged, so the first layout already sees them.
        positions.addAll(glance.OrderStore.getInstance().getRecords(categoryId, typeId));
        notifyListChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_position_onkey_close;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(View view, int viewType) {
        return new PositionViewHolder(view);
    }

    @Override
    public void onBindHolder(final RecyclerView.ViewHolder holder, final int position) {
        for_.DataRecord item = getItem(position);
        PositionViewHolder phv = (PositionViewHolder) holder;
        holder.itemView.setTag(position);
        if (item != null) {
            // The id text is set only on a full bind, and payload binds leave it as it was.
            phv.orderIdText.setText(resemble.StringDecoder.decode("", "") + item.getInt(resemble.StringDecoder.decode("", "")));
            bindItem(phv, item);
        }
    }

    @Override
    public void onBindPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is read. It is the record that the update methods pass to
        // notifyItemChanged, and a null entry skips the redraw.
        for_.DataRecord item = (for_.DataRecord) payloads.get(0);
        PositionViewHolder vh = (PositionViewHolder) holder;
        if (item != null) {
            bindItem(vh, item);
        }
    }

    @Override
    public int getItemCount() {
        if (positions != null) {
            return positions.size();
        }
        return 0;
    }

    @Override
    public void onOrderUpdated(int itemPosition) {
        super.onOrderUpdated(itemPosition);
        // While the base adapter's updatesPaused is set, the notification is dropped here.
        if (updatesPaused) {
            return;
        }
        // Refresh only the first row whose id matches
        int count = positions.size();
        for (int i = 0; i < count; i++) {
            if (positions.get(i).getInt(resemble.StringDecoder.decode("", "")) == itemPosition) {
                notifyItemChanged(i, positions.get(i));
                break;
            }
        }
    }

    public for_.DataRecord getItem(int position) {
        // A position outside the list gives null, so onBindHolder skips the row instead of
        // throwing.
        if (position < 0 || position >= positions.size()) {
            return null;
        }
        if (positions == null || positions.get(position) == null) {
            return null;
        }
        return positions.get(position);
    }

    @Override
    public void onOrdersUpdated(ArrayList<Integer> ids) {
        super.onOrdersUpdated(ids);
        if (updatesPaused) {
            return;
        }
        // Unlike onOrderUpdated, every row that matches any id is notified, and an id listed twice
        // notifies its row twice. The scan costs rows times ids checks: for example, 50 rows and 4
        // ids make 200 comparisons.
        if (ids != null && ids.size() > 0) {
            int count = positions.size();
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < ids.size(); j++) {
                    if (positions.get(i).getInt(resemble.StringDecoder.decode("", "")) == (int) ids.get(j)) {
                        notifyItemChanged(i, positions.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Clearing and reloading keeps the same list object that getItem and the update loops
        // read.
        positions.clear();
        positions.addAll(glance.OrderStore.getInstance().getRecords(categoryId, typeId));
        notifyListChanged();
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {
        public TextView openPriceText;
        public TextView orderIdText;
        public View contentView;
        public TextView typeText, numText;
        public View divider;

        public PositionViewHolder(View itemView) {
            super(itemView);
            openPriceText = (TextView) itemView.findViewById(R.id.trade_open_price);
            orderIdText = (TextView) itemView.findViewById(R.id.trade_order_id);

            contentView = itemView.findViewById(R.id.rl_content);
            typeText = (TextView) itemView.findViewById(R.id.tv_trade_type);
            numText = (TextView) itemView.findViewById(R.id.tv_trade_num);
            divider = itemView.findViewById(R.id.divide);
            // The number typeface is applied only when AppSettings holds one; otherwise the
            // layout's font is kept.
            if (AppSettings.getInstance().numberTypeface != null) {
                openPriceText.setTypeface(AppSettings.getInstance().numberTypeface);
                numText.setTypeface(AppSettings.getInstance().numberTypeface);
                orderIdText.setTypeface(AppSettings.getInstance().numberTypeface);
            }
        }

    }

    /**
     * Synchronized on the adapter, so concurrent calls bind one row at a time. It sets only the
     * type label, its colour, the quantity and the open price, which lets payload binds and full
     * binds share it.
     */
    public final synchronized void bindItem(PositionViewHolder tvh, for_.DataRecord record) {
        // Type 1 is a buy, anything else a sell
        if (record.getInt(resemble.StringDecoder.decode("", "")) == 1) {
            tvh.typeText.setText(art.ResUtils.getString(R.string.order_trade_type_buy_sim));
            tvh.typeText.setTextColor(photo.ColorTheme.getInstance().buyColor);
        } else {
            tvh.typeText.setText(art.ResUtils.getString(R.string.order_trade_type_sale_sim));
            tvh.typeText.setTextColor(photo.ColorTheme.getInstance().sellColor);
        }
        tvh.numText.setText(record.getString(resemble.StringDecoder.decode("", "")));
        tvh.openPriceText.setText(record.getString(resemble.StringDecoder.decode("", "")));
    }
}
