/*
 * Drives a screen for editing the stop-loss and take-profit levels of an existing order.
 * setArguments reads the order id and a source value, loadOrder pulls the order, its holding and a
 * saved session from the order store, and the screen is closed when order, id or quote is missing.
 * initView wires the ProfitLossView and submit button, and initData fills labels and product data.
 * Quote and holding updates are routed through the handler's message queue to refresh the view.
 * checkRequest returns true only when input, order existence and trading time all pass, and
 * sendRequest saves the points and sends the modify request.
 */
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
import paint.educational.taxpayer.passion.ProfitLossView;

import activity.ActivityStack;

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
    public ProfitLossView modifyView;
    public TextView expirePriceView, expirePointView;
    /**
     * Loaded from the order's holding; supplies the remark and two values copied into orderModel.
     */
    public position.OrderSession orderSession;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5006:
                    modifyView.refresh(productModel, priceText, quoteModel);
                    setSubmitEnabled(false);
                    checkInputError();
                    break;
                case 5002://初始化数据
                    modifyView.refresh(productModel, priceText, quoteModel);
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
            // onDestroy sets handler to null, so every sender checks it before posting.
            if (handler != null) {
                handler.removeMessages(5006);
                handler.sendEmptyMessage(5006);
            }
            // Errors are checked right away and again when the posted 5006 message is handled
            // after the refresh.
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
            // Bundle.getInt returns 0 for a missing key, which then fails the orderId == 0 check
            // below.
            orderId = args.getInt(resemble.StringCipher.decode("", ""));
            formText = args.getInt(resemble.StringCipher.decode("", ""));

            // Must follow the reads above because the store lookups use orderId.
            loadOrder();

            if (orderModel == null || orderId == 0 || quoteModel == null) {//数据不合法
                try {
                    if (getActivity() != null) {
                        getActivity().finish();
                    } else {
                        ActivityStack.getInstance().top().finish();
                    }
                } catch (Exception e) {
                    // If closing throws, falls back to the main activity registered under its
                    // class name plus AppGlobals.mainNum, switches its tab and closes every other
                    // activity.
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                    if (mainActivity != null) {
                        mainActivity.switchTab(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                    }
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public void refreshQuote() {
        super.refreshQuote();
        // Views are re-initialised before the refresh is posted, so the 5002 handler reads current
        // models.
        initViews();

        if (handler != null) {
            handler.removeMessages(5002);
            handler.sendEmptyMessage(5002);
        }
    }

    public final void loadOrder() {
        // orderModel and detailModel both come from the same orderId; the holding is fetched again
        // for the session.
        orderModel = glance.OrderStore.getInstance().getOrder(orderId);
        detailModel = glance.OrderStore.getInstance().getHolding(orderId);

        orderSession = new position.OrderSession();
        orderSession.load(glance.OrderStore.getInstance().getHolding(orderId));

        if (orderSession != null && orderSession.data != null) {
            // remark becomes the order-id label in initData and is sent with the modify request.
            remark = orderSession.data.getString(resemble.StringCipher.decode("", ""));

            // Copies session values into orderModel so later reads of orderModel see them.
            orderModel.put(resemble.StringCipher.decode("", ""), orderSession.data.getString(resemble.StringCipher.decode("", "")));
            orderModel.put(resemble.StringCipher.decode("", ""), orderSession.data.getString(resemble.StringCipher.decode("", "")));

        }

        initViews();
    }

    /**
     * 提示空的弹窗
     */
    public void showDialog() {
        // The dialog is built once and reused; if there is no top activity nothing is built or
        // shown, and the next call tries again.
        if (dialog == null) {
            String title = art.ResUtils.getString(R.string.tips_title_onekey_empty);
            ocean.TipDialog.Builder builder = new ocean.TipDialog.Builder();
            builder.setTitle(art.ResUtils.getString(R.string.dialog_title1));
            builder.setMessage(title);
            builder.setButtonText(art.ResUtils.getString(R.string.order_result_to_ok));
            conflict.BaseActivity currentActivity = (conflict.BaseActivity) ActivityStack.getInstance().top();
            if (currentActivity != null) {
                dialog = builder.create(currentActivity);
                dialog.setOnButtonClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(int result) {
                        // Tapping the dialog button closes the host with result code 120.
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
    public boolean checkRequest() {
        especially.EventTracker.getInstance().track(resemble.StringCipher.decode("", ""), false, true);

        // Typed values are committed first so the error check sees what is in the inputs. The
        // checks then run in order and the first failure returns false: input error, order gone
        // from the store (shows the dialog), outside trading time.
        modifyView.commitInput();
        if (checkInputError()) {
            return false;
        }
        if (glance.OrderStore.getInstance().getOrder(orderId) == null) {
            showDialog();
            return false;
        }
        if (!print.TradeUtils.isInTradeTime(getActivity(), orderModel.getInt(resemble.StringCipher.decode("", "")), orderModel.getInt(resemble.StringCipher.decode("", "")), false)) {
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        proNameView = (TextView) rootView.findViewById(R.id.proNameView);
        tradeOrderIdView = (TextView) rootView.findViewById(R.id.trade_order_id);
        modifyView = (ProfitLossView) rootView.findViewById(R.id.bottom_view);
        expirePriceView = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
        expirePointView = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
        // Links the two header labels so the view can switch them between price and point mode.
        modifyView.setPriceTypeView(expirePriceView, expirePointView);
        submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        if (anger.AccountManager.getInstance().getAccountType() == 1) {//实盘
            submitButton.setText(art.ResUtils.format(R.string.order_btn_real, art.ResUtils.getString(R.string.order_result_confirm)));
        } else {
            submitButton.setText(art.ResUtils.format(R.string.order_btn_demo, art.ResUtils.getString(R.string.order_result_confirm)));
        }
        // The fragment receives input focus changes so onFocusChange can record which field is
        // active for the range tip.
        modifyView.setFocusChange(this);
        modifyView.setErrorCheckLisenter(new ProfitLossView.OnErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                checkInputError();
            }
        });

        // A fresh model that initData fills via updateProductModel; onDetailChanged updates it
        // only once it exists.
        productModel = new substantial.ProductModel();
        //加载键盘
        tradeType = 14;
        modifyView.setFromType(ProfitLossView.FromType.MODIFY);
    }

    @Override
    public void initData() {
        title = glance.OrderStore.getInstance().getSymbolName(orderModel);
        productName = glance.OrderStore.getInstance().getProductName(orderModel);
        // Falls back to the holding's product name when the order has none.
        if (TextUtils.isEmpty(productName)) {
            productName = glance.OrderStore.getInstance().getProductName(detailModel);
        }
        priceText = orderModel.getString(resemble.StringCipher.decode("", ""));
        proNameView.setText(title);
        // This local String shadows the int field orderId; the three replacements turn remark into
        // the label text.
        String orderId = remark.replace(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", "")).replace(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", "")).replace(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
        tradeOrderIdView.setText(orderId);
        tradeOrderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tradeOrderIdView.setClickable(false);
        print.TradeUtils.updateProductModel(detailModel, quoteModel, productModel, orderModel.getInt(resemble.StringCipher.decode("", "")));

        // this.orderId is needed here because the local String orderId above shadows the field.
        modifyView.setDefaultLoss(this.orderId);
        modifyView.setProductInfo(productModel, priceText, quoteModel, orderModel.getString(resemble.StringCipher.decode("", "")));
        setSubmitEnabled(true);

        // Registered last so the range tips read ranges already set up by setProductInfo.
        registerRangeListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the handler nulled so later callbacks skip posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (modifyView != null) {
            modifyView.release();
        }
    }

    public void onOrderStateChanged(int orderId, int position, for_.DataRecord order) {

    }

    @Override
    public void onDetailChanged(for_.DataModel order) {
        super.onDetailChanged(order);
        // Only updates for this order are applied; the holding replaces detailModel, product data
        // is recomputed, and a 5006 refresh is posted.
        if (order != null && orderId == order.getInt(resemble.StringCipher.decode("", ""))) {
            this.detailModel = order;
            if (productModel != null) {
                print.TradeUtils.updateProductModel(order, quoteModel, productModel, orderModel.getInt(resemble.StringCipher.decode("", "")));
                if (handler != null) {
                    handler.removeMessages(5006);
                    handler.sendEmptyMessage(5006);
                }
            }
        }
    }


    @Override
    public void sendRequest() {
        updateSubmitButton();
        // Prices go to the server request, while points are only saved locally through
        // saveLossWin.
        String losePrice = modifyView.getLossPrice();
        String winPrice = modifyView.getWinPrice();
        String losePoint = modifyView.getLossPoint();
        String winPoint = modifyView.getWinPoint();
        host.idle = false;
        // When a point value ends with a given suffix, another string is appended before it is
        // saved; empty values are left as they are.
        if (!TextUtils.isEmpty(losePoint) && losePoint.endsWith(resemble.StringCipher.decode("", ""))) {
            losePoint = losePoint.concat(resemble.StringCipher.decode("", ""));
        }
        if (!TextUtils.isEmpty(winPoint) && winPoint.endsWith(resemble.StringCipher.decode("", ""))) {
            winPoint = winPoint.concat(resemble.StringCipher.decode("", ""));
        }
        if (modifyView != null) {
            modifyView.saveLossWin(orderId, losePoint, winPoint);
        }
        // The request carries remark, orderId and formText alongside the two prices.
        anger.TradeRequests.modifyStopOrder(hostActivity, losePrice, winPrice, remark, orderId, formText);
    }

    /**
     * Returns true when there is an error. A null error text also returns true, since
     * "".equals(null) is false. The error is pushed to the callback only while the fragment is
     * visible, so hidden fragments stay silent.
     */
    public final boolean checkInputError() {
        String error = modifyView.getErrorText();
        if (isVisible()) {
            if (callback != null) {
                callback.showError(error);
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
        // Re-runs the check when the fragment is shown again, so the callback shows the current
        // error.
        if (!hidden) {
            checkInputError();
        }
    }

    /**
     * 0 until an input gains focus, then 3 for the win input or 4 for the loss input; focus moving
     * to any other view leaves the last value.
     */
    public int focusedField = 0;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view handles focus first, so the error check runs on its updated state.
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
        // Reapplies the account-type label after the base class updates the button, as initView
        // does.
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
        address.KeyboardObserver.observe(getActivity(), new address.KeyboardObserver.Listener() {
            @Override
            public void onShow(int type) {
                // With focusedField 0 no tip is shown. For example, focusedField 4 in price mode
                // (getPointType false) shows lossMinPrice to lossMaxPrice on the loss input; point
                // mode uses the shared minPoint and maxPoint for both fields.
                switch (focusedField) {
                    case 3:
                        print.TradeUtils.showRangeTip(false, modifyView.getPointType() ? modifyView.getTradeRangeModel().minPoint : modifyView.getTradeRangeModel().winMinPrice, modifyView.getPointType() ? modifyView.getTradeRangeModel().maxPoint : modifyView.getTradeRangeModel().winMaxPrice, modifyView.winInputView);
                        break;
                    case 4:
                        print.TradeUtils.showRangeTip(false, modifyView.getPointType() ? modifyView.getTradeRangeModel().minPoint : modifyView.getTradeRangeModel().lossMinPrice, modifyView.getPointType() ? modifyView.getTradeRangeModel().maxPoint : modifyView.getTradeRangeModel().lossMaxPrice, modifyView.lossInputView);
                        break;
                }
            }

            @Override
            public void onHide(int type) {

            }
        });
    }
}
