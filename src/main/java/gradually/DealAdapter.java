/*
 * Shows trade records filtered with type 2 from the shared TradeDataManager as a RecyclerView
 * list, and opens a detail page when some rows are tapped. reloadData refills the data list and
 * calls refreshList. The base adapter then uses getLayoutId, onCreateItemHolder and onBindItem to
 * build and fill rows. onBindItem stores the current row in the item field, and bindDetails reads
 * that field, so bindDetails is only correct right after onBindItem sets it. A click copies the
 * row's fields into a TradeRecordResponse bean and passes it to PageRouter.openDealDetail.
 */
package gradually;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

import pound.opening.justify.appeal.TradeRecordResponse;

public class DealAdapter extends regard.BaseRecyclerAdapter {

    /**
     * Used for color lookups in bindDetails and as the starting point for opening the detail page.
     */
    public Context context;

    /**
     * Rows currently shown. reloadData replaces their contents, and getItem and getItemCount read
     * them.
     */
    public position.DataItemList data;

    /**
     * Row being bound at the moment. onBindItem writes it and bindDetails reads it, so its value
     * only means something during a bind.
     */
    public for_.DataItem item;

    public DealAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
        // The list starts empty, so getItemCount returns 0 until reloadData runs.
        data = new position.DataItemList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_deal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(View itemView, int itemType) {
        return new DealViewHolder(itemView);
    }

    @Override
    public void reloadData() {
        // Clearing before adding makes each reload replace the rows rather than append to them.
        // refreshList then redraws the list with the new contents.
        data.clear();
        data.addAll(glance.TradeDataManager.getInstance().filterByType(glance.TradeDataManager.getInstance().tradeRecords, 2));
        refreshList();
    }

    /**
     * Payload-based partial updates do nothing here. Only full binds through onBindItem change a
     * row.
     */
    @Override
    public void onBindItemPayloads(RecyclerView.ViewHolder itemViewHolder, List payloads) {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        // getItem gives null for a position out of range or a null entry. In that case nothing
        // below runs, and a recycled holder keeps its earlier text and listener.
        item = getItem(position);
        DealViewHolder dealViewHolder = (DealViewHolder)holder;
        if (item != null) {
            bindDetails(dealViewHolder);
            // A new listener is set on every bind, replacing the one a recycled view held for its
            // previous row.
            dealViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                        // The row is looked up again at click time, using the position captured at
                        // bind time. If data was reloaded in between, this can be a different
                        // record or null.
                        for_.DataItem dealItem=getItem(position);
                        // only types 64 (with both values filled in) and 160 open the detail page
                        if(dealItem.getInt(resemble.StringCipher.decode("", ""))==64){
                            // The empty branch lets the code fall through and build the bean. Both
                            // strings must be non-empty and not a single space, otherwise the
                            // click returns.
                            if(!TextUtils.isEmpty(dealItem.getString(resemble.StringCipher.decode("", "")))&&!TextUtils.isEmpty(dealItem.getString(resemble.StringCipher.decode("", "")))&&!dealItem.getString(resemble.StringCipher.decode("", "")).equals(" ")&&!dealItem.getString(resemble.StringCipher.decode("", "")).equals(" ")){

                            }else {
                                return;
                            }
                        }else if(dealItem.getInt(resemble.StringCipher.decode("", ""))!=64){
                            if(dealItem.getInt(resemble.StringCipher.decode("", ""))!=160){
                               return;
                           }
                        }

                        TradeRecordResponse.DataBeanX.DataBean dataBean=new TradeRecordResponse.DataBeanX.DataBean();

                            // seconds to milliseconds
                            dataBean.setTime(dealItem.getInt(resemble.StringCipher.decode("", ""))*1000L);
                            dataBean.setOrderId(dealItem.getString(resemble.StringCipher.decode("", "")));
                            dataBean.setProductName(glance.TradeDataManager.getInstance().getProductName(dealItem));
                            // Direction text depends on whether a field equals 1. Every other
                            // value takes the second text.
                            if(dealItem.getInt(resemble.StringCipher.decode("", ""))==1){
                                dataBean.setDirection(resemble.StringCipher.decode("", ""));
                            }else {
                                dataBean.setDirection(resemble.StringCipher.decode("", ""));
                            }
                            dataBean.setOpenPrice(dealItem.getString(resemble.StringCipher.decode("", "")));
                            dataBean.setClosePrice(dealItem.getString(resemble.StringCipher.decode("", "")));
                            dataBean.setStopLoss(dealItem.getString(resemble.StringCipher.decode("", "")));
                            dataBean.setTakeProfit(dealItem.getString(resemble.StringCipher.decode("", "")));
                            // One order-type label is used when the field is not 1, 2 or 4. Those
                            // three values get the other label.
                            if(dealItem.getInt(resemble.StringCipher.decode("", ""))!=1&&dealItem.getInt(resemble.StringCipher.decode("", ""))!=2&&dealItem.getInt(resemble.StringCipher.decode("", ""))!=4){
                                dataBean.setOrderType(resemble.StringCipher.decode("", ""));
                            }else {
                                dataBean.setOrderType(resemble.StringCipher.decode("", ""));
                            }

                            dataBean.setCmd(dealItem.getInt(resemble.StringCipher.decode("", "")));
                            dataBean.setLots(dealItem.getString(resemble.StringCipher.decode("", "")));
                            dataBean.setProfit(dealItem.getString(resemble.StringCipher.decode("", "")));

                         // Any exception raised from the first field read up to this call lands in
                         // the empty catch, and the tap then does nothing.
                         anger.PageRouter.openDealDetail(context,dataBean);
                    }catch (Exception x){}

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public for_.DataItem getItem(int position) {
        // Returns null for a negative position, a position at or past the end, or a null entry, so
        // callers must check for null.
        if (position >= 0 && position < data.size() && data != null && data.get(position) != null) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Reads the item field rather than taking the row as a parameter, so item must be set before
     * this is called.
     */
    public final void bindDetails(DealAdapter.DealViewHolder holder) {
        holder.prdName.setText(glance.TradeDataManager.getInstance().getProductName(item));
        holder.time.setText(persuade.DateFormatter.getInstance().formatTime(item.getInt(resemble.StringCipher.decode("", ""))));
        // The order id is shown as a decoded prefix followed by the row's value.
        holder.orderId.setText(resemble.StringCipher.decode("", "")+item.getString(resemble.StringCipher.decode("", "")));
        textBuilder.reset();
        // A value of 1, 2 or 4 starts the label with the create text, and any other value with the
        // close-market text. Inside each branch, a second field equal to 1 picks buy, and anything
        // else picks sale.
        if(item.getInt(resemble.StringCipher.decode("", ""))==1||item.getInt(resemble.StringCipher.decode("", ""))==2||item.getInt(resemble.StringCipher.decode("", ""))==4){

            if(item.getInt(resemble.StringCipher.decode("", ""))==1){
                holder.dir.setText(art.ResUtils.getString(R.string.order_type_create) + art.ResUtils.getString(R.string.order_trade_type_buy));
                // Only the create-buy case sets an explicit color before applyColor. The other
                // three cases rely on applyColor alone.
                holder.dir.setTextColor(context.getResources().getColor(R.color.color_chart_a));
                // applyColor receives 1 for buy and -1 for sale.
                photo.TrendColorHelper.getInstance().applyColor(holder.dir,1);
            }else {
                holder.dir.setText(art.ResUtils.getString(R.string.order_type_create) + art.ResUtils.getString(R.string.order_trade_type_sale));
                photo.TrendColorHelper.getInstance().applyColor(holder.dir,-1);
            }



        }else {

            if(item.getInt(resemble.StringCipher.decode("", ""))==1) {
                holder.dir.setText(art.ResUtils.getString(R.string.order_type_close_market) + art.ResUtils.getString(R.string.order_trade_type_buy));
                photo.TrendColorHelper.getInstance().applyColor(holder.dir,1);
            }else {
                holder.dir.setText(art.ResUtils.getString(R.string.order_type_close_market) + art.ResUtils.getString(R.string.order_trade_type_sale));
                photo.TrendColorHelper.getInstance().applyColor(holder.dir,-1);
            }

        }

        // Reset so the lot text holds only this row's value.
        textBuilder.reset();
        textBuilder.append(item.getString(resemble.StringCipher.decode("", "")));
        holder.lot.setText(textBuilder.build());
        // Concatenating with an empty string turns a null result into the text "null".
        holder.price.setText(item.getString(resemble.StringCipher.decode("", ""))+"");


        // Uses the same conditions as the click handler, so the marker and arrow appear on exactly
        // the rows a tap opens. Types 64 and 160 are the only ones that can show them.
        if(item.getInt(resemble.StringCipher.decode("", ""))==64){
            if(!TextUtils.isEmpty(item.getString(resemble.StringCipher.decode("", "")))&&!TextUtils.isEmpty(item.getString(resemble.StringCipher.decode("", "")))&&!item.getString(resemble.StringCipher.decode("", "")).equals(" ")&&!item.getString(resemble.StringCipher.decode("", "")).equals(" ")){
                holder.forced.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
            }else {
                holder.forced.setVisibility(View.GONE);
                // The arrow becomes INVISIBLE and keeps its space, while the marker becomes GONE
                // and its space collapses.
                holder.arrow.setVisibility(View.INVISIBLE);
            }
        }else if(item.getInt(resemble.StringCipher.decode("", ""))==160){
            holder.forced.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.VISIBLE);
        }else {
            holder.forced.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.INVISIBLE);
        }

    }




    /**
     * Looks up each row's views once per inflated layout, so binds reuse them without searching
     * again.
     */
    public class DealViewHolder extends RecyclerView.ViewHolder {
        public TextView prdName;
        public TextView dir;
        public TextView orderId;
        public TextView lot;
        public TextView time;
        public TextView price;
        public TextView forced;
        public ImageView arrow;

        public DealViewHolder(View itemView) {
            super(itemView);
            prdName = (TextView) itemView.findViewById(R.id.trade_prd_name);
            dir = (TextView) itemView.findViewById(R.id.trade_dir);
            orderId = (TextView) itemView.findViewById(R.id.trade_order_id);
            lot = (TextView) itemView.findViewById(R.id.trade_lot);
            time = (TextView) itemView.findViewById(R.id.trade_time);
            price = (TextView) itemView.findViewById(R.id.DealPrice);
            forced = (TextView) itemView.findViewById(R.id.trade_forced);
            arrow = (ImageView)itemView.findViewById(R.id.item_value_arrow);
        }
    }

}
