/*
 * Shows trade profit entries in a RecyclerView; refresh reloads the list from the shared
 * OrderStore through its filter and then signals the base adapter. Binding is two-step through
 * shared state: onBindHolder stores the entry in currentItem, and bindHolder reads only that
 * field. So bindHolder must run right after currentItem is set. Each row shows the product name,
 * prices, time, swap, commission, direction, lot and a formatted, colored profit.
 */
package episode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

/*
 * 交易盈亏列表
 * */
public class ProfitAdapter extends regard.BaseRecyclerAdapter {

    /**
     * Holds the entries bound to rows; only refresh fills it, replacing the previous contents.
     */
    public position.DataList items = new position.DataList();
    public Context context;
    /**
     * Set by onBindHolder before each bind and read by bindHolder; afterwards it still holds the
     * last bound entry.
     */
    public model.DataItem currentItem;

    public ProfitAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
    }

    public model.DataItem getItem(int position) {
        // Returns null for out-of-range positions and for null entries alike.
        if (position >= 0 && position < items.size() && items != null && items.get(position) != null) {
            return items.get(position);
        } else {
            return null;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View holder, int viewType) {
        return new ProfitHolder(holder);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
				currentItem = getItem(position);
        ProfitHolder profitHolder = (ProfitHolder) holder;
        // A null entry skips binding entirely, leaving the row's views unchanged.
        if (null != currentItem) {
            bindHolder(profitHolder);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_profit;
    }

    @Override
    public void refresh() {
        // Replaces the contents with the store's filtered orders instead of appending to them.
        items.clear();
        items.addAll(glance.OrderStore.getInstance().filter(glance.OrderStore.getInstance().orderList, 2));
        notifyRefreshed();
    }

    public final void bindHolder(ProfitHolder profitHolder) {
        profitHolder.productNameText.setText(glance.OrderStore.getInstance().getProductName(currentItem));
        profitHolder.openPriceText.setText("" + currentItem.getString(resemble.StringDecoder.decode("", "")));
        profitHolder.closePriceText.setText("" + currentItem.getString(resemble.StringDecoder.decode("", "")));
        // The numeric time field is turned into display text by the shared TimeFormatter.
        profitHolder.timeText.setText(persuade.TimeFormatter.getInstance().format(currentItem.getNumber(resemble.StringDecoder.decode("", ""))));
        profitHolder.swapText.setText(currentItem.getString(resemble.StringDecoder.decode("", "")));
        profitHolder.commissionText.setText(currentItem.getString(resemble.StringDecoder.decode("", "")));
				refreshLayout.finishRefresh();
        // Exactly 1 shows the buy label; any other value, including 0, shows the sell label.
        if (currentItem.getNumber(resemble.StringDecoder.decode("", "")) == 1) {
            profitHolder.lotTypeText.setText(art.ResUtils.getString(R.string.order_trade_type_buy));
        } else {
            profitHolder.lotTypeText.setText(art.ResUtils.getString(R.string.order_trade_type_sale));
        }
        profitHolder.lotText.setText(currentItem.getString(resemble.StringDecoder.decode("", "")));
        profitHolder.profitText.setText(profile.ProfitFormatter.format(currentItem.getString(resemble.StringDecoder.decode("", "")), currentItem.getNumber(resemble.StringDecoder.decode("", ""))));
        // The color is chosen separately by the shared ProfitColorizer from a numeric field, after
        // the profit text has been formatted.
        photo.ProfitColorizer.getInstance().applyProfitColor(profitHolder.profitText, currentItem.getNumber(resemble.StringDecoder.decode("", "")));
    }

    /**
     * Looks up the row's nine text views once, so each bind only sets text.
     */
    public class ProfitHolder extends RecyclerView.ViewHolder {

        public TextView swapText;
        public TextView timeText;
        public TextView productNameText;
        public TextView openPriceText;
        public TextView closePriceText;
        public TextView profitText;
        public TextView commissionText;
        public TextView lotText;
        public TextView lotTypeText;
        public ProfitHolder(View itemView) {
            super(itemView);

            productNameText = itemView.findViewById(R.id.trade_prd_name);
            timeText = itemView.findViewById(R.id.trade_time);
            lotText = itemView.findViewById(R.id.lotV);
            lotTypeText = itemView.findViewById(R.id.lotV_type);
            openPriceText = itemView.findViewById(R.id.trade_open_price);
            closePriceText = itemView.findViewById(R.id.trade_close_price);
            profitText = itemView.findViewById(R.id.trade_profit);
            commissionText = itemView.findViewById(R.id.trade_Commission);
            swapText = itemView.findViewById(R.id.trade_swap);
        }

    }
}
