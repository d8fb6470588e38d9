/*
 * Shows the details of one pending order and lets the user modify or cancel it. The order is found
 * in OrderStore through an integer key taken from the launching Intent. initView resolves the
 * order and binds the views, finishing the activity if no order is found. initData fills the title
 * bar and the fields. registerEvents subscribes to two MessageBus channels whose events reload the
 * order by the same key and refresh the profit, loss and win fields on the UI thread. A cancel
 * passes through a confirmation dialog, takes a sequence number from SeqRegistry, and attaches a
 * subscription for the reply. pendingSeq then blocks another cancel of the same order until the
 * reply arrives or a 5-second timer clears it.
 */
package effective.myself.something.distribute;

import activity.OnBtnClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import anger.AppSettings;
import anger.MessageTable;

import chance.Subscription;

import childbirth.digs.SeqRegistry;

import hyh.ph.bn.R;

import java.util.Timer;
import java.util.TimerTask;

public class PendingDetailActivity extends conflict.BaseActivity {
    public TextView saleTypeView;

    public TextView numView;

    public TextView prdNameView;

    public TextView openPriceView;

    public TextView profitView;

    public TextView orderIdView;

    public TextView tradeTimeView;

    public TextView lossView;
    public TextView winView;

    public TextView expiryView;

    public for_.TradeOrder trade;

    public String tradeKey = resemble.StringPool.get("", "");
    // order of the cancel request in progress, 0 when none is pending
    public int pendingSeq=0;

    /**
     * Compared with the id carried in the second event channel's bundle, so only events for this
     * order trigger a refresh.
     */
    public int orderId;

    public int typeValue;

    /**
     * The OrderStore lookup key. Each event handler uses it again to reload a fresh copy of the
     * order.
     */
    public int orderKey;
    public ocean.TipsDialog dialog;


    @Override
    public void initView() {
        eventsEnabled =true;
        // The extra defaults to 0 when absent. If findOrder then returns null, the activity
        // finishes before any view is bound, and initData skips its bindings because it checks
        // trade for null.
        orderKey = getIntent().getIntExtra(resemble.StringPool.get("", ""), 0);
        trade = glance.OrderStore.getInstance().findOrder(orderKey);
        if(trade==null){
            finish();
            return;
        }
        orderId = trade.getInt(resemble.StringPool.get("", ""));
        typeValue = trade.getInt(resemble.StringPool.get("", ""));
        saleTypeView = (TextView) findViewById(R.id.tv_trade_sale_type);
        numView = (TextView) findViewById(R.id.tv_trade_sale_num);
        prdNameView = (TextView) findViewById(R.id.trade_prd_name);
        openPriceView = (TextView) findViewById(R.id.trade_open_price);
        expiryView = (TextView) findViewById(R.id.trade_order_expiry);
        tradeTimeView = (TextView) findViewById(R.id.trade_time);
        profitView = (TextView) findViewById(R.id.trade_profit);
        lossView = (TextView) findViewById(R.id.trade_open_loss);
        winView = (TextView) findViewById(R.id.trade_open_win);
        orderIdView = (TextView) findViewById(R.id.trade_order_id);
        findViewById(R.id.modify_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        expiryView.setOnClickListener(this);
        // The custom typeface is applied only when AppSettings provides one; otherwise these
        // fields keep the layout's font.
        if(AppSettings.getInstance().typeface !=null) {
            openPriceView.setTypeface(AppSettings.getInstance().typeface);
            profitView.setTypeface(AppSettings.getInstance().typeface);
            numView.setTypeface(AppSettings.getInstance().typeface);
            orderIdView.setTypeface(AppSettings.getInstance().typeface);
            lossView.setTypeface(AppSettings.getInstance().typeface);
            winView.setTypeface(AppSettings.getInstance().typeface);
            expiryView.setTypeface(AppSettings.getInstance().typeface);
        }
    }

    @Override
    public void initData() {
        titleBar.setAppTitle(art.ResText.getString(R.string.order_app_title_detail2));
        titleBar.setRightBitmap(three.BitmapLoader.load(this, recent.Icons.titleRight), 0);
        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    // The right title button opens the order page for this order's id and type
                    // value, passing 2 and a fresh PageCallback.
                    anger.Navigator.openOrderPage(PendingDetailActivity.this, orderId, typeValue, 2,
                            new position.PageCallback());
                }
            }
        });
        if (trade != null) {
            prdNameView.setText(glance.OrderStore.getInstance().getProductName(trade));
            orderIdView.setText(resemble.StringPool.get("", "") + trade.getInt(resemble.StringPool.get("", "")));
            bindTradeInfo(trade);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns 120 makes this screen pass 120 on to its own caller and
        // close, so the whole chain can unwind at once.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }

    }


    public final void bindTradeInfo(for_.TradeOrder order) {
        // An int field equal to 1 selects the buy label. The colour mode setting swaps red and
        // green, so buy and sell take opposite drawables under the same mode.
        if (order.getInt(resemble.StringPool.get("", "")) == 1) {
            saleTypeView.setText(art.ResText.getString(R.string.order_trade_type_buy_sim));
            if (AppSettings.getInstance().getColorMode().equals(resemble.StringPool.get("", ""))) {
                saleTypeView.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                saleTypeView.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        } else {
            saleTypeView.setText(art.ResText.getString(R.string.order_trade_type_sale_sim));
            if (AppSettings.getInstance().getColorMode().equals(resemble.StringPool.get("", ""))) {
                saleTypeView.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                saleTypeView.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        }
        numView.setText(order.getString(resemble.StringPool.get("", "")));
        // A second int field equal to 1 shows the day expiry text, and any other value shows the
        // week text.
        if (order.getInt(resemble.StringPool.get("", "")) == 1) {
            expiryView.setText(art.ResText.getString(R.string.order_item_trade_expiry_day));
        } else {
            expiryView.setText(art.ResText.getString(R.string.order_item_trade_expiry_week));
        }
        openPriceView.setText(order.getString(resemble.StringPool.get("", "")));
        tradeTimeView.setText(persuade.TimeFormat.getInstance().format(order.getInt(resemble.StringPool.get("", ""))
        ));
       // updateOrderFields is the part that the event handlers refresh later; the fields above are
       // set only once here.
       updateOrderFields(order);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onkey_pending_detail;
    }

    @Override
    public void registerEvents() {
        addSubscription(idea.MessageBus.get()
                .listen(resemble.StringPool.get("", ""), Bundle.class)
                .runOn(shake.UiThread.scheduler()).attach(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        // The handler ignores the bundle and reloads the order by orderKey. If the
                        // store no longer has the order, the fields shown stay unchanged.
                        for_.TradeOrder newTrade = glance.OrderStore.getInstance().findOrder(orderKey);
                        if (newTrade != null) {
                            trade = newTrade;
                            refreshOrder(PendingDetailActivity.this,newTrade);
                        }
                    }
                }));
        addSubscription(idea.MessageBus.get()
                .observe(resemble.StringPool.get("", ""), Bundle.class)
                .runOn(shake.UiThread.scheduler()).attach(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        // The event's order id must equal orderId; events for other orders are
                        // dropped without a store lookup.
                        int ordId = bundle.getInt(resemble.StringPool.get("", ""));
                        if (ordId == orderId) {
                            for_.TradeOrder newTrade = glance.OrderStore.getInstance().findOrder(orderKey);
                            if (newTrade != null) {
                                trade = newTrade;
                                refreshOrder(PendingDetailActivity.this,newTrade);
                            }

                        }

                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Taps on the modify and cancel buttons go to dealClick, and taps on the expiry field open
        // the tips dialog.
        if (v.getId() == R.id.modify_btn || v.getId() == R.id.cancel_btn) {
            dealClick(v);
        } else if (v.getId() == R.id.trade_order_expiry) {
            showExpiryTips();
        }

    }

    public void dealClick(View v) {
        if (v.getId() == R.id.modify_btn) {
            // Modify passes the click guard and then checkCanModify before opening the edit screen
            // with the current order.
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            if (!checkCanModify(trade)) {
                return;
            }
            anger.JetSelf.openSwitchCharacterize(PendingDetailActivity.this, trade);//修改止赢、止赚
        } else if (v.getId() == R.id.cancel_btn) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            // While a cancel of this order is awaiting its reply, another tap shows a tip from
            // MessageTable instead of sending a second request.
            if (pendingSeq == trade.getInt(resemble.StringPool.get("", ""))) {

                slide.DialogFactory.createTipDialog(this, "",
                        MessageTable.getInstance().getMessages()
                                .optString(resemble.StringPool.get("", ""))).show();
            } else {
                if (!checkCanModify(trade)) {
                    return;
                }
                cancelOrder();
            }
        }
    }

    public void showExpiryTips() {
        // The dialog is built on the first tap and reused for later taps.
        if (dialog == null) {
            ocean.TipsDialog.Builder builder = new ocean.TipsDialog.Builder();
            builder.setTitle(art.ResText.getString(R.string.order_expire));
            builder.setMessage(art.ResText.getString(R.string.order_expire_tips1));
            builder.setButtonText(art.ResText.getString(R.string.btn_know));
            dialog = builder.build(this);
        }
        dialog.show();

    }

    /**
     * The one-shot subscription for the cancel reply. Either the reply handler or the timer
     * disposes it and sets it to null, whichever runs first.
     */
    public Subscription pendingRequest;


    /**
     * 功能描述： 取消止赢止损
     *
     */
    public final void cancelOrder() {
        try {
            String symbol = resemble.StringPool.get("", "")
                    + trade.getInt(resemble.StringPool.get("", "")) + art.ResText.getString(R.string.order_btn_title_cancel);
            String value = MessageTable.getInstance().getMessages().optString(resemble.StringPool.get("", ""));
            attract.ConfirmDialog.create(this, symbol, value, new OnBtnClickListener() {
                @Override
                public void onBtnClick(int id) {
                    // Only the positive button goes further; any other button closes the dialog
                    // without sending anything.
                    if (id == R.id.action_btn_pos) {
                        // When TradeCheck reports unavailable, pendingSeq is cleared and no
                        // request is sent.
                        if (!whether.TradeCheck.isAvailable()) {
                            pendingSeq = 0;
                            return;
                        }
                        // release the pending request after 5 seconds
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                pendingSeq = 0;
                                if (pendingRequest != null && pendingRequest.isActive()) {
                                    pendingRequest.dispose();
                                    pendingRequest = null;
                                }
                            }
                        }, 5000);
                        pendingSeq = trade.getInt(resemble.StringPool.get("", ""));
                        // The code reads the shared counter and then increments it, so this
                        // request keeps the old value. For example, if curSeq is 7, this request
                        // uses 7 and the next caller gets 8. The sequence number is registered
                        // before the request goes out.
                        int i = SeqRegistry.curSeq;
                        SeqRegistry.curSeq++;
                        SeqRegistry.instance().addSeqList(i + "", resemble.StringPool.get("", ""));
                        pendingRequest = idea.MessageBus.get()
                                .observe(resemble.StringPool.get("", ""), Bundle.class)
                                .runOn(shake.UiThread.scheduler()).attach(new great.EventCallback<Bundle>() {
                                    @Override
                                    public void onEvent(Bundle bundle) throws Exception {
                                        if (bundle != null) {
                                            int code = bundle.getInt(resemble.StringPool.get("", ""));
                                            // Code 0 counts as success: the order list from
                                            // OrderStore.getOrders(0) is passed to TradeService
                                            // and the screen closes. Any other code is shown as
                                            // the MessageTable text whose key is that code's
                                            // decimal string, for example code 12 looks up "12".
                                            if (code == 0) {
                                                pendingSeq = 0;
                                                //成功。
                                                east.TradeService.getInstance().update(glance.OrderStore.getInstance().getOrders(0));
                                                finish();
                                            } else {
                                                //失败。
                                                pendingSeq = 0;
                                                showMessage(MessageTable.getInstance().getMessages().optString(code + ""));
                                            }
                                            // Disposing after the first non-null reply keeps the
                                            // subscription to one shot.
                                            if (pendingRequest != null && pendingRequest.isActive()) {
                                                pendingRequest.dispose();
                                                pendingRequest = null;
                                            }
                                        }
                                    }
                                });
                        // The request is sent only after the reply subscription is attached, so a
                        // fast reply is not missed.
                        east.TradeService.getInstance().cancelOrder(trade.getInt(resemble.StringPool.get("", "")), i);
                    }
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * The three checks run in order, and the first to fail returns false: TradeCheck availability,
     * a non-null order (otherwise an error dialog), and OrderCheck on two of the order's int
     * fields.
     */
    public final boolean checkCanModify(for_.TradeOrder trade) {
        if (!whether.TradeCheck.isAvailable()) {
            return false;
        }
        if (trade == null) {
            showError(resemble.StringPool.get("", ""));
            return false;
        }
        if (!print.OrderCheck.check(this, trade.getInt(resemble.StringPool.get("", ""))
                , trade.getInt(resemble.StringPool.get("", ""))
                , false)) {
            return false;
        }
        return true;
    }

    /**
     * The code is used as a key into MessageTable, and the text found there is shown in a tip
     * dialog with an empty title.
     */
    public final void showError(String code) {
        String value = MessageTable.getInstance().getMessages().optString(code);
        slide.DialogFactory.createTipDialog(this, "", value).show();
    }

  /**
   * A static wrapper called from the anonymous event callbacks, passing the activity explicitly.
   */
  public static   void refreshOrder(PendingDetailActivity ac,for_.TradeOrder order) {
        ac.updateOrderFields(order);
    }

    /**
     * Synchronized on the activity. Both loss and win views always end up visible. Each shows the
     * order's string when it is non-null, non-empty and differs from a pooled key; otherwise it
     * shows the "not set" text.
     */
    public final synchronized void updateOrderFields(for_.TradeOrder order) {
        setPriceText(profitView, order);
        if (order.getString(resemble.StringPool.get("", "")) != null && order.getString(resemble.StringPool.get("", "")).length() > 0
                && !order.getString(resemble.StringPool.get("", "")).equals(resemble.StringPool.get("", ""))) {
            lossView.setText(order.getString(resemble.StringPool.get("", "")));
            lossView.setVisibility(View.VISIBLE);
        } else {
            lossView.setText(art.ResText.getString(R.string.order_result_title_not_set));
            lossView.setVisibility(View.VISIBLE);
        }
        if (order.getString(resemble.StringPool.get("", "")) != null && order.getString(resemble.StringPool.get("", "")).length() > 0
                && !order.getString(resemble.StringPool.get("", "")).equals(resemble.StringPool.get("", ""))) {
            winView.setText(order.getString(resemble.StringPool.get("", "")));
            winView.setVisibility(View.VISIBLE);
        } else {
            winView.setText(art.ResText.getString(R.string.order_result_title_not_set));
            winView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes a string from the order into view and has ColorTheme colour it from an int field of
     * the order, with a first int field choosing the branch.
     */
    public void setPriceText(TextView view, for_.TradeOrder order) {
        if (order.getInt(resemble.StringPool.get("", "")) == 1) {
            view.setText(order.getString(resemble.StringPool.get("", "")));
            photo.ColorTheme.getInstance().applyPriceColor(view, order.getInt(resemble.StringPool.get("", "")), 1, true);
        } else {
            view.setText(order.getString(resemble.StringPool.get("", "")));
            photo.ColorTheme.getInstance().applyPriceColor(view, order.getInt(resemble.StringPool.get("", "")), 1, true);
        }
    }
}
