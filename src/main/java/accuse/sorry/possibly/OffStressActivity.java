/*
 * Shows the details of one open trade, found in the order manager by an ID from the launching
 * intent, and lets the user modify or close it. initView looks up the trade, stores its IDs and
 * binds the views, and finishes at once if no trade is found. initData reads the stored order to
 * set up the title bar, the submit label and the fixed fields, and bindTrade hands the changing
 * figures to bindProfit. registerEvents adds three bus subscriptions that fetch the trade again by
 * the intent ID, replace the shared order field and rebind the profit views. Modify and close
 * clicks pass a fast-click guard and checkOrder before routing on, and a result code of 120 from a
 * launched screen is passed back to this screen's caller.
 */
package accuse.sorry.possibly;

import activity.OnTitleClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import anger.AppSettings;

import hyh.ph.bn.R;

public class OffStressActivity extends conflict.BaseActivity {
    /**
     * Bound in initView and written by bindTrade and bindProfit, so those methods need initView to
     * have found a trade and bound the views first.
     */
    public TextView tvTradeType;
    public TextView tvTradeNum;
    public TextView prdName;
    public TextView orderIdText;
    public TextView openPrice;
    public TextView closePrice;
    public TextView time;
    public TextView profit;
    public TextView tvProfitRate;
    public TextView openLoss;
    public TextView openWin;
    public TextView oneKeySubmit;
    public TextView swap;
    public TextView commission;
    public int orderId;
    /**
     * Latest snapshot of the trade, replaced on each matching bus event, so clicks and the title
     * bar always act on the most recently fetched copy.
     */
    public for_.DataItem order;
    /**
     * ID read from the intent (0 if absent); every lookup in the order manager uses this key,
     * including all three event handlers.
     */
    public int intentOrderId;
    public int positionId;
    public String label = resemble.StringDecoder.decode("", "");
    /**
     * Both buttons keep the same order of checks: the fast-click guard first so rapid taps do
     * nothing, then checkOrder, and only then the route call with the current order and mode value
     * 2.
     */
    public void dealClick(View v) {
        if (v.getId() == R.id.modify_btn) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            if (!checkOrder(order)) {
                return;
            }
            anger.Router.modifyOrder(this, order, 2);
        }else if(v.getId() == R.id.oneKeySubmit){
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            if (!checkOrder(order)) {
                return;
            }
            anger.Router.closeOrder(this, order, 2);
        }
    }

    /**
     * Shows a message dialog with an empty title rather than a toast; the text is looked up by key
     * in the messages held by the app settings.
     */
    public final void showToast(String key) {
        slide.DialogFactory.createMessageDialog(this, "", AppSettings.getInstance().getMessages().optString(key)).show();
    }

    @Override
    public void initData() {
        titleBar.setAppTitle(art.ResUtils.getString(R.string.order_app_title_detail));
        titleBar.setRightBitmap(three.ImageUtils.getBitmap(this, recent.Icons.titleRight), 0);
        titleBar.setRightResource2(three.ImageUtils.getBitmap(this, recent.Icons.titleRight2), 0);
        // Left button closes the screen, the first right button opens the position screen with the
        // stored IDs and a new empty list, and the second opens the detail screen for the current
        // order.
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    anger.Router.openPosition(OffStressActivity.this, orderId,positionId, 2, new position.DataList());
                } else if (id == R.id.title_right_btn2) {
                    anger.Router.openDetail(OffStressActivity.this, order);
                }
            }
        });


        if(null!=oneKeySubmit){
            // Account type 1 selects the real-account label and any other value the demo label;
            // both wrap the same close text.
            if (AppSettings.getInstance().getAccountType() == 1) {
                oneKeySubmit.setText(art.ResUtils.formatString(R.string.order_btn_real,art.ResUtils.getString(R.string.order_close)));
            } else {
                oneKeySubmit.setText(art.ResUtils.formatString(R.string.order_btn_demo,art.ResUtils.getString(R.string.order_close)));
            }
        }

        // Binds only when a trade was found, so a missing trade leaves these views untouched.
        if (null != order) {
            prdName.setText(glance.OrderManager.getInstance().getProductName(order));
            orderIdText.setText(resemble.StringDecoder.decode("", "")
                    + order.getInt(resemble.StringDecoder.decode("", "")));
            bindTrade(order);
        }
    }

    /**
     * 绑定持仓信息
     */
    public final void bindTrade(for_.DataItem p) {

        if (p.getInt(resemble.StringDecoder.decode("", "")) == 1) {
            tvTradeType.setText(art.ResUtils.getString(R.string.order_trade_type_buy_sim));
            if (AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        } else {
            tvTradeType.setText(art.ResUtils.getString(R.string.order_trade_type_sale_sim));

            if (AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        }

        // Quantity, swap, commission and open price are copied from the trade as strings; the time
        // field is an int of epoch seconds turned into text by the formatter.
        tvTradeNum.setText(p.getString(resemble.StringDecoder.decode("", "")));
        swap.setText(p.getString(resemble.StringDecoder.decode("", "")));
        commission.setText(p.getString(resemble.StringDecoder.decode("", "")));
        openPrice.setText(p.getString(resemble.StringDecoder.decode("", "")));
        time.setText(persuade.TimeFormatter.getInstance().formatEpochSeconds(p.getInt(resemble.StringDecoder.decode("", ""))));
        // Ends with bindProfit so the first bind and later bus refreshes share one path for the
        // changing figures.
        bindProfit(p);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing 120 on with setResult before finishing lets a whole chain of screens close back
        // to the caller; other codes leave this screen open.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onkey_position_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the modify and submit buttons are handled; clicks from other views are ignored.
        if (v.getId() == R.id.modify_btn|| v.getId() == R.id.oneKeySubmit) {
            dealClick(v);
        }
    }

    @Override
    public void registerEvents() {
        // Unlike the other two, this subscription refreshes on every event with no ID check; each
        // handler returns early if the trade is no longer in the order manager.
        addSubscription(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class).biform(shake.JetSelf.scheduler()).
                procuratorship(new great.SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle data) throws Exception {
                for_.DataItem p = glance.OrderManager.getInstance().getOrder(intentOrderId);
                if (p == null) {
                    return;
                }
                order = p;
                refreshProfit(OffStressActivity.this, p);
            }
        }));
        addSubscription(idea.RxBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).
                biform(shake.JetSelf.scheduler()).procuratorship(new great.SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle data) throws Exception {
                // Refreshes only when the event's ID equals orderId, the value read from the trade
                // itself.
                if (data.getInt(resemble.StringDecoder.decode("", "")) == orderId) {
                    for_.DataItem p = glance.OrderManager.getInstance().getOrder(intentOrderId);
                    if (p == null) {
                        return;
                    }
                    order = p;
                    refreshProfit(OffStressActivity.this, p);
                }
            }
        }));
        addSubscription(idea.RxBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).
                biform(shake.JetSelf.scheduler()).procuratorship(new great.SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle data) throws Exception {
                // Refreshes only when the event's ID equals the ID from the intent.
                if (data.getInt(resemble.StringDecoder.decode("", "")) == intentOrderId) {
                    for_.DataItem p = glance.OrderManager.getInstance().getOrder(intentOrderId);
                    if (p == null) {
                        return;
                    }
                    order = p;
                    refreshProfit(OffStressActivity.this, p);
                }
            }
        }));
    }

    /**
     * 绑定价格表盘
     */
    public void bindPriceView(TextView tvDash, for_.DataItem position) {
        if (position.getInt(resemble.StringDecoder.decode("", "")) == 1) {
            tvDash.setText(position.getString(resemble.StringDecoder.decode("", "")));
            photo.ColorTheme.getInstance().applyPriceColor(tvDash,
                    position.getInt(resemble.StringDecoder.decode("", "")), 1, true);
        } else {
            tvDash.setText(position.getString(resemble.StringDecoder.decode("", "")));
            photo.ColorTheme.getInstance().applyPriceColor(tvDash,
                    position.getInt(resemble.StringDecoder.decode("", "")), 1, true);
        }
    }

    /**
     * Synchronized on the activity, so calls from the bus handlers and from bindTrade cannot
     * interleave their writes to these views.
     */
    public final synchronized void bindProfit(for_.DataItem p) {
        // Profit text is formatted from a string field together with an int field, and the same
        // int then picks the profit colour.
        profit.setText(
                profile.ProfitFormatter.format(p.getString(resemble.StringDecoder.decode("", "")),
                        p.getInt(resemble.StringDecoder.decode("", ""))));
        tvProfitRate.setText(
                p.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));

        photo.ColorTheme.getInstance().applyProfitColor(profit, p.getInt(resemble.StringDecoder.decode("", "")));

        bindPriceView(closePrice,p);



        // The level is shown only when the value is non-null, non-empty and not equal to one fixed
        // string; otherwise the not-set label is shown, and in both cases the view is made visible
        // again if it was hidden.
        if (p.getString(resemble.StringDecoder.decode("", "")) != null
                && p.getString(resemble.StringDecoder.decode("", "")).length() > 0 &&
                !p.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
            openLoss.setText(p.getString(resemble.StringDecoder.decode("", "")));
            if (openLoss.getVisibility() == View.INVISIBLE ||
                    openLoss.getVisibility() == View.GONE) {
                openLoss.setVisibility(View.VISIBLE);
            }
        } else {
            openLoss.setText(art.ResUtils.getString(R.string.order_result_title_not_set));
            if (openLoss.getVisibility() == View.INVISIBLE ||
                    openLoss.getVisibility() == View.GONE) {
                openLoss.setVisibility(View.VISIBLE);
            }
        }
        // Same rule as above, applied to the second level field.
        if (p.getString(resemble.StringDecoder.decode("", "")) != null
                && p.getString(resemble.StringDecoder.decode("", "")).length() > 0 && !p.getString(resemble.StringDecoder.decode("", "")).
                equals(resemble.StringDecoder.decode("", ""))) {
            openWin.setText(p.getString(resemble.StringDecoder.decode("", "")));
            if (openWin.getVisibility()
                    == View.INVISIBLE || openWin.getVisibility() == View.GONE) {
                openWin.setVisibility(View.VISIBLE);
            }
        } else {
            openWin.setText(art.ResUtils.getString(R.string.order_result_title_not_set));
            if (openWin.getVisibility()
                    == View.INVISIBLE || openWin.getVisibility() == View.GONE) {
                openWin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static helper that lets the anonymous handlers call bindProfit on the activity passed to
     * them.
     */
    public static void refreshProfit(final OffStressActivity activity, final for_.DataItem p) {
        activity.bindProfit(p);
    }

    public final boolean checkOrder(final for_.DataItem or) {
        // Returns false with no message when offline; a null trade shows a message dialog first.
        if (!whether.Network.isOnline()) {
            return false;
        }
        if (or == null) {
            showToast(resemble.StringDecoder.decode("", ""));
            return false;
        }
        // For a present trade, the answer comes from this call on two int fields of the trade with
        // false as the last argument.
        return print.JetSelf.ventrodorsal(this,
                or.getInt(resemble.StringDecoder.decode("", "")),
                or.getInt(resemble.StringDecoder.decode("", "")), false);
    }

    @Override
    public void initView() {
        // Set before the intent lookup, so it is already true even when the screen finishes below.
        eventsEnabled = true;
        Intent intent = getIntent();
        intentOrderId = intent.getIntExtra(resemble.StringDecoder.decode("", ""), 0);
        for_.DataItem position = glance.OrderManager.getInstance().getOrder(intentOrderId);
        order = position;
        // With no trade the screen finishes before any view is bound, leaving every view field
        // null.
        if (position == null) {
            finish();
            return;
        }
        // orderId and positionId are read from the trade once and are used later by the title bar
        // and the event ID check.
        orderId = position.getInt(resemble.StringDecoder.decode("", ""));
        positionId = order.getInt(resemble.StringDecoder.decode("", ""));

        tvTradeType = findViewById(R.id.tv_trade_sale_type);
        tvTradeNum = findViewById(R.id.tv_trade_sale_num);
        prdName = findViewById(R.id.trade_prd_name);
        openPrice = findViewById(R.id.trade_open_price);
        closePrice = findViewById(R.id.trade_close_price);
        time = findViewById(R.id.trade_time);
        profit = findViewById(R.id.trade_profit);
        tvProfitRate = findViewById(R.id.trade_profit_rate);
        openLoss = findViewById(R.id.trade_open_loss);
        openWin = findViewById(R.id.trade_open_win);
        orderIdText = findViewById(R.id.trade_order_id);
        swap = findViewById(R.id.trade_Swap);
        commission = findViewById(R.id.trade_Commission);

        oneKeySubmit = findViewById(R.id.oneKeySubmit);

        // Both buttons send clicks to this activity's onClick, which forwards them to dealClick.
        findViewById(R.id.modify_btn).setOnClickListener(this);
        oneKeySubmit.setOnClickListener(this);

        // The custom typeface is applied only when settings hold one; the product name, time,
        // direction and submit views keep their default font.
        if (null != AppSettings.getInstance().typeface) {
            openPrice.setTypeface(AppSettings.getInstance().typeface);
            closePrice.setTypeface(AppSettings.getInstance().typeface);
            tvTradeNum.setTypeface(AppSettings.getInstance().typeface);
            tvProfitRate.setTypeface(AppSettings.getInstance().typeface);
            profit.setTypeface(AppSettings.getInstance().typeface);
            orderIdText.setTypeface(AppSettings.getInstance().typeface);
            swap.setTypeface(AppSettings.getInstance().typeface);
            commission.setTypeface(AppSettings.getInstance().typeface);
            openLoss.setTypeface(AppSettings.getInstance().typeface);
            openWin.setTypeface(AppSettings.getInstance().typeface);
        }
    }


}
