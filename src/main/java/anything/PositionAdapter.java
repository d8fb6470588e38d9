/*
 * Shows a list of trading orders in a RecyclerView, loaded from the shared OrderManager singleton
 * for one groupId and subId pair. The constructor and reload both clear the shared selection and
 * query the orders. In mode 1 they keep what filterOpen returns; in any other mode they sort by a
 * configured value that defaults to 2. Full binds in onBindViewHolder and payload binds in
 * bindPayloads both end in bindHolder, and updateItemById and onGroupChanged request those rebinds
 * only while the adapter is not paused. Each row's PositionHolder sends taps to handlers that find
 * the order through the position stored in the row's tag.
 */
package anything;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppContext;
import anger.AppSettings;

import hyh.ph.bn.R;

import java.util.List;

public class PositionAdapter extends regard.BaseRecyclerAdapter {
    public String label = resemble.Strings.text("", "");
    /**
     * Set by the close, modify and chart handlers to the tapped row's position before they act;
     * onChartClick reads it back to look up the order again.
     */
    public int selectedPosition = 0;
    public int pendingPosition = -1;
    public int counter = 0;
    public int groupId;
    public int subId;
    public long timestamp = 0;
    /**
     * Mode 1 shows the two title/value rows and hides the action buttons; any other mode shows the
     * buttons. showLimitDialog also compares it with 0 to pick its message.
     */
    public int mode;
    /**
     * Backs every row. In mode 1 it is replaced by the list that filterOpen returns; in other
     * modes sorted orders are appended to it.
     */
    public position.OrderList orders;
    public Context context;

    public PositionAdapter(Context context, RecyclerView list, int groupId, int subId, int mode) {
        super(context, list);
        this.groupId = groupId;
        this.subId = subId;
        this.mode = mode;
        this.orders = new position.OrderList();
        this.context = context;
        // The selection map is shared through the OrderManager singleton, so it is emptied here
        // and no ticket checked on an earlier list is drawn as checked in this one.
        glance.OrderManager.getInstance().selected.clear();
        position.OrderList orders = glance.OrderManager.getInstance().queryOrders(groupId, subId);
        if (mode == 1) {
            this.orders = glance.OrderManager.getInstance().filterOpen(orders);
        } else {
            // Sort order comes from app config and falls back to 2 when no value is stored.
            int sort = anger.AppContext.instance().getIntConfig(resemble.Strings.text("", ""), 2);
            this.orders.addAll(glance.OrderManager.getInstance().sortOrders(orders, sort));
        }
        onDataChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // orderAt returns null for an out-of-range position, and such a row is left with whatever
        // the recycled view last showed.
        for_.Order order = orderAt(position);
        PositionHolder item = (PositionHolder) holder;
        // The position goes into the tag on every full bind because views are recycled; the click
        // handlers read it back to find their order.
        item.itemView.setTag(position);
        if (order != null) {
            item.productName.setText(glance.OrderManager.getInstance().getProductName(order));
            item.orderId.setText(resemble.Strings.text("", "") + order.getInt(resemble.Strings.text("", "")));
            // One-based row number, so position 0 shows "1" and position 4 shows "5".
            item.orderNum.setText(position + 1 + "");
            bindHolder(item, order);
        }
    }

    /**
     * Returns null when the position is outside 0..size-1 or the stored entry is null. For
     * example, with three orders, position 3 or -1 gives null. Callers check for null before using
     * the result.
     */
    public for_.Order orderAt(int position) {
        if (position < 0 || position >= orders.size()) {
            return null;
        }
        if(orders != null && orders.get(position)!= null){
            return orders.get(position);
        }
        return null;
    }

    /**
     * Opens a tip dialog with an empty title and the text that the app's message table holds under
     * the given key.
     */
    public final void showTip(String key) {
        slide.DialogFactory.createTipDialog(host,
                "",
                AppSettings.getInstance().getMessages().optString(key)).show();
    }

    /**
     * Fills every order-dependent view of a row. Full binds and payload-only updates both call it,
     * so a price update from updateItemById refreshes the whole row and not just the price.
     */
    public final synchronized void bindHolder(PositionHolder holder, final for_.Order order) {
        bindMonitor.onBind();
        String ticket = order.getString(resemble.Strings.text("", ""));
        // The check icon mirrors whether this order's ticket string is a key in the shared
        // selection map that toggleSelect edits.
        if (glance.OrderManager.getInstance().selected.containsKey(ticket)) {
            holder.checkIcon.setImageResource(R.mipmap.theme_choose);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.kg_unchoose);
        }

        if (order.getInt(resemble.Strings.text("", "")) == 1) {//买涨
            holder.saleType.setText(art.Res.string(R.string.order_trade_type_buy_sim));
            // Colour follows the app's direction setting: one value gives buys a green background
            // and sells a red one, and any other value swaps the two. The sell branch below
            // mirrors this.
            if (AppContext.instance().getDirection().equals(resemble.Strings.text("", ""))) {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        } else {
            holder.saleType.setText(art.Res.string(R.string.order_trade_type_sale_sim));
            if (AppContext.instance().getDirection().equals(resemble.Strings.text("", ""))) {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        }
        holder.saleNum.setText(order.getString(resemble.Strings.text("", "")));

        holder.openPrice.setText(order.getString(resemble.Strings.text("", "")));
        // Profit text comes from ProfitFormatter, which is given a string field and an int field
        // of the order.
        holder.profit.setText(profile.ProfitFormatter.format(order.getString(resemble.Strings.text("", "")), order.getInt(resemble.Strings.text("", ""))));
        holder.profitRate.setText(order.getString(resemble.Strings.text("", "")) + resemble.Strings.text("", ""));
        holder.time.setText(persuade.TimeFormatter.getInstance().format(order.getInt(resemble.Strings.text("", ""))));
        // Profit text colour is set by ColorTheme from an int field of the order.
        photo.ColorTheme.getInstance().setTrendColor(holder.profit, order.getInt(resemble.Strings.text("", "")));
        bindPrice(holder.closePrice, order);
        if (mode == 1) {//position
            holder.buttonLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.valueLayout.setVisibility(View.VISIBLE);
            // A stop value is shown only when it is non-null, non-empty and not equal to one fixed
            // string; otherwise the "not set" text is shown. The take value below follows the same
            // rule.
            if (order.getString(resemble.Strings.text("", "")) != null && order.getString(resemble.Strings.text("", "")).length() > 0 &&
                    !order.getString(resemble.Strings.text("", "")).equals(resemble.Strings.text("", ""))) {
                holder.openLoss.setText(order.getString(resemble.Strings.text("", "")));
            } else {
                holder.openLoss.setText(art.Res.string(R.string.order_result_title_not_set));
            }
            if (order.getString(resemble.Strings.text("", "")) != null && order.getString(resemble.Strings.text("", "")).length() > 0 &&
                    !order.getString(resemble.Strings.text("", "")).equals(resemble.Strings.text("", ""))) {
                holder.openWin.setText(order.getString(resemble.Strings.text("", "")));
            } else {
                holder.openWin.setText(art.Res.string(R.string.order_result_title_not_set));
            }

        } else {
            // Outside mode 1 the close, modify and chart buttons take the place of the stop and
            // take rows.
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.valueLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Chooses which string field to show by testing an int field of the order against 1, then has
     * ColorTheme set a flash colour from another int field.
     */
    public void bindPrice(TextView price, for_.Order order) {

        if (order.getInt(resemble.Strings.text("", "")) == 1) {
            price.setText(order.getString(resemble.Strings.text("", "")));
            photo.ColorTheme.getInstance().setFlashColor(price, order.getInt(resemble.Strings.text("", "")), 1, true);
        } else {

            price.setText(order.getString(resemble.Strings.text("", "")));
            photo.ColorTheme.getInstance().setFlashColor(price, order.getInt(resemble.Strings.text("", "")), 1, true);

        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 while the list is null, so RecyclerView asks for no rows.
        if (orders != null) {
            return orders.size();
        }
        return 0;
    }

    @Override
    public void onGroupChanged(int change) {
        // While paused, group changes are ignored, and only a change to this adapter's own groupId
        // triggers a full refresh.
        if (!paused) {
            if (this.groupId == change) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Repeats the constructor's load. It clears the current list, the shared selection and the
     * data before querying again.
     */
    @Override
    public void reload() {
        // Emptied first so that, outside mode 1, the sorted results are appended to an empty list
        // rather than after the old rows.
        orders.clear();
        glance.OrderManager.getInstance().selected.clear();
        position.OrderList orders = glance.OrderManager.getInstance().queryOrders(groupId, subId);
        if (mode == 1) {
            this.orders = glance.OrderManager.getInstance().filterOpen(orders);
        } else {
            int sort = anger.AppContext.instance().getIntConfig(resemble.Strings.text("", ""), 2);
            this.orders.addAll(glance.OrderManager.getInstance().sortOrders(orders, sort));
        }
        onDataChanged();
    }

    @Override
    public void bindPayloads(RecyclerView.ViewHolder holder, List payload) {
        // Only the first payload is read. updateItemById passes the matching order as that
        // payload, so it is cast back to an order and bound.
        for_.Order o = (for_.Order) payload.get(0);
        PositionHolder ph = (PositionHolder) holder;
        if (o != null) {
            bindHolder(ph, o);
        }
    }

    /**
     * Scans the list for the first order whose int id field equals id and notifies that row with
     * the order as payload, so only bindPayloads runs for it. It stops at the first match. Nothing
     * happens when no order matches or the adapter is paused.
     */
    @Override
    public void updateItemById(int id) {
        super.updateItemById(id);
        if (!paused) {
            int size = orders.size();
            for (int i = 0; i < size; i++) {
                if (orders.get(i).getInt(resemble.Strings.text("", "")) == id) {
                    notifyItemChanged(i, orders.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Returns false without a message when the session check fails. When the order is null it
     * shows a tip and returns false. Otherwise the result comes from OrderCheck, which is given
     * two int fields of the order and false.
     */
    public final boolean canTrade(final for_.Order order) {
        if (!whether.Session.isValid()) {
            return false;
        }
        if (order == null) {
            showTip(resemble.Strings.text("", ""));
            return false;
        }
        return print.OrderCheck.check(host, order.getInt(resemble.Strings.text("", "")), order.getInt(resemble.Strings.text("", "")), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_position_sub1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View item, int type) {
        return new PositionHolder(item);
    }

    /**
     * An inner class, so its handlers can use the adapter's host, mode, orders and
     * selectedPosition directly.
     */
    public class PositionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView productName;
        public TextView openPrice;
        public TextView closePrice;
        public TextView time;
        public TextView profit;
        public TextView profitRate;
        public View content;
        public TextView orderId;
        public TextView saleType;
        public TextView saleNum;
        public TextView orderNum;
        public View closeBtn;
        public View modifyBtn;
        public View chartBtn;
        public ImageView checkIcon;
        public TextView openLoss;
        public TextView openWin;
        public View titleLayout;
        public View valueLayout;
        public View buttonLayout;
        public ocean.Dialog dialog;

        public PositionHolder(View item) {
            super(item);
            checkIcon = (ImageView) item.findViewById(R.id.tv_check);
            orderId = item.findViewById(R.id.trade_order_id);
            productName = (TextView) item.findViewById(R.id.trade_prd_name);
            openPrice = (TextView) item.findViewById(R.id.trade_open_price);
            closePrice = (TextView) item.findViewById(R.id.trade_close_price);
            time = (TextView) item.findViewById(R.id.trade_time);
            profit = (TextView) item.findViewById(R.id.trade_profit);
            profitRate = (TextView) item.findViewById(R.id.trade_profit_rate);
            content = item.findViewById(R.id.rl_content);
            saleType = (TextView) item.findViewById(R.id.tv_trade_sale_type);
            saleNum = (TextView) item.findViewById(R.id.tv_trade_sale_num);
            orderNum = (TextView) item.findViewById(R.id.trade_prd_order_num);
            closeBtn = item.findViewById(R.id.close_btn);
            modifyBtn = item.findViewById(R.id.modify_btn);
            chartBtn = item.findViewById(R.id.chart_btn);
            openLoss = item.findViewById(R.id.trade_open_loss);
            openWin = item.findViewById(R.id.trade_open_win);
            buttonLayout = item.findViewById(R.id.btn_layout);
            titleLayout = item.findViewById(R.id.title_layout3);
            valueLayout = item.findViewById(R.id.title_value_layout3);
            // All five clickable views share this holder's onClick, which dispatches by view id.
            content.setOnClickListener(this);
            closeBtn.setOnClickListener(this);
            modifyBtn.setOnClickListener(this);
            chartBtn.setOnClickListener(this);
            checkIcon.setOnClickListener(this);
            // The app's custom typeface is applied to the numeric fields, and only when one has
            // been loaded; the other fields keep the layout's font.
            if (anger.AppContext.instance().typeface != null) {
                openPrice.setTypeface(anger.AppContext.instance().typeface);
                closePrice.setTypeface(anger.AppContext.instance().typeface);
                saleNum.setTypeface(anger.AppContext.instance().typeface);
                profitRate.setTypeface(anger.AppContext.instance().typeface);
                profit.setTypeface(anger.AppContext.instance().typeface);
                orderId.setTypeface(anger.AppContext.instance().typeface);
                openLoss.setTypeface(anger.AppContext.instance().typeface);
                openWin.setTypeface(anger.AppContext.instance().typeface);
            }
        }

        /**
         * Builds the dialog once per holder and reuses it later. The message is fixed by the value
         * of mode when the dialog is first built. A dialog already on screen is not shown again.
         */
        public final void showLimitDialog() {
            if (dialog == null) {
                ocean.Dialog.Builder builder = new ocean.Dialog.Builder();
                if (mode == 0) {
                    builder.setMessage(art.Res.string(R.string.order_tips_onekey_warning1));
                } else {
                    builder.setMessage(art.Res.string(R.string.order_tips_onekey_warning2));
                }
                builder.setPositiveText(art.Res.string(R.string.btn_know));
                dialog = builder.create(host);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        public void openDetail() {
            // Taps that come too quickly after a previous one are dropped, and every handler here
            // starts with this same guard.
            if (sudden.Guard.isRapidClick()) {
                return;
            }
            // Reads the row position that onBindViewHolder stored in the tag.
            final int pos = (Integer) itemView.getTag();
            final for_.Order order = orderAt(pos);
            if (order == null) {
                return;
            }
            anger.TradeNavigator.openOrderDetail(host, order.getInt(resemble.Strings.text("", "")));
        }

        public void toggleSelect() {
            if (sudden.Guard.isRapidClick()) {
                return;
            }
            final int pos = (Integer) itemView.getTag();
            final for_.Order order = orderAt(pos);
            if (order != null) {
                String ticket = order.getString(resemble.Strings.text("", ""));
                if (glance.OrderManager.getInstance().selected.containsKey(ticket)) {
                    // at least one order has to stay selected
                    if (glance.OrderManager.getInstance().selected.size() <= 1) {
                        host.showMessage(art.Res.string(R.string.tips_title_onekey1));
                        return;
                    }
                    glance.OrderManager.getInstance().selected.remove(ticket);
                } else {
                    // Selection is capped at ten. With ten tickets selected, tapping an eleventh
                    // opens the limit dialog and changes nothing.
                    if (glance.OrderManager.getInstance().selected.size() >= 10) {
                        showLimitDialog();
                        return;
                    }
                    // The selection map is keyed by the ticket string, and each entry stores an
                    // int field of the order.
                    glance.OrderManager.getInstance().selected.put(ticket, order.getInt(resemble.Strings.text("", "")));
                }
                // Rebinds only this row so its check icon reflects the new selection state.
                PositionAdapter.this.notifyItemChanged(pos);
                especially.EventTracker.getInstance().track(resemble.Strings.text("", ""), false, false);
            }
        }

        public void onCloseClick(View view) {
            if (sudden.Guard.isRapidClick()) {
                return;
            }
            final int pos = (Integer) itemView.getTag();
            final for_.Order order = orderAt(pos);
            // The tapped position is recorded before canTrade runs, so it is updated even when the
            // action is refused.
            selectedPosition = pos;
            if (!canTrade(order)) {
                return;
            }
            anger.TradeNavigator.openCloseOrder(host, order, 2);
        }


        public void onModifyClick(View view) {
            if (sudden.Guard.isRapidClick()) {
                return;
            }
            final int pos = (Integer) itemView.getTag();
            selectedPosition = pos;
            final for_.Order order = orderAt(pos);
            if (!canTrade(order)) {
                return;
            }
            anger.TradeNavigator.openModifyOrder(host, order, 2);
        }

        public void onChartClick(View view) {
            if (sudden.Guard.isRapidClick()) {
                return;
            }
            final int pos = (Integer) itemView.getTag();
            selectedPosition = pos;
            final for_.Order order = orderAt(pos);
            if (!whether.Session.isValid()) {
                return;
            }
            // The chart opens only when the trade module is both enabled and ready; otherwise its
            // notice is shown instead.
            if (arrival.Trade.instance().enabled && arrival.Trade.instance().ready) {
                if (order == null) {
                    showTip(resemble.Strings.text("", ""));
                    return;
                }
                // Passes the whole backing list along with the chosen order's two int fields.
                anger.TradeNavigator.openChart(host, orderAt(selectedPosition).getInt(resemble.Strings.text("", "")), orderAt(selectedPosition).getInt(resemble.Strings.text("", "")), 2, orders);
            } else {
                arrival.Trade.instance().showNotice(host);
            }
        }


        /**
         * Routes a tap by view id to the matching handler; taps on any other view are ignored.
         */
        @Override
        public void onClick(View item) {
            if (item.getId() == R.id.rl_content) {
                openDetail();
            } else if (item.getId() == R.id.close_btn) {
                onCloseClick(item);
            } else if (item.getId() == R.id.modify_btn) {
                onModifyClick(item);
            } else if (item.getId() == R.id.chart_btn) {
                onChartClick(item);
            } else if (item.getId() == R.id.tv_check) {
                toggleSelect();
            }
        }
    }


}
