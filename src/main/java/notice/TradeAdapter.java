/*
 * Shows the user's open positions as a RecyclerView list and opens trade detail or chart screens
 * from each row. reload() rebuilds the adapter's own positions list by filtering PositionManager's
 * allPositions with a stored setting, then registers that order with PositionManager so
 * updateItems() can turn position ids into row indexes. updateItems() sends the current item as a
 * payload, so bindHolderPayloads() refreshes only the detail fields and leaves the product name
 * alone. Each row's adapter position is kept in its itemView tag, and TradeHolder's click handlers
 * read it back to look up the item.
 */
package notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;
import anger.SettingsStore;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓单
 */
public class TradeAdapter extends regard.BaseRecyclerAdapter {
    public Context context;
    public String key = resemble.StringDecoder.decode("", "");
    /**
     * The adapter's own snapshot of filtered positions; getItemCount, getItem and the row indexes
     * used by updateItems all refer to this list, not to PositionManager's full list.
     */
    public position.PositionList positions = new position.PositionList();

    /**
     * easyMode is read only once, here, with true as the default, so bindDetail keeps the layout
     * chosen when the adapter was built.
     */
    public TradeAdapter(Context context, RecyclerView listView) {
        super(context, listView);
        this.context = context;
        // switches between the easy and the major item layout
        easyMode = SettingsStore.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_position3;
    }

    @Override
    public void reload() {
        // Clearing first makes the filtered result replace the old rows instead of being appended
        // to them.
        positions.clear();

        SettingsStore settingsStore = SettingsStore.getInstance();

        // The stored int (2 when the setting is absent) is passed straight to filterPositions as
        // its filter argument.
        int t = settingsStore.getInt(resemble.StringDecoder.decode("", ""), 2);
        positions.addAll(glance.ProductHelper.getInstance().filterPositions(hypothesis.PositionManager.getInstance().allPositions, t));
        // This must run after the list is filled, because updateItems relies on
        // PositionManager.indexOf giving row indexes into exactly this list.
        hypothesis.PositionManager.getInstance().updateIndex(positions);
        refreshView();
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new TradeHolder(itemView);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for an out-of-range position, in which case the row is left without
        // new text.
        for_.PositionItem p = getItem(position);
        TradeHolder pHolder = (TradeHolder) holder;

        // The position is saved so the click handlers can find the item again; a payload rebind
        // keeps the same row, so the tag set here stays valid.
        holder.itemView.setTag(position);
        if (p != null) {
            pHolder.productName.setText(glance.ProductHelper.getInstance().getProductName(p));
            bindDetail(pHolder, p);
        }
    }

    @Override
    public void bindHolderPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is used; updateItems posts the current PositionItem as that
        // payload, so the row shows this object's values.
        for_.PositionItem p = (for_.PositionItem) payloads.get(0);
        TradeHolder pHolder = (TradeHolder) holder;
        if (p != null) {
            bindDetail(pHolder, p);
        }
    }

    @Override
    public void updateItems(ArrayList<Integer> positions) {
        // While paused, partial updates are dropped.
        if (paused) return;

        // The parameter shadows the field: positions here holds ids to look up, while
        // this.positions is the adapter's list.
        if (positions != null && positions.size() > 0) {
            int length = positions.size();
            for (int i = 0; i < length; i++) {
                // Example: ids [101, 205] with 5 rows; if indexOf(101) gives 3, row 3 is notified
                // with its item, and if indexOf(205) gives -1 it is skipped, as is any index at or
                // past the row count.
                int position = hypothesis.PositionManager.getInstance().indexOf(positions.get(i));
                if (position < 0 || position >= this.positions.size()) continue;
                notifyItemChanged(position, this.positions.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return positions != null ? positions.size() : 0;
    }

    public for_.PositionItem getItem(int position) {
        if (position < 0 || position >= positions.size() || positions == null || positions.get(position) == null) {
            return null;
        }
        return positions.get(position);
    }

    /**
     * A numeric field equal to 1 selects the buy label, and any other value selects the sale
     * label. In one color mode buy uses the green background and sale the red; in any other mode
     * the colors swap.
     */
    public final synchronized void bindDetail(TradeHolder holder, for_.PositionItem p) {
        mainCopyManger.prepare();
        if (p.getNumber(resemble.StringDecoder.decode("", "")) == 1) {
            holder.saleType.setText(art.ResUtils.getString(R.string.order_trade_type_buy_sim));
            if (SettingsStore.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        } else {
            holder.saleType.setText(art.ResUtils.getString(R.string.order_trade_type_sale_sim));
            if (SettingsStore.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                holder.saleType.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        }

        holder.time.setText(persuade.TimeFormatter.getInstance().format(p.getNumber(resemble.StringDecoder.decode("", ""))));
        // Concatenating with "" turns the number into its text form.
        holder.orderNum.setText("" + p.getNumber(resemble.StringDecoder.decode("", "")));

        // Every visibility is set in both branches because holders are recycled, so a row bound in
        // one mode must not keep views left visible by another.
        if (easyMode) {
            holder.easyTitle1.setVisibility(View.VISIBLE);
            holder.easyTitle2.setVisibility(View.VISIBLE);
            holder.easyValue1.setVisibility(View.VISIBLE);
            holder.easyValue2.setVisibility(View.VISIBLE);
            holder.majorValue1.setVisibility(View.GONE);
            holder.majorValue2.setVisibility(View.GONE);
            holder.saleNum2.setVisibility(View.GONE);

            holder.saleNum.setText(p.getString(resemble.StringDecoder.decode("", "")));
            holder.openPrice.setText(p.getString(resemble.StringDecoder.decode("","")));
            // The profit text is built from a string field and a number, and the same number later
            // picks the profit text color.
            holder.profit.setText(profile.ProfitFormatter.formatProfit(p.getString(resemble.StringDecoder.decode("", "")),
                    p.getNumber(resemble.StringDecoder.decode("", ""))));
            holder.profitRate.setText(p.getString(resemble.StringDecoder.decode("","")) + resemble.StringDecoder.decode("",""));
            photo.PriceColorizer.getInstance().setProfitColor(holder.profit, p.getNumber(resemble.StringDecoder.decode("", "")));
            // In easy mode, price and profit go into the first set of views; the major branch
            // fills the views ending in 2 instead.
            bindPrice(holder.closePrice, p);
        } else {
            holder.easyTitle1.setVisibility(View.GONE);
            holder.easyTitle2.setVisibility(View.GONE);
            holder.easyValue1.setVisibility(View.GONE);
            holder.easyValue2.setVisibility(View.GONE);
            holder.majorValue1.setVisibility(View.VISIBLE);
            holder.majorValue2.setVisibility(View.VISIBLE);
            holder.saleNum2.setVisibility(View.VISIBLE);

            // The lot string is inserted into the order_trade_lot resource format.
            holder.saleNum2.setText(art.ResUtils.formatString(R.string.order_trade_lot,
                    p.getString(resemble.StringDecoder.decode("",""))));
            holder.profit2.setText(profile.ProfitFormatter.formatProfit(p.getString(resemble.StringDecoder.decode("", "")),
                    p.getNumber(resemble.StringDecoder.decode("", ""))));
            holder.profitRate2.setText(p.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));
            holder.openPrice2.setText(p.getString(resemble.StringDecoder.decode("", "")));

            bindPrice(holder.closePrice2, p);
            photo.PriceColorizer.getInstance().setProfitColor(holder.profit2, p.getNumber(resemble.StringDecoder.decode("", "")));
        }
    }

    /**
     * Sets the text from a string field of the item, then colors it through PriceColorizer, using
     * a number from the item together with 1 and true; a null item leaves the view unchanged.
     */
    public void bindPrice(TextView view, for_.PositionItem p) {
        if (null == p) {
            return;
        }
        if (p.getNumber(resemble.StringDecoder.decode("", "")) == 1) {
            view.setText(p.getString(resemble.StringDecoder.decode("", "")));
            photo.PriceColorizer.getInstance().setPriceColor(view, p.getNumber(resemble.StringDecoder.decode("", "")),
                    1, true);
        } else {
            view.setText(p.getString(resemble.StringDecoder.decode("", "")));
            photo.PriceColorizer.getInstance().setPriceColor(view, p.getNumber(resemble.StringDecoder.decode("", "")),
                    1, true);
        }
    }

    /**
     * content is used as a key into the app's configured messages, not as the shown text; the
     * dialog has an empty title.
     */
    public final void showMessage(String content) {
        slide.DialogFactory.createMessageDialog(mContext, "",
                AppConfig.getInstance().getMessages().optString(content)).show();
    }

    /**
     * Checks run in order: the global TradeGuard first, then a null item (which shows a message),
     * and finally the trading-time check on two of the item's numbers with false as the last flag.
     */
    public final boolean canOperate(for_.PositionItem p) {
        if (!whether.TradeGuard.allow()) {
            return false;
        }
        if (p == null) {
            showMessage(resemble.StringDecoder.decode("", ""));
            return false;
        }
        return print.TradeTimeChecker.check(mContext, p.getNumber(resemble.StringDecoder.decode("", "")), p.getNumber(resemble.StringDecoder.decode("", "")), false);
    }

    /**
     * Looks up every view once per holder and routes the four clickable views to this holder's
     * onClick.
     */
    public class TradeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View content;
        public TextView saleType;
        public TextView saleNum;
        public TextView openPrice;
        public TextView closePrice;
        public TextView productName;
        public TextView time;
        public TextView profit;
        public TextView profitRate;
        public TextView orderNum;
        public View divider;
        public View closeBtn;
        public View modifyBtn;
        public View chartBtn;
        public View easyTitle1;
        public View easyValue1;
        public View easyTitle2;
        public View easyValue2;
        public View majorValue1;
        public View majorValue2;
        public TextView saleNum2;
        public TextView openPrice2;
        public TextView closePrice2;
        public TextView profit2;
        public TextView profitRate2;

        public TradeHolder(View view) {
            super(view);
            productName = (TextView) view.findViewById(R.id.trade_prd_name);
            openPrice = (TextView) view.findViewById(R.id.trade_open_price);
            closePrice = (TextView) view.findViewById(R.id.trade_close_price);
            time = (TextView) view.findViewById(R.id.trade_time);
            profit = (TextView) view.findViewById(R.id.trade_profit);
            profitRate = (TextView) view.findViewById(R.id.trade_profit_rate);
            content = view.findViewById(R.id.rl_content);
            saleType = (TextView) view.findViewById(R.id.tv_trade_sale_type);
            saleNum = (TextView) view.findViewById(R.id.tv_trade_sale_num);
            orderNum = (TextView) view.findViewById(R.id.trade_prd_order_num);
            divider = view.findViewById(R.id.divide);
            closeBtn = view.findViewById(R.id.close_btn);
            modifyBtn = view.findViewById(R.id.modify_btn);
            chartBtn = view.findViewById(R.id.chart_btn);
            // The holder itself is the listener for all four targets; onClick tells them apart by
            // view id.
            content.setOnClickListener(this);
            closeBtn.setOnClickListener(this);
            modifyBtn.setOnClickListener(this);
            chartBtn.setOnClickListener(this);

            easyTitle1 = view.findViewById(R.id.easy_title_layout1);
            easyTitle2 = view.findViewById(R.id.easy_title_layout2);
            easyValue1 = view.findViewById(R.id.easy_value_layout1);
            easyValue2 = view.findViewById(R.id.easy_value_layout2);

            majorValue1 = view.findViewById(R.id.major_value_layout1);
            majorValue2 = view.findViewById(R.id.major_value_layout2);
            saleNum2 = (TextView) view.findViewById(R.id.tv_trade_sale_num2);
            openPrice2 = (TextView) view.findViewById(R.id.trade_open_price2);
            closePrice2 = (TextView) view.findViewById(R.id.trade_close_price2);
            profit2 = (TextView) view.findViewById(R.id.trade_profit2);
            profitRate2 = (TextView) view.findViewById(R.id.trade_profit_rate2);
        }

        /**
         * A rapid repeat tap is ignored. The item comes from the row tag, and the detail screen
         * opens with mode 1 only if canOperate passes.
         */
        public void onModifyClick(View v) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            for_.PositionItem p = getItem(position);
            if (!canOperate(p)) {
                return;
            }
            anger.TradeNavigator.openTradeDetail(mContext, p.getNumber(resemble.StringDecoder.decode("", "")),
                    p.getNumber(resemble.StringDecoder.decode("", "")),1);
        }

        /**
         * Unlike modify, closing checks only for a missing item before opening the detail screen
         * with mode 0, skipping canOperate.
         */
        public void onCloseClick(View v) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            int position = (int) itemView.getTag();

            for_.PositionItem p = getItem(position);
            if (p == null) {
                return;
            }
            anger.TradeNavigator.openTradeDetail(mContext, p.getNumber(resemble.StringDecoder.decode("", "")),
                    p.getNumber(resemble.StringDecoder.decode("", "")),0);
        }

        /**
         * A tap on the row body opens the same detail screen, with mode 0 and the same null check
         * as close.
         */
        public void onContentClick(View v) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            int position = (int) itemView.getTag();

            for_.PositionItem p = getItem(position);
            if (p == null) {
                return;
            }
            anger.TradeNavigator.openTradeDetail(mContext, p.getNumber(resemble.StringDecoder.decode("", "")),
                    p.getNumber(resemble.StringDecoder.decode("", "")),0);
        }

        /**
         * After the fast-click guard and TradeGuard, the chart opens only when the feature is both
         * enabled and granted; otherwise access is requested and nothing else happens.
         */
        public void onChartClick(View v) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            int position = (int) itemView.getTag();
            for_.PositionItem p = getItem(position);
            if (!whether.TradeGuard.allow()) {
                return;
            }

            if (arrival.FeatureState.getInstance().enabled && arrival.FeatureState.getInstance().granted) {
                if (p == null) {
                    showMessage(resemble.StringDecoder.decode("",""));
                    return;
                }
                // The chart gets mode 2 plus the adapter's whole filtered list, not just this
                // row's item.
                anger.TradeNavigator.openChart(mContext,
                        p.getNumber(resemble.StringDecoder.decode("", "")),
                        p.getNumber(resemble.StringDecoder.decode("", "")),
                        2, positions);
            } else {
                arrival.FeatureState.getInstance().requestAccess(mContext);
            }
        }

        @Override
        public void onClick(View v) {
            // A close tap is tracked as an event before it is handled; the other targets are
            // dispatched directly.
            if (v.getId() == R.id.rl_content) {
                onContentClick(v);
            } else if (v.getId() == R.id.close_btn) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("",""), true, false);
                onCloseClick(v);
            } else if (v.getId() == R.id.modify_btn) {
                onModifyClick(v);
            } else if (v.getId() == R.id.chart_btn) {
                onChartClick(v);
            }
        }
    }
}
