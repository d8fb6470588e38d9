/*
 * Lists history records in a RecyclerView, one row per record. Each row shows the direction,
 * product, time, price, lot, position id, stop loss and take profit. The caller's list is held as
 * given, and it is replaced by setItems or extended by addItems; each is followed by a full
 * notifyDataSetChanged. Binding stores the row position in the view's tag. The row click listener
 * reads that tag back, fetches the record through getItem and opens the history detail page unless
 * ClickGuard reports a fast repeated click.
 */
package diversity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;

import criteria.paint.advice.reservation.HistoryRecordResponse;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor, so changes the caller makes to that list appear
     * after the next notify.
     */
    public List<HistoryRecordResponse.DataBeanX.DataBean> items;
    public Context context;
    public String placeholder = resemble.StringDecoder.decode("", "");
    public int lastPosition = 0;

    public HistoryAdapter(Context context, List<HistoryRecordResponse.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public HistoryRecordResponse.DataBeanX.DataBean getItem(int position) {
        // A null list or an out-of-range index gives null rather than an exception;
        // onBindViewHolder and the click handler both return early on null.
        if (items == null || position < 0 || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    public void setItems(List<HistoryRecordResponse.DataBeanX.DataBean> items) {
        // The list is created here so that a null list from the constructor can still be filled.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // The whole contents are replaced, but the list object itself is kept.
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public void addItems(List<HistoryRecordResponse.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // New records are appended at the end, but the entire list is redrawn, not only the new
        // range.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception thrown while binding is caught and ignored, and the row keeps whatever
        // views were already set.
        try {
            HistoryViewHolder tvh = (HistoryViewHolder) holder;
            // The tag is set before the null check, so the click listener can read a position for
            // every bound row.
            tvh.itemView.setTag(position);
            HistoryRecordResponse.DataBeanX.DataBean item = getItem(position);
            if (item == null) {
                return;
            }
            // The color scheme setting decides whether buys are shown green or red
            if (item.getDirection().equals(resemble.StringDecoder.decode("", ""))) {
                // Both branches swap the same two colour resources. When the direction matches and
                // the scheme matches, the trade type and direction use color_3EB87D. The other
                // direction with that scheme uses color_FB2E3B, and any other scheme reverses
                // both.
                if (AppSettings.getInstance().getColorScheme().equals(resemble.StringDecoder.decode("", ""))) {
                    tvh.tradeTypeText.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                    tvh.directionText.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                } else {
                    tvh.tradeTypeText.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                    tvh.directionText.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                }
                tvh.directionText.setText(art.ResUtils.getString(R.string.quote_title_buy_new));
            } else {
                if (AppSettings.getInstance().getColorScheme().equals(resemble.StringDecoder.decode("", ""))) {
                    tvh.tradeTypeText.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                    tvh.directionText.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                } else {
                    tvh.tradeTypeText.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                    tvh.directionText.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                }
                tvh.directionText.setText(art.ResUtils.getString(R.string.quote_title_sell_new));
            }
            // The product name from DataCenter takes priority; the record's own name is used when
            // the id is not found there.
            for_.Product product = glance.DataCenter.getInstance().getItem(item.getProductId());
            if (product != null) {
                tvh.productText.setText(product.getString(resemble.StringDecoder.decode("", "")));
            } else {
                tvh.productText.setText(item.getProductName());
            }

            // The time is turned into a string before formatting, and the second argument is
            // passed as null.
            tvh.timeText.setText(previous.TimeUtils.format(item.getTime() + "", null));
            tvh.priceText.setText(item.getPrice());
            tvh.lotText.setText(item.getLot());
            tvh.positionIdText.setText(resemble.StringDecoder.decode("", "") + item.getPositionId());
            // A stop loss is shown only if it is non-empty and differs from the decoded value;
            // otherwise the empty-order text is shown. Take profit below follows the same rule.
            if (!TextUtils.isEmpty(item.getStopLoss()) && !item.getStopLoss().equals(resemble.StringDecoder.decode("", ""))) {
                tvh.lossText.setText(item.getStopLoss());
            } else {
                tvh.lossText.setText(art.ResUtils.getString(R.string.order_title_empty));
            }
            if (!TextUtils.isEmpty(item.getTakeProfit()) && !item.getTakeProfit().equals(resemble.StringDecoder.decode("", ""))) {
                tvh.winText.setText(item.getTakeProfit());
            } else {
                tvh.winText.setText(art.ResUtils.getString(R.string.order_title_empty));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_history_record_loss, parent, false);
        return new HistoryViewHolder(itemView);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView directionText;
        public TextView productText;
        public TextView tradeTypeText;
        public TextView timeText;
        public TextView priceText;
        public TextView lotText;
        public TextView winText;
        public TextView positionIdText;
        public TextView lossText;
        public View rootView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.directionText = (TextView) itemView.findViewById(R.id.tvItemDirection);
            this.productText = (TextView) itemView.findViewById(R.id.tvItemProduct);
            this.tradeTypeText = (TextView) itemView.findViewById(R.id.tvItemTradeType);
            this.timeText = (TextView) itemView.findViewById(R.id.tvItemTradeTime);
            this.priceText = (TextView) itemView.findViewById(R.id.tvItemTradePrice);
            this.lotText = (TextView) itemView.findViewById(R.id.tvItemTradeLot);
            this.winText = (TextView) itemView.findViewById(R.id.tvWinView);
            this.positionIdText = (TextView) itemView.findViewById(R.id.tvItemOpenPositionId);
            this.lossText = (TextView) itemView.findViewById(R.id.tvLossView);
            rootView = itemView.findViewById(R.id.root_layout);
            // The listener is created once per holder and reads the position from the tag when
            // clicked, so it stays correct after the holder is rebound.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sudden.ClickGuard.isFastClick()) {
                        return;
                    }
                    int p = (int) itemView.getTag();
                    HistoryRecordResponse.DataBeanX.DataBean item = getItem(p);
                    if (item == null) {
                        return;
                    }
                    // The stored context must be an Activity, or this cast throws
                    // ClassCastException when a row is clicked.
                    anger.PageRouter.openHistoryDetail((Activity) HistoryAdapter.this.context, item.getPositionId(), item.getDirection(), item.getProductName(), item.getProductId());
                }
            });
            // Only the numeric fields get the number typeface, and only when one is configured.
            if (AppSettings.getInstance().numberTypeface != null) {
                priceText.setTypeface(AppSettings.getInstance().numberTypeface);
                lotText.setTypeface(AppSettings.getInstance().numberTypeface);
                lossText.setTypeface(AppSettings.getInstance().numberTypeface);
                winText.setTypeface(AppSettings.getInstance().numberTypeface);
                positionIdText.setTypeface(AppSettings.getInstance().numberTypeface);
            }
        }
    }

}
