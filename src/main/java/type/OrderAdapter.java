/*
 * Shows order records from OrderRepository, filtered by the type and status given at construction,
 * and redraws single rows when orders change. The constructor and reload fill dataSet and refresh
 * it. onBindHolder writes the id line, calls bindStatus and sets the divider, while onBindPayload
 * reruns only bindStatus. onItemChanged and onItemsChanged compare each order's id key with the
 * given ids and call notifyItemChanged with that order as payload, unless the base class has set
 * paused. The closed flag decides whether the status column is filled or hidden.
 */
package type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontManager;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends regard.BaseRecyclerAdapter {

    public Context context;
    public String emptyText = resemble.StringCodec.decode("", "");
    public position.OrderList dataSet;

    public int type;
    public   int status;
    public  boolean   closed;

    public OrderAdapter(Context context, RecyclerView recyclerView,int type,int status,boolean closed){
        super(context,recyclerView);

        this.type=type;
        this.status=status;
        this.closed=closed;
        this.dataSet = new position.OrderList();
        this.context=context;
        dataSet.addAll(glance.OrderRepository.getInstance().getRecords(type,status));
        refresh();
    }



    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_position_onkey_close2;
    }

    @Override
    public void onBindPayload(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is read, so the list must not be empty; it is expected to be the
        // order object that onItemChanged and onItemsChanged pass to notifyItemChanged.
        for_.Order position = (for_.Order) payloads.get(0);
        final OrderViewHolder tholder = (OrderViewHolder) holder;
        if (position != null) {
            bindStatus(tholder, position);
        }
    }

    public final synchronized void bindStatus(OrderViewHolder tholder, final for_.Order order) {
        bindHelper.reset();


        tholder.num.setText(order.getString(resemble.StringCodec.decode("", "")));
        tholder.openPrice.setText(order.getString(resemble.StringCodec.decode("", "")));
        // In closed mode the int status picks the row's look: 0 blanks the close price, 1 shows
        // it, and 2 blanks it and formats the status string with a stored text. Any other value
        // leaves the text and color as the recycled holder last had them.
        if(closed){
            if (order.getInt(resemble.StringCodec.decode("", "")) == 0) {
                tholder.statusText.setText(art.ResUtils.getString(R.string.order_title_close_status3));

                tholder.statusText.setTextColor(context.getResources().getColor(R.color.color_c));
                tholder.closePrice.setText(resemble.StringCodec.decode("", ""));
            } else if (order.getInt(resemble.StringCodec.decode("", "")) == 1) {

                tholder.statusText.setText(art.ResUtils.getString(R.string.order_title_close_status1));
                tholder.statusText.setTextColor(context.getResources().getColor(R.color.color_chart_a));
                tholder.closePrice.setText(order.getString(resemble.StringCodec.decode("", "")));
            } else if (order.getInt(resemble.StringCodec.decode("", "")) == 2) {
                tholder.closePrice.setText(resemble.StringCodec.decode("", ""));
                tholder.statusText.setText(art.ResUtils.format(R.string.order_title_close_status2, ""+order.getString(resemble.StringCodec.decode("", ""))));
                tholder.statusText.setTextColor(context.getResources().getColor(R.color.color_chart_b));
            }
        }else{
            // Open orders show no close price or status, so both are cleared and the status view
            // is removed from the layout.
            tholder.closePrice.setText(resemble.StringCodec.decode("", ""));
            tholder.statusText.setText(resemble.StringCodec.decode("", ""));
            tholder.statusText.setVisibility(View.GONE);

        }


    }

    /**
     * Holds the row views; when FontManager has a typeface, it goes on the four numeric text views
     * but not on the status text.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView openPrice;
        public TextView orderId;
        public TextView closePrice;
        public TextView num;

        public View content;
        public TextView statusText;
        public View divider;

        public OrderViewHolder(View view) {
            super(view);
            openPrice = (TextView) view.findViewById(R.id.trade_open_price);
            orderId = (TextView) view.findViewById(R.id.trade_order_id);
            content = view.findViewById(R.id.rl_content);
            statusText = (TextView) view.findViewById(R.id.trade_status);
            num = (TextView) view.findViewById(R.id.tv_trade_num);
            divider = view.findViewById(R.id.divide);
            closePrice = (TextView) view.findViewById(R.id.trade_close_price);
            if (FontManager.getInstance().typeface != null) {
                openPrice.setTypeface(FontManager.getInstance().typeface);
                closePrice.setTypeface(FontManager.getInstance().typeface);
                num.setTypeface(FontManager.getInstance().typeface);
                orderId.setTypeface(FontManager.getInstance().typeface);
            }


        }
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {

        final for_.Order simpleOrder = itemAt(position);
        final OrderViewHolder tholder = (OrderViewHolder) holder;
        tholder.itemView.setTag(position);
        if (simpleOrder != null) {
                tholder.orderId.setText( art.ResUtils.getString(R.string.order_title_position_id2)+
                            resemble.StringCodec.decode("", "") + simpleOrder.getInt(resemble.StringCodec.decode("", "")));
                bindStatus(tholder, simpleOrder);

        }

        // Only the last row of an open-order list hides its divider; in closed mode every row
        // keeps it.
        if (!closed&&position == getItemCount() - 1) {
            tholder.divider.setVisibility(View.GONE);
        } else {
            tholder.divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the value 2 under one decoded key and i as text under another into every order, then
     * refreshes so all rows redraw with the new values.
     */
    public  void updateText(int i){
        for (for_.Order order:dataSet.getAll()){
            order.putInt(resemble.StringCodec.decode("", ""),2);
            order.putString(resemble.StringCodec.decode("", ""), ""+i);


        }

        refresh();
    }


    @Override
    public void onItemsChanged(ArrayList<Integer> value) {
        super.onItemsChanged(value);
        // While paused, change notices still reach the base class, but no row is notified.
        if (paused) {
        } else {
            if (value != null && value.size() > 0) {
                int length = dataSet.size();


                // Every order is checked against every id without breaking, so the cost is orders
                // times ids. With three orders and ids [5, 7], an order with id 7 at index 1 gets
                // notifyItemChanged(1, order).
                for (int i = 0; i < length; i++) {
                    for (int j = 0; j < value.size(); j++) {

                        if (dataSet.get(i).getInt(resemble.StringCodec.decode("", "")) == value.get(j)) {
                            notifyItemChanged(i, dataSet.get(i));
                        }
                    }
                }
            }


        }


    }



    @Override
    public void reload(){
        // Clearing first keeps the rows from doubling, since addAll appends the repository's
        // records to what is already held.
        dataSet.clear();
        dataSet.addAll(glance.OrderRepository.getInstance().getRecords(type,status));
        refresh();
    }

    @Override
    public void onItemChanged(int value) {

        super.onItemChanged(value);
        if (paused) {

        } else {

            int length = dataSet.size();

            // Stops at the first order whose id matches, so only one row is notified even if ids
            // repeat.
            for (int i = 0; i < length; i++) {
                if (dataSet.get(i).getInt(resemble.StringCodec.decode("", "")) == value) {
                    notifyItemChanged(i, dataSet.get(i));
                    break;
                }
            }
        }

    }

    /**
     * Returns a string field of the list's current order, or an empty string when there is no
     * current order.
     */
    public String firstText() {
        if (dataSet != null && dataSet.current != null) {
            return dataSet.current.getString(resemble.StringCodec.decode("", ""));
        }
        return  "";
    }

    @Override
    public int getItemCount() {
        if (dataSet != null) {
            return dataSet.size();
        }
        return 0;
    }

    /**
     * Linear scan that returns the first order with the given id, or null if none matches.
     */
    public for_.Order findById(int positionId) {
        for (for_.Order order : dataSet.getAll()) {
            if (positionId == order.getInt(resemble.StringCodec.decode("", ""))) {
                return order;
            }
        }

        return null;
    }

    public for_.Order itemAt(int positionId) {
        // Out-of-range indices return null instead of throwing; with three orders, index 3 or -1
        // gives null.
        if (positionId < 0 || positionId >= dataSet.size()) {
            return null;
        }


        if (dataSet != null && dataSet.get(positionId) != null) {
            return dataSet.get(positionId);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(View view, int viewType) {
        return new OrderViewHolder(view);
    }
}
