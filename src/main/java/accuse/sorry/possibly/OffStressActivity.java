package accuse.sorry.possibly;

import activity.TitleBarListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import anger.AppConfig;
import anger.MessageStore;

import hyh.ph.bn.R;

public class OffStressActivity extends conflict.BaseActivity {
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
    public for_.TradeOrder order;
    public int intentOrderId;
    public int positionId;
    public String label = resemble.StringDecoder.decode("", "");
    public void dealClick(View v) {
        if (v.getId() == R.id.modify_btn) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            if (!checkOrder(order)) {
                return;
            }
            anger.OrderActions.modifyOrder(this, order, 2);
        }else if(v.getId() == R.id.oneKeySubmit){
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
            if (!checkOrder(order)) {
                return;
            }
            anger.OrderActions.closeOrder(this, order, 2);
        }
    }

    public final void showToast(String key) {
        slide.DialogFactory.createMessageDialog(this, "", MessageStore.getInstance().getMessages().optString(key)).show();
    }

    @Override
    public void initTitleBar() {
        titleBar.setAppTitle(art.ResUtils.getString(R.string.order_app_title_detail));
        titleBar.setRightBitmap(three.IconUtils.getIcon(this, recent.TitleIcons.rightIcon), 0);
        titleBar.setRightResource2(three.IconUtils.getIcon(this, recent.TitleIcons.secondRightIcon), 0);
        titleBar.setBtnClickListener(new TitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    anger.OrderActions.openOrderSetting(OffStressActivity.this, orderId,positionId, 2, new position.OrderSettingListener());
                } else if (id == R.id.title_right_btn2) {
                    anger.OrderActions.showOrderOptions(OffStressActivity.this, order);
                }
            }
        });


        if(null!=oneKeySubmit){
            if (AppConfig.getInstance().getAccountType() == 1) {
                oneKeySubmit.setText(art.ResUtils.formatString(R.string.order_btn_real,art.ResUtils.getString(R.string.order_close)));
            } else {
                oneKeySubmit.setText(art.ResUtils.formatString(R.string.order_btn_demo,art.ResUtils.getString(R.string.order_close)));
            }
        }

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
    public final void bindTrade(for_.TradeOrder p) {

        if (p.getInt(resemble.StringDecoder.decode("", "")) == 1) {
            tvTradeType.setText(art.ResUtils.getString(R.string.order_trade_type_buy_sim));
            if (AppConfig.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        } else {
            tvTradeType.setText(art.ResUtils.getString(R.string.order_trade_type_sale_sim));

            if (AppConfig.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                tvTradeType.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        }

        tvTradeNum.setText(p.getString(resemble.StringDecoder.decode("", "")));
        swap.setText(p.getString(resemble.StringDecoder.decode("", "")));
        commission.setText(p.getString(resemble.StringDecoder.decode("", "")));
        openPrice.setText(p.getString(resemble.StringDecoder.decode("", "")));
        time.setText(persuade.TimeFormatter.getInstance().format(p.getInt(resemble.StringDecoder.decode("", ""))));
        bindProfit(p);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        if (v.getId() == R.id.modify_btn|| v.getId() == R.id.oneKeySubmit) {
            dealClick(v);
        }
    }

    @Override
    public void registerObservers() {
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class).biform(shake.JetSelf.ventrodorsal()).
                procuratorship(new great.SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle data) throws Exception {
                for_.TradeOrder p = glance.OrderManager.getInstance().getOrder(intentOrderId);
                if (p == null) {
                    return;
                }
                order = p;
                refreshProfit(OffStressActivity.this, p);
            }
        }));
        addDisposable(idea.RxBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).
                biform(shake.JetSelf.ventrodorsal()).procuratorship(new great.SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle data) throws Exception {
                if (data.getInt(resemble.StringDecoder.decode("", "")) == orderId) {
                    for_.TradeOrder p = glance.OrderManager.getInstance().getOrder(intentOrderId);
                    if (p == null) {
                        return;
                    }
                    order = p;
                    refreshProfit(OffStressActivity.this, p);
                }
            }
        }));
        addDisposable(idea.RxBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).
                biform(shake.JetSelf.ventrodorsal()).procuratorship(new great.SpinWell<Bundle>() {
            @Override
            public void ventrodorsal(Bundle data) throws Exception {
                if (data.getInt(resemble.StringDecoder.decode("", "")) == intentOrderId) {
                    for_.TradeOrder p = glance.OrderManager.getInstance().getOrder(intentOrderId);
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
    public void bindPriceView(TextView tvDash, for_.TradeOrder position) {
        if (position.getInt(resemble.StringDecoder.decode("", "")) == 1) {
            tvDash.setText(position.getString(resemble.StringDecoder.decode("", "")));
            photo.PriceColorHelper.getInstance().setPriceColor(tvDash,
                    position.getInt(resemble.StringDecoder.decode("", "")), 1, true);
        } else {
            tvDash.setText(position.getString(resemble.StringDecoder.decode("", "")));
            photo.PriceColorHelper.getInstance().setPriceColor(tvDash,
                    position.getInt(resemble.StringDecoder.decode("", "")), 1, true);
        }
    }

    public final synchronized void bindProfit(for_.TradeOrder p) {
        profit.setText(
                profile.ProfitFormatter.format(p.getString(resemble.StringDecoder.decode("", "")),
                        p.getInt(resemble.StringDecoder.decode("", ""))));
        tvProfitRate.setText(
                p.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));

        photo.PriceColorHelper.getInstance().setProfitColor(profit, p.getInt(resemble.StringDecoder.decode("", "")));

        bindPriceView(closePrice,p);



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

    public static void refreshProfit(final OffStressActivity activity, final for_.TradeOrder p) {
        activity.bindProfit(p);
    }

    public final boolean checkOrder(final for_.TradeOrder or) {
        if (!whether.TradeGuard.isAvailable()) {
            return false;
        }
        if (or == null) {
            showToast(resemble.StringDecoder.decode("", ""));
            return false;
        }
        return print.OrderValidator.validate(this,
                or.getInt(resemble.StringDecoder.decode("", "")),
                or.getInt(resemble.StringDecoder.decode("", "")), false);
    }

    @Override
    public void initView() {
        registerObservers = true;
        Intent intent = getIntent();
        intentOrderId = intent.getIntExtra(resemble.StringDecoder.decode("", ""), 0);
        for_.TradeOrder position = glance.OrderManager.getInstance().getOrder(intentOrderId);
        order = position;
        if (position == null) {
            finish();
            return;
        }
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

        findViewById(R.id.modify_btn).setOnClickListener(this);
        oneKeySubmit.setOnClickListener(this);

        if (null != AppConfig.getInstance().typeface) {
            openPrice.setTypeface(AppConfig.getInstance().typeface);
            closePrice.setTypeface(AppConfig.getInstance().typeface);
            tvTradeNum.setTypeface(AppConfig.getInstance().typeface);
            tvProfitRate.setTypeface(AppConfig.getInstance().typeface);
            profit.setTypeface(AppConfig.getInstance().typeface);
            orderIdText.setTypeface(AppConfig.getInstance().typeface);
            swap.setTypeface(AppConfig.getInstance().typeface);
            commission.setTypeface(AppConfig.getInstance().typeface);
            openLoss.setTypeface(AppConfig.getInstance().typeface);
            openWin.setTypeface(AppConfig.getInstance().typeface);
        }
    }


}
