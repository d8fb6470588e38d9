/*
 * Feeds a ListView of orders from a position.DataList in one of two modes: open positions (mode 1)
 * and pending orders (any other value). getView fills each row and attaches click handlers. These
 * expand one row's details, open the close or modify screen, or start a cancel that needs
 * confirmation. A confirmed cancel records the order in pendingOrderId and subscribes to a bus
 * reply. It then sends the request with a new sequence number, and the reply or a five-second
 * timer clears the mark. Callers set mode and nightMode, then call setPositions to redraw.
 */
package pool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.MessageTable;
import anger.AppSettings;

import chance.Subscription;

import childbirth.digs.SeqRegistry;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.Timer;
import java.util.TimerTask;

public class PositionAdapter extends BaseAdapter {

    // 当前持仓对象
    public position.DataList positions = new position.PositionList();

    public Activity activity;
    public ListView listView;

    public small.PositionCache cache;
    /**
     * Read only when a row is bound, so a change appears only after the next redraw.
     */
    public boolean nightMode = false;

    // 长仓标记 主区
    public Bitmap bitmapLongPrimary;
    // 长仓标记 副区
    public Bitmap bitmapLongSecondary;
    // 空仓标记 主区
    public Bitmap bitmapShortSecondary;
    // 空仓标记 副区
    public Bitmap bitmapShortPrimary;
    // 亏损标记 icon
    public Bitmap bitmapLoss;

    // 正在展开详情的 Item
    public int expandedPosition = -1;

    /**
     * Subscription for the reply to the running cancel; it is set only while a cancel waits, and
     * the reply handler or the timeout disposes it and clears it.
     */
    public Subscription progress = null;

    // 1 持仓; 其他 挂单
    public int mode = 1;

    /**
     * Id of the order whose cancel is in flight; 0 means none. confirmCancel compares against it
     * to refuse a second cancel of the same order.
     */
    public int pendingOrderId = 0;

    /**
     * The five icon bitmaps are loaded once here and shared by every row.
     */
    public PositionAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        cache = new small.PositionCache();

        bitmapLongPrimary = three.BitmapLoader.load(activity, recent.ImageAssets.longPrimaryIcon);
        bitmapLongSecondary = three.BitmapLoader.load(activity, recent.ImageAssets.longSecondaryIcon);
        bitmapShortSecondary = three.BitmapLoader.load(activity, recent.ImageAssets.shortSecondaryIcon);
        bitmapShortPrimary = three.BitmapLoader.load(activity, recent.ImageAssets.shortPrimaryIcon);
        bitmapLoss = three.BitmapLoader.load(activity, recent.ImageAssets.lossIcon);
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int i) {
        return positions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids move when the list content changes.
        return i;
    }

    /**
     * Replaces the backing list and makes the ListView rebind its visible rows against the new
     * one.
     */
    public void setPositions(position.DataList positions) {
        if (this.positions != null)
            this.positions.clear();

        this.positions = positions;

        notifyDataSetChanged();
    }

    /**
     * Each bitmap is nulled after recycling, so a second call does nothing and rows bound
     * afterwards get a null bitmap.
     */
    public void recycleBitmaps() {
        if (bitmapLongPrimary != null) {
            bitmapLongPrimary.recycle();
            bitmapLongPrimary = null;
        }
        if (bitmapLongSecondary != null) {
            bitmapLongSecondary.recycle();
            bitmapLongSecondary = null;
        }
        if (bitmapShortSecondary != null) {
            bitmapShortSecondary.recycle();
            bitmapShortSecondary = null;
        }
        if (bitmapShortPrimary != null) {
            bitmapShortPrimary.recycle();
            bitmapShortPrimary = null;
        }
        if (bitmapLoss != null) {
            bitmapLoss.recycle();
            bitmapLoss = null;
        }
    }

    /**
     * Stored as the row's tag so a recycled row reuses these lookups instead of searching its
     * views again.
     */
    public class ViewHolder {
        public ImageView icon;     // 单子类型图标
        public TextView lotsView;  // 手数

        public TextView priceView;     // 挂单：挂单价格；持仓：开仓价格
        public TextView limitLossView; // 止损价格
        public ImageView lossImage;
        public TextView limitWinView;   // 止盈价格

        // 专用于持仓
        public TextView profitView;    // 利润

        // 公用
        public TextView limitWlView;   // 止盈止损； 修改
        public TextView closeView;     // 平仓  ； 取消

        public View shadow;

        public RelativeLayout collapsedLayout;
        public ImageView expandIcon;
        public View divider;
        public RelativeLayout expandedLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;

        // Only newly inflated rows get the view lookups, the loss icon and the number typeface.
        // Recycled rows keep what their first bind set.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_position_in_quote, null);

            holder = new ViewHolder();

            holder.icon = convertView.findViewById(R.id.tv_order_dir);
            holder.lotsView = convertView.findViewById(R.id.tv_lots);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.limitLossView = convertView.findViewById(R.id.tv_limit_loss);
            holder.limitWinView = convertView.findViewById(R.id.tv_limit_win);
            holder.profitView = convertView.findViewById(R.id.tv_profit);
            holder.limitWlView = convertView.findViewById(R.id.tv_limit_wl);
            holder.closeView = convertView.findViewById(R.id.tv_close_position);

            holder.collapsedLayout = convertView.findViewById(R.id.ll_collapsed);
            holder.expandIcon = convertView.findViewById(R.id.iv_expand);
            holder.divider = convertView.findViewById(R.id.divide_bottom);
            holder.expandedLayout = convertView.findViewById(R.id.rl_expanded);
            holder.shadow = convertView.findViewById(R.id.iv_shadow);
            holder.lossImage = convertView.findViewById(R.id.tv_loss_image);
            holder.lossImage.setImageBitmap(bitmapLoss);

            if(AppSettings.getInstance().numberTypeface != null){
                holder.lotsView.setTypeface(AppSettings.getInstance().numberTypeface);
                holder.priceView.setTypeface(AppSettings.getInstance().numberTypeface);
                holder.limitLossView.setTypeface(AppSettings.getInstance().numberTypeface);
                holder.limitWinView.setTypeface(AppSettings.getInstance().numberTypeface);
                holder.profitView.setTypeface(AppSettings.getInstance().numberTypeface);
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colors are set on every bind because a recycled row may last have been drawn in the
        // other mode.
        if(nightMode){
            holder.lotsView.setTextColor(activity.getResources().getColor(R.color.color_e));
            holder.priceView.setTextColor(activity.getResources().getColor(R.color.color_e));
            holder.limitLossView.setTextColor(activity.getResources().getColor(R.color.color_h));
            holder.limitWinView.setTextColor(activity.getResources().getColor(R.color.color_h));
            holder.limitWlView.setTextColor(activity.getResources().getColor(R.color.color_k));
            holder.closeView.setTextColor(activity.getResources().getColor(R.color.color_k));
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.color_night_line_bg));
            holder.shadow.setBackgroundResource(R.mipmap.hy_chart_night_shadow);
        }else{
            holder.lotsView.setTextColor(activity.getResources().getColor(R.color.color_b));
            holder.priceView.setTextColor(activity.getResources().getColor(R.color.color_b));
            holder.limitLossView.setTextColor(activity.getResources().getColor(R.color.color_h));
            holder.limitWinView.setTextColor(activity.getResources().getColor(R.color.color_h));
            holder.limitWlView.setTextColor(activity.getResources().getColor(R.color.color_k));
            holder.closeView.setTextColor(activity.getResources().getColor(R.color.color_k));
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.color_chart_line_bg));
            holder.shadow.setBackgroundResource(R.mipmap.hy_chart_shadow);
        }
        holder.shadow.setVisibility(View.GONE);

        final for_.DataItem item = positions.get(position);

        // expandedPosition is compared with a value read from the item under a decoded key, not
        // with the row index. So the expanded state stays with the order if rows shift. The
        // matching row shows collapsedLayout and the up arrow; every other row hides it.
        if (expandedPosition == item.getInt(resemble.StringDecoder.decode("", ""))) {
            holder.collapsedLayout.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(R.mipmap.edf_chart_up);
        } else {
            holder.collapsedLayout.setVisibility(View.GONE);
            holder.expandIcon.setImageResource(R.mipmap.edf_icon_chart_down);
        }

        // A tap on the item that is already expanded collapses it by storing -1. Any other tap
        // makes this item the only expanded one.
        holder.expandedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sudden.ClickGuard.isFastClick())
                    return;

                if (expandedPosition == item.getInt(resemble.StringDecoder.decode("", ""))) {
                    expandedPosition = -1;
                } else {
                    expandedPosition = item.getInt(resemble.StringDecoder.decode("", ""));
                }
                notifyDataSetChanged();

                // Scrolls toward the next row so the newly shown part is visible, except on the
                // last row. Example: a tap on row 2 of 5 scrolls to row 3, and a tap on row 4 of 5
                // does not scroll.
                if (position < getCount() - 1) {
                    listView.smoothScrollToPosition(position + 1);
                }
            }
        });

        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sudden.ClickGuard.isFastClick())
                    return;

                // In mode 1 the close screen opens only after the network and order checks pass.
                // In the other mode confirmCancel runs those checks itself after its in-flight
                // check.
                if (mode == 1) {
                    if (!submit(item))
                        return;
                    anger.TradeNavigator.openCloseOrder(activity, item, 1);
                } else {
                    confirmCancel(item);
                }
            }
        });

        holder.limitWlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sudden.ClickGuard.isFastClick())
                    return;

                if (!submit(item))
                    return;

                // The modify screen receives 1 for an open position and 2 for a pending order.
                if (mode == 1)
                    anger.TradeNavigator.openModifyOrder(activity, item, 1);
                else
                    anger.TradeNavigator.openModifyOrder(activity, item, 2);
            }
        });

        // A direction value of 1 picks the long icons and any other value the short ones. The
        // current theme name, compared with a decoded name, chooses between the two variants.
        if (item.getInt(resemble.StringDecoder.decode("", "")) == 1) {
            if (AppSettings.getInstance().getThemeName().equals(resemble.StringDecoder.decode("", "")))
                holder.icon.setImageBitmap(bitmapLongPrimary);
            else
                holder.icon.setImageBitmap(bitmapLongSecondary);
        } else {
            if (AppSettings.getInstance().getThemeName().equals(resemble.StringDecoder.decode("", "")))
                holder.icon.setImageBitmap(bitmapShortPrimary);
            else
                holder.icon.setImageBitmap(bitmapShortSecondary);
        }

        holder.lotsView.setText(art.ResourceText.format(R.string.order_trade_lot, item.getString(resemble.StringDecoder.decode("", ""))));
        // Hidden first so that a recycled row does not keep the icon; it shows again only if this
        // item has a stop-loss or take-profit value.
        holder.lossImage.setVisibility(View.GONE);

        // The stop-loss value is shown when it is non-null, non-empty and different from a decoded
        // placeholder. Otherwise the label is followed by "0". The view stays visible in both
        // cases.
        if (item.getString(resemble.StringDecoder.decode("", "")) != null
                && item.getString(resemble.StringDecoder.decode("", "")).length() > 0
                && !item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
            holder.limitLossView.setText(art.ResourceText.getString(R.string.order_item_title_loss) + item.getString(resemble.StringDecoder.decode("", "")));
            holder.limitLossView.setVisibility(View.VISIBLE);
            holder.lossImage.setVisibility(View.VISIBLE);
        } else {
            holder.limitLossView.setText(art.ResourceText.getString(R.string.order_item_title_loss) + "0");
            holder.limitLossView.setVisibility(View.VISIBLE);
        }

        // Same test as for stop-loss, applied to the take-profit field.
        if (item.getString(resemble.StringDecoder.decode("", "")) != null
                && item.getString(resemble.StringDecoder.decode("", "")).length() > 0
                && !item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
            holder.limitWinView.setText(art.ResourceText.getString(R.string.order_item_title_profit) + item.getString(resemble.StringDecoder.decode("", "")));
            holder.limitWinView.setVisibility(View.VISIBLE);
            holder.lossImage.setVisibility(View.VISIBLE);
        } else {
            holder.limitWinView.setText(art.ResourceText.getString(R.string.order_item_title_profit) + "0");
            holder.limitWinView.setVisibility(View.VISIBLE);
        }

        // Open positions show the price and the profit, colored by applyColor from an integer
        // field of the item. The action buttons then read close and limit.
        if (mode == 1) {
            holder.priceView.setText(item.getString(resemble.StringDecoder.decode("", "")));

            holder.profitView.setText(item.getString(resemble.StringDecoder.decode("", "")));
            photo.ColorTheme.getInstance().applyColor(holder.profitView, item.getInt(resemble.StringDecoder.decode("", "")));
            holder.profitView.setVisibility(View.VISIBLE);

            holder.closeView.setText(art.ResourceText.getString(R.string.quote_position_close_position));
            holder.limitWlView.setText(art.ResourceText.getString(R.string.quote_position_limit_wl));
        } else {
            holder.priceView.setText(item.getString(resemble.StringDecoder.decode("", "")));

            // Clearing the text as well as hiding the view keeps a recycled position row from
            // carrying its profit into a pending-order row.
            holder.profitView.setText("");
            holder.profitView.setVisibility(View.GONE);

            holder.closeView.setText(art.ResourceText.getString(R.string.quote_position_cancel));
            holder.limitWlView.setText(art.ResourceText.getString(R.string.quote_position_modify));
        }

        return convertView;
    }

    /**
     * 检查网络合法性，单号合法性
     *
     * @param item 单子对象
     */
    public final boolean submit(for_.DataItem item) {
        // 检查网络合法性
        if (!whether.NetworkState.isAvailable()) {
            ((conflict.BaseActivity) activity).showMessage(art.ResourceText.getString(R.string.no_network_error2));
            // Without network the check stops here, after the message, and the order validator is
            // not called.
            return false;
        }

        // 检查单号合法性
        boolean requestType = print.OrderValidator.validate(activity, item.getInt(resemble.StringDecoder.decode("","")), item.getInt(resemble.StringDecoder.decode("","")), false);
        // The validator receives two integer fields of the item and false. Its result decides
        // whether the caller goes on.
        return requestType;
    }

    /**
     * 二次确认取消挂单
     *
     * @param item 单子对象
     */
    public void confirmCancel(final for_.DataItem item) {

        try {
            // If this order's cancel is already in flight, only a message dialog appears and
            // nothing else happens. Any exception from these checks is swallowed, so the tap then
            // does nothing.
            if (pendingOrderId == item.getInt(resemble.StringDecoder.decode("", "")))
            {
                slide.DialogFactory.createMessageDialog(activity, "", MessageTable.getInstance().getMessages().optString(resemble.StringDecoder.decode("", ""))).show();
                return;
            }
            if(!submit(item))
                return;

            confirmCancel2(item);
        }catch (Exception ex)
        {}
    }

    private void confirmCancel2(final for_.DataItem item)
    {
        // The text is a decoded prefix, then an integer field of the item, then the cancel label.
        String message = resemble.StringDecoder.decode("", "") + item.getInt(resemble.StringDecoder.decode("", "")) + art.ResourceText.getString(R.string.order_btn_title_cancel);
        dirty.ConfirmDialog dialog = attract.ConfirmDialogs.create(activity, message, MessageTable.getInstance().getMessages().optString(resemble.StringDecoder.decode("", "")),
                new activity.ButtonListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        // Only the positive button acts; any other button id runs nothing here.
                        if (buttonId == R.id.action_btn_pos) {
                            especially.Analytics.getInstance().report(resemble.StringDecoder.decode("", ""), true, false);

                            // If the network dropped between the earlier check and the
                            // confirmation, nothing is sent and pendingOrderId is reset.
                            if (!whether.NetworkState.isAvailable()){
                                pendingOrderId = 0;
                                return;
                            }

                            // release the pending state if no answer arrives in time
                            Timer timer = new Timer();
                            // The task runs on the Timer's own thread after 5000 ms, so a later
                            // tap on this order can try again.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    pendingOrderId = 0;
                                    if (progress != null && progress.isActive()) {
                                        progress.dispose();
                                        progress = null;
                                    }
                                }
                            }, 5000);
                            // The mark is set before the request goes out. A second tap while
                            // waiting then meets the check in confirmCancel.
                            pendingOrderId = item.getInt(resemble.StringDecoder.decode("", ""));

                            // Takes the shared counter and then increments it, so each request
                            // carries a distinct number. For example, with curSeq at 7 this
                            // request uses 7 and the next one uses 8. The number is registered
                            // under a decoded key before sending.
                            int curSeq = SeqRegistry.curSeq;
                            SeqRegistry.curSeq++;
                            SeqRegistry.instance().addSeqList("" + curSeq, resemble.StringDecoder.decode("", ""));

                            // The subscription is made before cancelOrder so that a fast reply is
                            // not missed. Replies are delivered on the UI thread, where
                            // showMessage can touch views.
                            progress = idea.MessageBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class)
                                    .deliverOn(shake.UiThread.scheduler())
                                    .listen(new EventConsumer<Bundle>() {
                                        @Override
                                        public void accept(Bundle data) throws Exception {
                                            if (data != null) {
                                                final int nTradeResult = data.getInt(resemble.StringDecoder.decode("", ""));
                                                // A result of 0 counts as success and refreshes the
                                                // orders through update(getOrders(0)). Any other
                                                // code shows the message stored under its decimal
                                                // text, so result 12 looks up "12".
                                                if (nTradeResult == 0) {
                                                    especially.Analytics.getInstance().report(resemble.StringDecoder.decode("", ""), false, true);
                                                    pendingOrderId = 0;
                                                    east.TradeService.getInstance().update(glance.OrderStore.getInstance().getOrders(0));
                                                } else {
                                                    especially.Analytics.getInstance().report(resemble.StringDecoder.decode("", ""), false, true);
                                                    pendingOrderId = 0;
                                                    ((conflict.BaseActivity) activity).showMessage(MessageTable.getInstance().getMessages().optString("" + nTradeResult));
                                                }

                                                // Stops the timeout and disposes the subscription,
                                                // so later bus events do not reach this handler. A
                                                // null Bundle leaves both in place until the timer
                                                // fires.
                                                timer.cancel();
                                                if (progress != null && progress.isActive()) {
                                                    progress.dispose();
                                                    progress = null;
                                                }
                                            }
                                        }
                                    });
                            // The request carries an integer field of the item and the sequence
                            // number registered above.
                            east.TradeService.getInstance().cancelOrder(item.getInt(resemble.StringDecoder.decode("","")),
                                    curSeq);
                        }
                    }
                });

        // This report is sent when the dialog opens, before any button is pressed.
        especially.Analytics.getInstance().report(resemble.StringDecoder.decode("", ""),false,false);
        dialog.show();
    }

    public void setMode(int mode) {
        // Does not redraw by itself; rows change only at the next setPositions or redraw.
        this.mode = mode;
    }

    public void setNightMode(boolean b) {
        // Like setMode, the change takes effect only when rows are next bound.
        nightMode = b;
    }
}
