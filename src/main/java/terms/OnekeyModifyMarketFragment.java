package terms;

import activity.OnDialogClickListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bill.enforcement.critic.worth.InputWatcher;

import childbirth.digs.AppGlobals;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;
import paint.educational.taxpayer.passion.ModifyOrderView;

/**
 * <p>说明：一键止损止盈</p>
 */
public class OnekeyModifyMarketFragment extends ship.BaseOrderModifyFragment {
    public String defaultText = resemble.StringCipher.decode("", "");
    public TextView tradeOrderIdView;
    public TextView proNameView;
    public ocean.TipDialog dialog;
    public String remark = "";
    public String productName;
    public ModifyOrderView modifyView;
    public TextView expirePriceView, expirePointView;
    public position.OrderSession orderSession;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5006:
                    modifyView.refreshPrices(orderParams, code, settings);
                    setSubmitEnabled(false);
                    checkInputError();
                    break;
                case 5002://初始化数据
                    modifyView.refreshPrices(orderParams, code, settings);
                    break;
                default:
                    break;
            }
        }
    };

    //监听输入框变换
    public final InputWatcher.TextChangeListener textChangeListener = new InputWatcher.TextChangeListener() {
        @Override
        public void afterTextChanged(EditText view, Editable s) {
            if (handler != null) {
                handler.removeMessages(5006);
                handler.sendEmptyMessage(5006);
            }
            checkInputError();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onekey_modify_market;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            tradeId = args.getInt(resemble.StringCipher.decode("", ""));
            tradeType = args.getInt(resemble.StringCipher.decode("", ""));

            initData();

            if (detail == null || tradeId == 0 || settings == null) {//数据不合法
                try {
                    if (getActivity() != null) {
                        getActivity().finish();
                    } else {
                        activity.ActivityStack.getInstance().currentActivity().finish();
                    }
                } catch (Exception e) {
                    MainActivity mainActivity = (MainActivity) minister.InstanceRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                    if (mainActivity != null) {
                        mainActivity.showNotice(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                    }
                    activity.ActivityStack.getInstance().finishActivity(MainActivity.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        initViews();

        if (handler != null) {
            handler.removeMessages(5002);
            handler.sendEmptyMessage(5002);
        }
    }

    public final void initData() {
        detail = hypothesis.TradeStore.getInstance().find(tradeId, tradeType).getData();
        orderData = glance.ProductHelper.getInstance().getOrder(tradeId);

        orderSession = new position.OrderSession();
        orderSession.load(glance.ProductHelper.getInstance().getPosition(tradeId, tradeType));

        if (orderSession != null && orderSession.data != null) {
            remark = orderSession.data.getString(resemble.StringCipher.decode("", ""));

            detail.put(resemble.StringCipher.decode("", ""), orderSession.data.getString(resemble.StringCipher.decode("", "")));
            detail.put(resemble.StringCipher.decode("", ""), orderSession.data.getString(resemble.StringCipher.decode("", "")));

        }

        initViews();
    }

    /**
     * 提示空的弹窗
     */
    public void showDialog() {
        if (dialog == null) {
            String title = art.ResUtils.getString(R.string.tips_title_onekey_empty);
            ocean.TipDialog.Builder builder = new ocean.TipDialog.Builder();
            builder.setTitle(art.ResUtils.getString(R.string.dialog_title1));
            builder.setMessage(title);
            builder.setButtonText(art.ResUtils.getString(R.string.order_result_to_ok));
            conflict.BaseActivity currentActivity = (conflict.BaseActivity) activity.ActivityStack.getInstance().currentActivity();
            if (currentActivity != null) {
                dialog = builder.create(currentActivity);
                dialog.setOnButtonClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(int result) {
                        hostActivity.setResult(120);
                        hostActivity.finish();
                    }
                });
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    //检测是否可以提交
    @Override
    public boolean checkSubmit() {
        especially.EventTracker.getInstance().track(resemble.StringCipher.decode("", ""), false, true);

        modifyView.checkInputs();
        if (checkInputError()) {
            return false;
        }
        if (hypothesis.TradeStore.getInstance().find(tradeId, tradeType) == null) {
            showDialog();
            return false;
        }
        if (!print.TradeUtils.checkTradeAllowed(getActivity(), detail.getInt(resemble.StringCipher.decode("", "")), detail.getInt(resemble.StringCipher.decode("", "")), false)) {
            return false;
        }
        return true;
    }

    @Override
    public void findViews() {
        super.findViews();
        proNameView = (TextView) rootView.findViewById(R.id.proNameView);
        tradeOrderIdView = (TextView) rootView.findViewById(R.id.trade_order_id);
        modifyView = (ModifyOrderView) rootView.findViewById(R.id.bottom_view);
        expirePriceView = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
        expirePointView = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
        modifyView.setPriceTypeView(expirePriceView, expirePointView);
        submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        if (anger.AccountManager.getInstance().getAccountType() == 1) {//实盘
            submitButton.setText(art.ResUtils.format(R.string.order_btn_real, art.ResUtils.getString(R.string.order_result_confirm)));
        } else {
            submitButton.setText(art.ResUtils.format(R.string.order_btn_demo, art.ResUtils.getString(R.string.order_result_confirm)));
        }
        modifyView.setFocusChange(this);
        modifyView.setErrorCheckLisenter(new ModifyOrderView.ErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                checkInputError();
            }
        });

        orderParams = new substantial.OrderParams();
        //加载键盘
        keyboardType = 14;
        modifyView.setFromType(ModifyOrderView.FromType.ONEKEY);
    }

    @Override
    public void bindData() {
        displayName = glance.ProductHelper.getInstance().getDisplayName(detail);
        productName = glance.ProductHelper.getInstance().getProductName(detail);
        if (TextUtils.isEmpty(productName)) {
            productName = glance.ProductHelper.getInstance().getProductName(orderData);
        }
        code = detail.getString(resemble.StringCipher.decode("", ""));
        proNameView.setText(displayName);
        String orderId = remark.replace(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", "")).replace(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", "")).replace(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
        tradeOrderIdView.setText(orderId);
        tradeOrderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tradeOrderIdView.setClickable(false);
        print.TradeUtils.fillOrderParams(orderData, settings, orderParams, detail.getInt(resemble.StringCipher.decode("", "")));

        modifyView.setDefaultLoss(tradeId);
        modifyView.setProductInfo(orderParams, code, settings, detail.getString(resemble.StringCipher.decode("", "")));
        setSubmitEnabled(true);

        registerRangeListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (modifyView != null) {
            modifyView.release();
        }
    }

    @Override
    public void onOrderStateChanged(int orderId, int position, for_.DataRecord order) {

    }

    @Override
    public void onOrderUpdate(for_.DataRecord order) {
        super.onOrderUpdate(order);
        if (order != null && tradeId == order.getInt(resemble.StringCipher.decode("", ""))) {
            this.orderData = order;
            if (orderParams != null) {
                print.TradeUtils.fillOrderParams(order, settings, orderParams, detail.getInt(resemble.StringCipher.decode("", "")));
                if (handler != null) {
                    handler.removeMessages(5006);
                    handler.sendEmptyMessage(5006);
                }
            }
        }
    }


    @Override
    public void submit() {
        updateSubmitButton();
        String losePrice = modifyView.getLossPrice();
        String winPrice = modifyView.getWinPrice();
        String losePoint = modifyView.getLossPoint();
        String winPoint = modifyView.getWinPoint();
        hostActivity.resultFlag = false;
        if (!TextUtils.isEmpty(losePoint) && losePoint.endsWith(resemble.StringCipher.decode("", ""))) {
            losePoint = losePoint.concat(resemble.StringCipher.decode("", ""));
        }
        if (!TextUtils.isEmpty(winPoint) && winPoint.endsWith(resemble.StringCipher.decode("", ""))) {
            winPoint = winPoint.concat(resemble.StringCipher.decode("", ""));
        }
        if (modifyView != null) {
            modifyView.savePoints(tradeId, losePoint, winPoint);
        }
        anger.TradeRequests.modifyStopOrder(hostActivity, losePrice, winPrice, remark, tradeId, tradeType);
    }

    public final boolean checkInputError() {
        String error = modifyView.getErrorMessage();
        if (isVisible()) {
            if (tipsView != null) {
                tipsView.setTips(error);
            }
        }
        return !"".equals(error);
    }

    //控制确定按钮是否可用
    public void setSubmitEnabled(boolean isEnable) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkInputError();
        }
    }

    public int focusedField = 0;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        modifyView.onInputFocusChange(v, hasFocus);
        checkInputError();
        if (v == modifyView.getWinInput()) {
            focusedField = 3;
        } else if (v == modifyView.getLossInput()) {
            focusedField = 4;
        }
    }

    @Override
    public void updateSubmitButton() {
        super.updateSubmitButton();
        if (anger.AccountManager.getInstance().getAccountType() == 1) {//实盘
            submitButton.setText(art.ResUtils.format(R.string.order_btn_real, art.ResUtils.getString(R.string.order_result_confirm)));
        } else {
            submitButton.setText(art.ResUtils.format(R.string.order_btn_demo, art.ResUtils.getString(R.string.order_result_confirm)));
        }
    }


    /**
     * 设置可接受点位的范围
     */
    public final void registerRangeListener() {
        address.KeyboardHelper.listen(getActivity(), new address.KeyboardHelper.Listener() {
            @Override
            public void onKeyboardShow(int type) {
                switch (focusedField) {
                    case 3:
                        print.TradeUtils.showRangeHint(false, modifyView.getPointType() ? modifyView.getTradeRangeModel().pointMin : modifyView.getTradeRangeModel().winPriceMin, modifyView.getPointType() ? modifyView.getTradeRangeModel().pointMax : modifyView.getTradeRangeModel().winPriceMax, modifyView.winTarget);
                        break;
                    case 4:
                        print.TradeUtils.showRangeHint(false, modifyView.getPointType() ? modifyView.getTradeRangeModel().pointMin : modifyView.getTradeRangeModel().lossPriceMin, modifyView.getPointType() ? modifyView.getTradeRangeModel().pointMax : modifyView.getTradeRangeModel().lossPriceMax, modifyView.lossTarget);
                        break;
                }
            }

            @Override
            public void onKeyboardHide(int type) {

            }
        });
    }
}
