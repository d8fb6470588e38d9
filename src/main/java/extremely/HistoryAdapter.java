/*
 * A RecyclerView adapter that shows trade history records, one row per record. The records live in
 * items, which replaceAll and append change before a full notifyDataSetChanged. onBindViewHolder
 * reads each record through getItem and fills the TextViews held by HistoryHolder. Label text and
 * colours depend on the order type, the direction, a global colour mode from AppSettings and the
 * win/loss string. Product names come from ProductManager when it knows the symbol.
 */
package extremely;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import paint.negative.tribe.resistance.HistoryResponse;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the constructor received, so the clear and addAll in replaceAll
     * also change the caller's list; it may be null, which getItem and getItemCount treat as
     * empty.
     */
    public List<HistoryResponse.DataBeanX.DataBean> items;
    /**
     * Used to inflate row layouts and resolve colour resources.
     */
    public Context context;
    public String placeholder = resemble.StringDecoder.decode("","");

    public int offset = 0;

    public HistoryAdapter(Context context, List<HistoryResponse.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0..size-1, e.g.
     * position 5 on a 5-item list.
     */
    public HistoryResponse.DataBeanX.DataBean getItem(int position) {
        if (items == null || position < 0 || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Swaps in the whole content: a null list is first replaced by a fresh ArrayList, then cleared
     * and refilled; the argument must not be null, since addAll throws on null.
     */
    public void replaceAll(List<HistoryResponse.DataBeanX.DataBean> list) {
        if (items == null)
            items = new ArrayList<>();
        items.clear();
        items.addAll(list);
        // A full refresh, because every position may have changed.
        notifyDataSetChanged();

    }

    /**
     * Adds records to the end, e.g. 20 existing plus 10 new gives positions 0 to 29; the whole set
     * is still notified rather than just the inserted range.
     */
    public void append(List<HistoryResponse.DataBeanX.DataBean> list) {
        if (items == null)
            items = new ArrayList<>();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * There is only one row type, so viewType is ignored and every row inflates
     * item_history_winloss.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so that layout params are resolved.
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_history_winloss, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is caught and dropped, so binding stops at that point and
        // the remaining views keep whatever a recycled holder showed; a null direction or win/loss
        // string ends binding this way.
        try {
            // The cast holds because onCreateViewHolder only creates HistoryHolder.
            HistoryHolder viewholder = (HistoryHolder) holder;
            HistoryResponse.DataBeanX.DataBean item = getItem(position);
            // A null item leaves every view as it was.
            if (item == null) {
                return;
            }
            // The order type picks the label prefix: 1 uses time_select_type_2, 2 uses type_3, 4
            // uses type_4, 16 uses type_6 and 32 uses type_5; any other value sets no direction
            // text or colour.
            switch (item.getOrderType()) {
                case 1:
                    // A direction equal to the decoded constant gets the buy label and anything
                    // else gets the ask label; each case repeats this same shape.
                    if (item.getDirection().equals(resemble.StringDecoder.decode("",""))) {
                        // The colour mode flips the pair: in the matching mode the buy branch uses
                        // color_3EB87D and the ask branch color_FB2E3B, and in any other mode they
                        // swap.
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        // The label is the type text, a space, then the buy text.
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_2) + " " + art.ResUtils.getString(R.string.buy));
                    } else {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_2) + " " + art.ResUtils.getString(R.string.ask));
                    }
                    break;
                case 2:
                    if (item.getDirection().equals(resemble.StringDecoder.decode("",""))) {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_3) + " " + art.ResUtils.getString(R.string.buy));
                    } else {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_3) + " " + art.ResUtils.getString(R.string.ask));
                    }
                    break;
                case 4:
                    if (item.getDirection().equals(resemble.StringDecoder.decode("",""))) {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_4) + " " + art.ResUtils.getString(R.string.buy));
                    } else {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_4) + " " + art.ResUtils.getString(R.string.ask));
                    }
                    break;
                case 16:
                    if (item.getDirection().equals(resemble.StringDecoder.decode("",""))) {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_6) + " " + art.ResUtils.getString(R.string.buy));
                    } else {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_6) + " " + art.ResUtils.getString(R.string.ask));
                    }
                    break;
                case 32:
                    if (item.getDirection().equals(resemble.StringDecoder.decode("",""))) {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_5) + " " + art.ResUtils.getString(R.string.buy));
                    } else {
                        if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                        } else
                            viewholder.direction.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                        viewholder.direction.setText(art.ResUtils.getString(R.string.time_select_type_5) + " " + art.ResUtils.getString(R.string.ask));
                    }

                    break;
            }
            // The display name prefers the ProductManager entry for the symbol, read through a
            // decoded key; unknown symbols fall back to the record's own product name.
            for_.Product mdItem = glance.ProductManager.getInstance().getItem(item.getSymbol());
            if (mdItem != null) {
                viewholder.product.setText(mdItem.getString(resemble.StringDecoder.decode("","")));
            } else {
                viewholder.product.setText(item.getProductName());
            }

            // Times are turned into text before formatting, so formatTime receives a string
            // whatever the record's field type is.
            viewholder.tradeTime.setText(previous.TimeUtils.formatTime("" + item.getTradeTime(), null));
            viewholder.openTime.setText(previous.TimeUtils.formatTime("" + item.getOpenTime(), null));

            // Prices and lot are shown as raw values without any formatting.
            viewholder.openPrice.setText("" + item.getOpenPrice());
            // Position id and pending id are shown after a decoded prefix.
            viewholder.positionId.setText(resemble.StringDecoder.decode("","") + item.getPositionId());
            viewholder.closePrice.setText("" + item.getClosePrice());
            viewholder.tradeLot.setText("" + item.getLot());

            // The win/loss colour follows the same mode inversion as direction: in the matching
            // mode a string containing the decoded marker is color_FB2E3B, else color_3EB87D, and
            // the other mode swaps them.
            String winlossStr = item.getWinLoss();
            if (anger.AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
                if (winlossStr.contains(resemble.StringDecoder.decode("",""))) {
                    viewholder.winLoss.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                } else
                    viewholder.winLoss.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
            } else {
                if (winlossStr.contains(resemble.StringDecoder.decode("",""))) {
                    viewholder.winLoss.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                } else
                    viewholder.winLoss.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
            }

            viewholder.winLoss.setText("" + item.getWinLoss());
            viewholder.openPendingId.setText(resemble.StringDecoder.decode("","") + item.getPendingId());
            viewholder.lixi.setText("" + item.getInterest());
        } catch (Exception e) {
        }
    }

    /**
     * A null list counts as zero rows, matching how getItem handles null.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An inner class, so each holder also keeps a reference to its adapter; views are looked up
     * once here and reused on every bind.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {

        public TextView direction, product, tradeTime, openTime, openPrice, tradeLot, winLoss, positionId, closePrice,openPendingId,lixi;

        public HistoryHolder(View itemView) {
            super(itemView);
            direction = itemView.findViewById(R.id.tvItemDirection);
            product = itemView.findViewById(R.id.tvItemProduct);
            tradeTime = itemView.findViewById(R.id.tvItemTradeTime);
            closePrice = itemView.findViewById(R.id.tvItemClosePrice);
            openPrice = itemView.findViewById(R.id.tvItemOpenPrice);
            positionId = itemView.findViewById(R.id.tvItempositionId);
            tradeLot = itemView.findViewById(R.id.tvItemTradeLot);
            winLoss = itemView.findViewById(R.id.tvItemWinLoss);
            openTime = itemView.findViewById(R.id.tvItemOpenTime);
            openPendingId = itemView.findViewById(R.id.tvItemOpenPendingId);
            lixi = itemView.findViewById(R.id.tvItemlixi);
            // The shared primaryTypeface, when set, goes on eight fields, while direction, product
            // and tradeTime keep the layout's typeface.
            if(AppConfig.getInstance().primaryTypeface != null) {
                closePrice.setTypeface(AppConfig.getInstance().primaryTypeface);
                openPrice.setTypeface(AppConfig.getInstance().primaryTypeface);
                positionId.setTypeface(AppConfig.getInstance().primaryTypeface);
                tradeLot.setTypeface(AppConfig.getInstance().primaryTypeface);
                winLoss.setTypeface(AppConfig.getInstance().primaryTypeface);
                openTime.setTypeface(AppConfig.getInstance().primaryTypeface);
                openPendingId.setTypeface(AppConfig.getInstance().primaryTypeface);
                lixi.setTypeface(AppConfig.getInstance().primaryTypeface);
            }
        }
    }


}
