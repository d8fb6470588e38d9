/*
 * Lists the account's history orders, and each row uses either a simple or a detailed layout
 * depending on simpleMode. reloadData refills orders from TradeDataManager's history, filtered by
 * a stored day count. onBindItem and onBindPayloads both write the row through fillDetail. Product
 * updates map a product id to a row index and call notifyItemChanged with that row's order as
 * payload. Taps go through OrderViewHolder, which reads the row position from the item view's tag
 * and opens the detail, close, modify or chart screen after its checks.
 */
package pursue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppPreferences;
import anger.MessageCatalog;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import preparation.expense.coast.offer.ChartButton;

import resemble.StringDecoder;

/**
 * 订单adapter
 */
public class TradeOrderAdapter extends regard.BaseOrderAdapter {
    /**
     * Row last acted on through close, modify or chart. onChart reads the order back through this
     * index.
     */
    public int selectedIndex = 0;
    public int pendingPosition = -1;
    // class to hold order information
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView orderIdView;
        public TextView orderIdView2;
        public TextView productNameView;
        public TextView saleTypeView;
        public TextView timeView;
        public TextView saleNumView;
        public TextView saleNumView2;
        public TextView openPriceView;
        public TextView closePriceView;
        public TextView openPriceView2;
        public TextView closePriceView2;
        public TextView profitView;
        public TextView profitView2;
        public TextView profitRateView;
        public TextView profitRateView2;
        public View contentView;
        public View easyTitleLayout1;
        public View easyTitleLayout2;
        public View easyValueLayout1;
        public View easyValueLayout2;
        public View majorValueLayout1;
        public View majorValueLayout2;
        public ChartButton chartButton;
        public View closeButton;
        public View modifyButton;
        public TextView lossView;
        public TextView winView;

        /**
         * Looks up each view once per holder and routes clicks on the content area and the three
         * buttons to onClick. The holder keeps the views of both the simple and the detailed
         * layout, because fillDetail switches between them on the same item view.
         */
        public OrderViewHolder(View v) {
            super(v);
            orderIdView = (TextView) v.findViewById(R.id.trade_order_id);
            productNameView = (TextView) v.findViewById(R.id.trade_prd_name);
            openPriceView = (TextView) v.findViewById(R.id.trade_open_price);
            closePriceView = (TextView) v.findViewById(R.id.trade_close_price);
            timeView = (TextView) v.findViewById(R.id.trade_time);
            profitView = (TextView) v.findViewById(R.id.trade_profit);
            profitRateView = (TextView) v.findViewById(R.id.trade_profit_rate);
            contentView = v.findViewById(R.id.rl_content);
            saleTypeView = (TextView) v.findViewById(R.id.tv_trade_sale_type);
            saleNumView = (TextView) v.findViewById(R.id.tv_trade_sale_num);

            closeButton = v.findViewById(R.id.close_btn);
            modifyButton = v.findViewById(R.id.modify_btn);
            chartButton = (ChartButton) v.findViewById(R.id.chart_btn);
            contentView.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            modifyButton.setOnClickListener(this);
            chartButton.setOnClickListener(this);

            easyTitleLayout1 = v.findViewById(R.id.easy_title_layout1);
            easyTitleLayout2 = v.findViewById(R.id.easy_title_layout2);
            easyValueLayout1 = v.findViewById(R.id.easy_value_layout1);
            easyValueLayout2 = v.findViewById(R.id.easy_value_layout2);
            majorValueLayout1 = v.findViewById(R.id.major_value_layout1);
            majorValueLayout2 = v.findViewById(R.id.major_value_layout2);

            saleNumView2 = (TextView) v.findViewById(R.id.tv_trade_sale_num2);
            openPriceView2 = (TextView) v.findViewById(R.id.trade_open_price2);
            closePriceView2 = (TextView) v.findViewById(R.id.trade_close_price2);
            profitView2 = (TextView) v.findViewById(R.id.trade_profit2);
            profitRateView2 = (TextView) v.findViewById(R.id.trade_profit_rate2);
            orderIdView2 = (TextView) v.findViewById(R.id.trade_order_id2);
            winView = (TextView) v.findViewById(R.id.trade_win2);
            lossView = (TextView) v.findViewById(R.id.trade_loss2);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id. A click from any other view does nothing.
            if(v.getId() == R.id.rl_content) {
                onContentClick();
            }else if(v.getId() == R.id.close_btn){
                // The close tap is tracked before onClose runs, so it is recorded even when
                // onClose then returns early on a fast click or a failed check.
                especially.EventTracker.getInstance().track(StringDecoder.decode("", ""), true, false);
                onClose();
            }else if(v.getId() == R.id.modify_btn){
                onModify();
            }else if(v.getId() == R.id.chart_btn){
                onChart();
            }
        }

        public void onContentClick() {
            // 用户点击, 排除双击的情况
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            // The tag is the position set in onBindItem. getOrder returns null for a tag outside
            // orders.
            int position = (int) itemView.getTag();
            model.OrderItem o = getOrder(position);
            anger.TradeNavigator.openOrderDetail(activity, o.getNumber(StringDecoder.decode("","")));
        }

        public void onClose() {
            // 用户点击, 排除双击的情况
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            model.OrderItem o = getOrder(position);
            // selectedIndex is stored before the availability check, so it changes even when the
            // check fails and nothing opens.
            selectedIndex = position;
            if(!checkAvailable(TradeOrderAdapter.this, o)){
                return;
            }
            anger.TradeNavigator.openCloseOrder(activity, o, 2);
        }

        public void onModify() {
            // 用户点击, 排除双击的情况
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            selectedIndex = position;
            model.OrderItem o = getOrder(position);
            if(!checkAvailable(TradeOrderAdapter.this, o)){
                return;
            }
            anger.TradeNavigator.openModifyOrder(activity, o, 2);
        }

        public void onChart() {
            // 用户点击, 排除双击的情况
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            selectedIndex = position;
            model.OrderItem order = getOrder(position);
            // When the session is not connected, the tap is dropped without a message, before the
            // login state is looked at.
            if (!whether.TradeSession.isConnected()) {
                return;
            }

            // The chart opens only for a logged-in account with trading enabled. Otherwise a login
            // is requested and no chart opens.
            if (arrival.AccountState.getInstance().loggedIn && arrival.AccountState.getInstance().tradeEnabled) {
                if (order == null) {
                    // This check comes after the connection and login checks, so the message for a
                    // missing order appears only when both pass.
                    showMessage(TradeOrderAdapter.this, StringDecoder.decode("", ""));
                    return;
                }
                // getOrder(selectedIndex) returns the same order as order, because selectedIndex
                // was set to position above. The whole orders list is passed along with it.
                anger.TradeNavigator.openChart(activity,
                        getOrder(selectedIndex).getNumber(StringDecoder.decode("","")),
                        getOrder(selectedIndex).getNumber(StringDecoder.decode("","")), 2, orders);
            } else {
                arrival.AccountState.getInstance().requestLogin(activity);
            }
        }
    }




    /**
     *   表格数据
     */
    public position.OrderList orders = new position.OrderList();

    public String placeholder = StringDecoder.decode("","");

    public Context context;

    /**
     * simpleMode is read once here with a default of true, so a later change to the preference
     * only affects an adapter created after it.
     */
    public TradeOrderAdapter(Context ctx, RecyclerView recyclerView) {
        super(ctx, recyclerView);
        this.context = ctx;
        simpleMode = AppPreferences.getInstance().getBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        model.OrderItem o = getOrder(position);
        OrderViewHolder orderViewHolder = (OrderViewHolder)holder;
        // The tag is set before the null check, so click handlers can still read a position for a
        // row whose order is missing.
        orderViewHolder.itemView.setTag(position);
        if(o == null){
            return;
        }
        orderViewHolder.productNameView.setText(glance.TradeDataManager.getInstance().getProductName(o));
        orderViewHolder.orderIdView.setText(StringDecoder.decode("", "")+o.getNumber(StringDecoder.decode("", "")));
        orderViewHolder.orderIdView2.setText(StringDecoder.decode("", "")+o.getNumber(StringDecoder.decode("", "")));
        fillDetail(orderViewHolder, o);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final View itemView, final int viewType) {
        // viewType is ignored, and each row uses the single layout from getItemLayoutId.
        return new OrderViewHolder(itemView);
    }

    /**
     * 重新加载订单数据
     */
    @Override
    public void reloadData() {
        // Clearing first means the list is replaced, not appended to. The day count defaults to 2
        // when no value is stored.
        orders.clear();
        final int historyDays = AppPreferences.getInstance().getInt(StringDecoder.decode("", ""), 2);
        orders.addAll(glance.TradeDataManager.getInstance().filterByDays(glance.TradeDataManager.getInstance().historyOrders, historyDays));
        // The same list instance is handed to TradeDataManager. The product update callbacks treat
        // the indices from indexOfProduct as positions in this list.
        glance.TradeDataManager.getInstance().bindOrders(orders);
        notifyReloaded();
    }

    /**
     * 根据 对应的值来刷新具体的一个item
     * @param context payload list, the first entry is the order
     */
    @Override
    public void onBindPayloads(RecyclerView.ViewHolder holder, List context) {
        // The first entry is the order that the update callbacks pass to notifyItemChanged, so the
        // list must hold at least one entry. A null first entry skips the refresh.
        model.OrderItem context0 = (model.OrderItem) context.get(0);
        OrderViewHolder orderViewHolder = (OrderViewHolder)holder;
        if(context0 != null){
            fillDetail(orderViewHolder, context0);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_position2;
    }

    /**
     * Two calls on the same adapter never run at once. refreshHelper from the base adapter is
     * reset at the start of each call.
     */
    public final synchronized void fillDetail(OrderViewHolder holder, model.OrderItem orderItem) {
        refreshHelper.reset();


        // update new UI information
        if(orderItem.getNumber(StringDecoder.decode("","")) == 1) {
            holder.saleTypeView.setText(art.TextRes.get(R.string.order_trade_type_buy_sim));
            if (AppPreferences.getInstance().getColorMode().equals(StringDecoder.decode("",""))) {
                holder.saleTypeView.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                holder.saleTypeView.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        }else{
            holder.saleTypeView.setText(art.TextRes.get(R.string.order_trade_type_sale_sim));
            if (AppPreferences.getInstance().getColorMode().equals(StringDecoder.decode("",""))) {
                holder.saleTypeView.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                holder.saleTypeView.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        }

        holder.timeView.setText(persuade.TimeFormatter.getInstance().format(orderItem.getNumber(StringDecoder.decode("",""))));
        // The simple branch shows the easy title and value rows and hides the detailed rows and
        // the second lot view, and the detailed branch does the reverse. Because each bind sets
        // every toggled view, a recycled row cannot keep the other mode's layout.
        if(simpleMode){
            holder.easyTitleLayout1.setVisibility(View.VISIBLE);
            holder.easyTitleLayout2.setVisibility(View.VISIBLE);
            holder.easyValueLayout1.setVisibility(View.VISIBLE);
            holder.easyValueLayout2.setVisibility(View.VISIBLE);
            holder.majorValueLayout1.setVisibility(View.GONE);
            holder.majorValueLayout2.setVisibility(View.GONE);
            holder.saleNumView2.setVisibility(View.GONE);
            holder.saleNumView.setText(orderItem.getText(StringDecoder.decode("","")));
            holder.openPriceView.setText(orderItem.getText(StringDecoder.decode("","")));
            holder.profitView.setText(profile.NumberFormatter.format(orderItem.getText(StringDecoder.decode("","")), orderItem.getNumber(StringDecoder.decode("",""))));
            holder.profitRateView.setText(orderItem.getText(StringDecoder.decode("","")) + StringDecoder.decode("",""));
            photo.PriceColorHelper.getInstance().applyProfitColor(holder.profitView, orderItem.getNumber(StringDecoder.decode("","")));
            fillValue(holder.closePriceView, orderItem);
        }else {
            holder.easyTitleLayout1.setVisibility(View.GONE);
            holder.easyTitleLayout2.setVisibility(View.GONE);
            holder.easyValueLayout1.setVisibility(View.GONE);
            holder.easyValueLayout2.setVisibility(View.GONE);
            holder.majorValueLayout1.setVisibility(View.VISIBLE);
            holder.majorValueLayout2.setVisibility(View.VISIBLE);
            holder.saleNumView2.setVisibility(View.VISIBLE);
            holder.saleNumView2.setText(art.TextRes.format(R.string.order_trade_lot, orderItem.getText(StringDecoder.decode("",""))));
            holder.profitView2.setText(profile.NumberFormatter.format(orderItem.getText(StringDecoder.decode("","")), orderItem.getNumber(StringDecoder.decode("",""))));
            holder.profitRateView2.setText(orderItem.getText(StringDecoder.decode("","")) + StringDecoder.decode("",""));
            holder.openPriceView2.setText(orderItem.getText(StringDecoder.decode("","")));
            fillValue(holder.closePriceView2, orderItem);
            photo.PriceColorHelper.getInstance().applyProfitColor(holder.profitView2, orderItem.getNumber(StringDecoder.decode("","")));

            // Each limit value is shown after its title only when it is non-null, non-empty and
            // not equal to the decoded marker. Otherwise the not-set label follows the title.
            if (orderItem.getText(StringDecoder.decode("","")) != null && orderItem.getText(StringDecoder.decode("","")).length() > 0 && !orderItem.getText(StringDecoder.decode("","")).equals(StringDecoder.decode("",""))) {
                holder.lossView.setText(art.TextRes.get(R.string.order_item_title_loss)+ orderItem.getText(StringDecoder.decode("","")));
            } else {
                holder.lossView.setText(art.TextRes.get(R.string.order_item_title_loss)+ art.TextRes.get(R.string.order_result_title_not_set));
            }
            if (orderItem.getText(StringDecoder.decode("","")) != null && orderItem.getText(StringDecoder.decode("","")).length() > 0 && !orderItem.getText(StringDecoder.decode("","")).equals(StringDecoder.decode("",""))) {
                holder.winView.setText(art.TextRes.get(R.string.order_item_title_profit)+ orderItem.getText(StringDecoder.decode("","")));
            } else {
                holder.winView.setText(art.TextRes.get(R.string.order_item_title_profit)+ art.TextRes.get(R.string.order_result_title_not_set));
            }

            // When the checked text is longer than 7 characters, all four detailed value views
            // shrink to 14sp. For example, a 9-character text such as "12345.678" gives 14, while
            // a 7-character text gives 15.
            if(orderItem.getText(StringDecoder.decode("","")).length() > 7){
                holder.openPriceView2.setTextSize(14);
                holder.closePriceView2.setTextSize(14);
                holder.profitView2.setTextSize(14);
                holder.profitRateView2.setTextSize(14);
            }else{
                holder.openPriceView2.setTextSize(15);
                holder.closePriceView2.setTextSize(15);
                holder.profitView2.setTextSize(15);
                holder.profitRateView2.setTextSize(15);
            }
        }
    }

    /**
     * Writes one price into textView and colours it through PriceColorHelper. Direction 1 takes
     * the first branch and any other value takes the second.
     */
    public void fillValue(TextView textView, model.OrderItem orderItem){
        if(orderItem.getNumber(StringDecoder.decode("","")) == 1){
            textView.setText(orderItem.getText(StringDecoder.decode("","")));
            photo.PriceColorHelper.getInstance().applyDirectionColor(textView, orderItem.getNumber(StringDecoder.decode("","")), 1, true);
        }else{
            textView.setText(orderItem.getText(StringDecoder.decode("","")));
            photo.PriceColorHelper.getInstance().applyDirectionColor(textView, orderItem.getNumber(StringDecoder.decode("","")), 1, true);
        }
    }

    @Override
    public int getItemCount() {
        // orders is created at declaration, and a null list counts as zero rows.
        if (orders != null){
            return orders.size();
        }else{
            return 0;
        }
    }

    public model.OrderItem getOrder(int position) {
        // Positions out of range, including -1 and orders.size(), return null instead of throwing.
        // With 3 orders, for example, position 3 returns null.
        if (position < 0 || position >= orders.size()) {
            return null;
        }
        if (orders == null || orders.get(position) == null) {
            return null;
        }
        return orders.get(position);
    }

    public final boolean isAvailable(model.OrderItem order){
        // A disconnected session fails the check without a message. Only a null order shows one.
        if (!whether.TradeSession.isConnected()) {
            return false;
        }
        if(order == null){
            showMessage(StringDecoder.decode("",""));
            return false;
        }

        // The final answer comes from OrderValidator, given the activity, two numbers read from
        // the order, and false as the last flag.
        return print.OrderValidator.validate(activity, order.getNumber(StringDecoder.decode("","")),
                order.getNumber(StringDecoder.decode("","")), false);
    }

    /**
     * check order state
     * @param order order to check
     * @return whether the order can be operated on
     */
    public static boolean checkAvailable(final TradeOrderAdapter handler, model.OrderItem order){
        return handler.isAvailable(order);
    }

    /**
     * show a message looked up by its key
     * @param exception message key
     */
    public static void showMessage(final TradeOrderAdapter handler, String exception){
        handler.showMessage(exception);
    }

    public final void showMessage(String exception){
        // Looks the key up in MessageCatalog's messages with optString and shows the text in a
        // dialog with a blank title.
        slide.MessageDialog.create(activity, "", MessageCatalog.getInstance().getMessages().optString(exception)).show();
    }

    @Override
    public void onProductUpdated(int productId) {
        super.onProductUpdated(productId);
        // The base class receives every update first, but this adapter redraws nothing while
        // updates are paused.
        if (updatesPaused == false) {
            int i = glance.TradeDataManager.getInstance().indexOfProduct(productId);
            // The index must fall inside orders. The order is passed as the payload that
            // onBindPayloads reads back as its first entry.
            if(i >= 0 && i < orders.size() ){
                notifyItemChanged(i,  orders.get(i));
            }
        }
    }

    @Override
    public void onProductsUpdated(ArrayList<Integer> productIds) {
        // Unlike onProductUpdated, this does not call the base method, and a null or empty id list
        // does nothing. Each id is mapped and bounds-checked the same way as in onProductUpdated.
        if (updatesPaused == false && productIds != null && productIds.size() > 0) {
            int j = productIds.size();
            for (int i = 0; i < j; i++) {
                int index = glance.TradeDataManager.getInstance().indexOfProduct(productIds.get(i));
                if(index >= 0 && index < orders.size() ){
                    notifyItemChanged(index,  orders.get(index));
                }
            }
        }
    }
}
