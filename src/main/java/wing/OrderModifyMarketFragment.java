/*
 * Lets the user change the take-profit and stop-loss of an already filled market order, using a
 * ProfitLossView for input and TradeClient to send the change. setArguments looks up the order and
 * its holding in OrderStore and closes the screen when the order, id or quote is missing. initView
 * and initData then build the header and prefill the bottom view. Quote updates, holding updates
 * and edits post message 5002 or 5006 to the handler, which refreshes the bottom view on its
 * looper thread. On confirm, checkRequest validates and fills params and orderRequest, sendRequest
 * submits params, and onResponse matches the reply by seqId and hands orderRequest to the
 * callback.
 */
package wing;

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

import childbirth.digs.AppState;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;
import paint.educational.taxpayer.passion.ProfitLossView;

import media.OrderSelectDialog;
import for_.DataModel;
import ship.BaseOrderModifyFragment;
import approach.OnOrderSelectedListener;
import resemble.StringDecoder;
import especially.EventLogger;
import print.TradeUtils;
import beside.NumberUtils;
import anger.AccountManager;
import anger.TextResources;
import persuade.TimeFormatter;
import activity.ActivityStack;
import minister.ActivityRegistry;
import east.TradeClient;
import slide.TipDialog;
import address.KeyboardObserver;
import substantial.ProductModel;
import art.ResUtils;

/**
 * 已成交市价单 修改止盈止损 Fragment
 */
public class OrderModifyMarketFragment extends BaseOrderModifyFragment {
    public TextView tradeOrderIdView, proNameView, expirePriceView, expirePointView;
    public String pointTitle;
    public ProfitLossView bottomView;
    public String tag = StringDecoder.decode("", "");
    /**
     * Position of the order in OrderStore. It is used for the lookup and is shown after the header
     * text in tradeOrderIdView.
     */
    public int orderIndex = 0;
    /**
     * Defaults to 2, the same fallback setArguments uses. Only the value 6 makes the order header
     * clickable so it can open the order selection dialog.
     */
    public int tradeMode = 2;
    /**
     * Created on the first showDialog call and reused after that, so later calls only show and
     * refresh it.
     */
    public OrderSelectDialog dialog;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5002:
                    bottomView.refresh(productModel, priceText, quoteModel);
                    break;
                case 5006:
                    bottomView.refresh(productModel, priceText, quoteModel);
                    updateDialog(false);
                    checkInput(OrderModifyMarketFragment.this);
                    break;
                default:
                    break;
            }
        }
    };

    public void updateDialog(boolean isClear) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_modify_market;
    }

    @Override
    public void initView() {
        // Runs the base setup first, because confirmButton and rootView used below are fields of
        // the base class.
        super.initView();

        proNameView = (TextView) rootView.findViewById(R.id.proNameView);
        tradeOrderIdView = (TextView) rootView.findViewById(R.id.trade_order_id);
        tradeOrderIdView.setOnClickListener(this);

        bottomView = (ProfitLossView) rootView.findViewById(R.id.bottom_view);

        expirePriceView = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
        expirePointView = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
        bottomView.setPriceTypeView(expirePriceView, expirePointView);

        confirmButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        // Account type 1 gets the order_btn_real label and every other type gets order_btn_demo.
        // resetConfirmButton repeats the same choice.
        if (AccountManager.getInstance().getAccountType() == 1) {
            confirmButton.setText(ResUtils.format(R.string.order_btn_real, ResUtils.getString(R.string.order_result_confirm)));
        } else {
            confirmButton.setText(ResUtils.format(R.string.order_btn_demo, ResUtils.getString(R.string.order_result_confirm)));
        }

        bottomView.setFocusChange(this);
        // Validates again whenever the bottom view reports an error check, so the error shown by
        // the callback stays current.
        bottomView.setErrorCheckLisenter(new ProfitLossView.OnErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                checkInput(OrderModifyMarketFragment.this);
            }
        });

        // A fresh, empty model is filled later by TradeUtils.updateProductModel in initData and
        // onDetailChanged. Creating it here lets onDetailChanged's null check pass.
        productModel = new ProductModel();
        // Trade type 14 is recorded with each seqId in checkRequest and passed to TradeClient in
        // sendRequest.
        tradeType = 14;
        bottomView.setFromType(ProfitLossView.FromType.MODIFY);
    }

    /**
     * Stays 0 until a field is focused. It becomes 3 when the win input has focus and 4 when the
     * loss input has focus, and the keyboard listener reads it to choose which range tip to show.
     */
    public int focusedField = 0;

    /**
     * On each edit, it replaces any queued 5006 message with a new one so the view refreshes once.
     * It also validates the input at once.
     */
    public final InputWatcher.OnInputChangedListener inputListener = new InputWatcher.OnInputChangedListener() {
        @Override
        public void onChanged(EditText editText, Editable editable) {
            if (handler != null) {
                handler.removeMessages(5006);
                handler.sendEmptyMessage(5006);
            }
            checkInput(OrderModifyMarketFragment.this);
        }
    };

    @Override
    public void setArguments(Bundle bundle) {
        // Reads the index, id and mode from the bundle, with the mode defaulting to 2, then loads
        // the order and its holding from OrderStore.
        super.setArguments(bundle);
        if (bundle != null) {
            orderIndex = bundle.getInt(StringDecoder.decode("", ""));
            orderId = bundle.getInt(StringDecoder.decode("", ""));
            tradeMode = bundle.getInt(StringDecoder.decode("", ""), 2);

            orderModel = glance.OrderStore.getInstance().getOrder(orderIndex);
            detailModel = glance.OrderStore.getInstance().getHolding(orderId);
            // updateQuote runs before the check because quoteModel is one of the values tested.
            updateQuote();
            // An orderId of 0 counts as missing, the same as a null order or quote.
            if (orderModel == null || orderId == 0 || quoteModel == null) {
                try {
                    // When the fragment has no activity yet, the activity on top of ActivityStack
                    // is finished instead.
                    if (getActivity() != null) {
                        getActivity().finish();
                    } else {
                        ActivityStack.getInstance().top().finish();
                    }
                } catch (Exception ex) {
                    // If finishing throws, the app falls back to switching a tab on the registered
                    // MainActivity and closing every other activity.
                    MainActivity mainActivity = (MainActivity) ActivityRegistry.get(MainActivity.class.getSimpleName() + AppState.mainNum);
                    if (mainActivity != null) {
                        mainActivity.switchTab(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                }
            }
        }
    }


    @Override
    public void onDetailChanged(DataModel detailModel) {
        super.onDetailChanged(detailModel);
        // Updates for other holdings, and null updates, are ignored by comparing the model's id
        // with orderId.
        if (detailModel != null && orderId == detailModel.getInt(StringDecoder.decode("", ""))) {
            this.detailModel = detailModel;
            // productModel is null until initView has run, so early updates only store the detail.
            if (productModel != null) {
                TradeUtils.updateProductModel(detailModel, quoteModel, productModel,
                        orderModel.getInt(StringDecoder.decode("", "")));
                if (handler != null) {
                    handler.removeMessages(5006);
                    handler.sendEmptyMessage(5006);
                }
            }
        }
    }

    @Override
    public void refreshQuote() {
        // updateQuote refreshes the quote before message 5002 asks the bottom view to redraw with
        // it.
        super.refreshQuote();
        updateQuote();
        if (handler != null) {
            handler.removeMessages(5002);
            handler.sendEmptyMessage(5002);
        }
    }

    @Override
    public void initData() {
        // Needs a non-null orderModel, which setArguments or a dialog selection provides. The
        // symbol name falls back to the holding when the order gives an empty one.
        title = glance.OrderStore.getInstance().getProductName(orderModel);
        pointTitle = glance.OrderStore.getInstance().getSymbolName(orderModel);

        if (TextUtils.isEmpty(pointTitle)) {
            pointTitle = glance.OrderStore.getInstance().getSymbolName(detailModel);
        }
        formText = orderModel.getInt(StringDecoder.decode("", ""));
        priceText = orderModel.getString(StringDecoder.decode("", ""));
        proNameView.setText(title);
        tradeOrderIdView.setText(StringDecoder.decode("", "") + orderIndex);

        // Only mode 6 adds the arrow and makes the header clickable. In other modes the header is
        // not clickable, so the click that opens showDialog is off.
        if (tradeMode == 6) {
            tradeOrderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jku_small_developright, 0);
            tradeOrderIdView.setClickable(true);
        } else {
            tradeOrderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tradeOrderIdView.setClickable(false);
        }

        // The product model must be filled before setProductInfo, which reads it.
        TradeUtils.updateProductModel(detailModel, quoteModel, productModel,
                orderModel.getInt(StringDecoder.decode("", "")));
        bottomView.setDefaultLoss(orderId);
        bottomView.setProductInfo(productModel, priceText, quoteModel, orderModel.getString(StringDecoder.decode("", "")));
        // A stored value is prefilled only when it is non-empty and parses above 0. For example,
        // "0" leaves the field at its default, while "1.25" is copied into orderRequest and shown
        // in the input.
        if (orderModel.getString(StringDecoder.decode("", "")) != null && !orderModel.getString(StringDecoder.decode("", "")).isEmpty() && NumberUtils.parseFloat(orderModel.getString(StringDecoder.decode("", ""))) > 0)
        {
            orderRequest.putString(StringDecoder.decode("", ""), orderModel.getString(StringDecoder.decode("", "")));
            bottomView.setLossValue(orderModel.getString(StringDecoder.decode("", "")));
        }
        if (orderModel.getString(StringDecoder.decode("", "")) != null && !orderModel.getString(StringDecoder.decode("", "")).isEmpty() && NumberUtils.parseFloat(orderModel.getString(StringDecoder.decode("", ""))) > 0)
        {
            orderRequest.putString(StringDecoder.decode("", ""), orderModel.getString(StringDecoder.decode("", "")));
            bottomView.setProfitValue(orderModel.getString(StringDecoder.decode("", "")));
        }
        updateDialog(true);
        setupKeyboardListener();
    }

    @Override
    public void sendRequest() {
        int requestResult = TradeClient.getInstance().fluvioglacial(tradeType, params.toString());
        if (requestResult != 0) {
            if (callback != null) {
                callback.onSendFailed();
            }
            resetConfirmButton();
            if (requestResult == 97)
            {
                TipDialog.show(getActivity(), TextResources.getInstance().tips.optString(StringDecoder.decode("", "")));
            } else {
                TipDialog.show(getActivity(), TextResources.getInstance().tips.optString(StringDecoder.decode("", "")));
            }
        }
    }

    @Override
    public boolean checkRequest() {
        EventLogger.getInstance().log(StringDecoder.decode("", ""), false, true);
        // Commits the pending input first so that the error text read by refreshInput covers what
        // the user last typed.
        bottomView.commitInput();
        // refreshInput returns true when there is an error text, so a true value here stops the
        // request.
        boolean inputLegal = refreshInput();
        if (inputLegal) {
            return false;
        }
        boolean isInTime = TradeUtils.isInTradeTime(getActivity(), orderModel.getInt(StringDecoder.decode("", ""))
                , orderModel.getInt(StringDecoder.decode("", ""))
                , false);
        if (!isInTime) {
            return false;
        }
        try {
            // Takes the current global sequence number and then increments it. For example, if
            // curSeq is 41, seqId becomes 41 and curSeq becomes 42. The pair is registered with
            // tradeType so that onResponse can match the reply.
            seqId = AppState.curSeq++;
            AppState.instance().addSeqList(seqId + "", tradeType + "");
            params.put(StringDecoder.decode("", ""), orderModel.getInt(StringDecoder.decode("",
                    "")));
            params.put(StringDecoder.decode("", ""), orderModel.getInt(StringDecoder.decode("",
                    "")));
            params.put(StringDecoder.decode("", ""), orderModel.getInt(StringDecoder.decode("",
                    "")));
            params.put(StringDecoder.decode("", ""), 2);
            params.put(StringDecoder.decode("", ""), orderModel.getString(StringDecoder.decode("", "")));
            params.put(StringDecoder.decode("", ""), orderModel.getInt(StringDecoder.decode("",
                    "")));
            String stopProfit = bottomView.getLossPrice();
            String stopLoss = bottomView.getWinPrice();
            String stopProfitPoint = bottomView.getLossPoint();
            String stopLossPoint = bottomView.getWinPoint();

            params.put(StringDecoder.decode("", ""), stopProfit);

            params.put(StringDecoder.decode("", ""), stopLoss);
            params.put(StringDecoder.decode("", ""), seqId);
            // A value that parses to zero is stored in orderRequest as an empty string instead of
            // a zero, and the same is done for the next value.
            boolean profit = NumberUtils.isZero(NumberUtils.parseFloat(params.optString(StringDecoder.decode("", ""))));
            if (profit) {
                orderRequest.putString(StringDecoder.decode("", ""), "");
            } else {
                orderRequest.putString(StringDecoder.decode("", ""), params.optString(StringDecoder.decode("", "")));
            }
            boolean loss = NumberUtils.isZero(NumberUtils.parseFloat(params.optString(StringDecoder.decode("", ""))));

            if (loss) {
                orderRequest.putString(StringDecoder.decode("", ""), "");
            } else {
                orderRequest.putString(StringDecoder.decode("", ""), params.optString(StringDecoder.decode("", "")));
            }
            // Both pairs are compared with a precision taken from quoteModel. When both pairs are
            // equal, an error text is shown and the request is stopped.
            boolean forcastPrice = NumberUtils.equalTo(NumberUtils.parseFloat(orderRequest.getString(StringDecoder.decode("", ""))),
                    NumberUtils.parseFloat(orderRequest.getString(StringDecoder.decode("", ""))),
                    quoteModel.getInt(StringDecoder.decode("", "")))
                    && NumberUtils.equalTo(NumberUtils.parseFloat(orderRequest.getString(StringDecoder.decode("", ""))),
                    NumberUtils.parseFloat(orderRequest.getString(StringDecoder.decode("", ""))),
                    quoteModel.getInt(StringDecoder.decode("", "")));
            if (forcastPrice) {
                String erronText = TextResources.getInstance().getErrorTexts().optString(StringDecoder.decode("", ""));
                if (callback != null) {
                    callback.showError(erronText);
                }
                return false;
            }

            // Records whether the bottom view is in point mode or price mode, which decides how
            // the point strings below are read.
            orderRequest.putBoolean(StringDecoder.decode("", ""), bottomView.getPointType());
            // A point string that ends with the decoded suffix gets a further decoded string
            // appended before it is stored.
            if (!TextUtils.isEmpty(stopLossPoint) && stopLossPoint.endsWith(StringDecoder.decode("", ""))) {
                stopLossPoint = stopLossPoint.concat(StringDecoder.decode("", ""));
            }
            if (!TextUtils.isEmpty(stopProfitPoint) && stopProfitPoint.endsWith(StringDecoder.decode("", ""))) {
                stopProfitPoint = stopProfitPoint.concat(StringDecoder.decode("", ""));
            }
            orderRequest.putString(StringDecoder.decode("", ""), stopProfitPoint);
            orderRequest.putString(StringDecoder.decode("", ""), stopLossPoint);
            orderRequest.putString(StringDecoder.decode("", ""), stopProfit);
            orderRequest.putString(StringDecoder.decode("", ""), stopLoss);
            orderRequest.putString(StringDecoder.decode("", ""), orderModel.getString(StringDecoder.decode("", "")));
            orderRequest.putString(StringDecoder.decode("", ""), ResUtils.getString(R.string.order_item_trade_expiry_week));
            orderRequest.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // The id and index are stored so that the result screen can identify which order was
            // changed.
            orderRequest.putInt(StringDecoder.decode("", ""), orderId);
            orderRequest.putInt(StringDecoder.decode("", ""), orderIndex);
            orderRequest.putString(StringDecoder.decode("", ""), title);

        } catch (Exception ex) {
        }
        // Also reached when the try block stops early with an exception, because the catch does
        // nothing.
        return true;
    }

    public void showDialog() {
        // The dialog is built with the current orderId. When the user picks an order, it replaces
        // the order, index, id, holding and quote, then runs initData again to rebuild the screen.
        // A null pick only closes the dialog.
        if (dialog == null) {
            dialog = new OrderSelectDialog(getActivity(), orderId, orderModel.getInt(StringDecoder.decode("", "")), new OnOrderSelectedListener() {
                @Override
                public void onOrderSelected(int witch, DataModel params) {
                    dialog.dismiss();
                    if (params != null) {
                        orderModel = params;
                        orderIndex = orderModel.getInt(StringDecoder.decode("", ""));
                        orderId = orderModel.getInt(StringDecoder.decode("", ""));
                        detailModel = glance.OrderStore.getInstance().getHolding(orderId);
                        updateQuote();
                        initData();
                    }
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            // When the dialog already exists, it is shown again and then refreshed instead of
            // being rebuilt.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Validates again when the fragment becomes visible, so the error state matches the
        // current input.
        if (!hidden) {
            refreshInput();
        }
    }

    @Override
    public void resetConfirmButton() {
        // Restores the label after the base reset, using the same account-type rule as initView.
        super.resetConfirmButton();
        if (AccountManager.getInstance().getAccountType() == 1) {
            confirmButton.setText(ResUtils.format(R.string.order_btn_real, ResUtils.getString(R.string.order_result_confirm)));
        } else {
            confirmButton.setText(ResUtils.format(R.string.order_btn_demo, ResUtils.getString(R.string.order_result_confirm)));
        }
    }

    @Override
    public void onResponse(int respId, int errorCode, DataModel replyModel) {
        // Replies are handled only when they match the last seqId and are not null, so replies to
        // earlier requests are skipped.
        if (seqId == respId && replyModel != null) {
            orderRequest.putInt(StringDecoder.decode("", ""), errorCode);
            orderRequest.putString(StringDecoder.decode("", ""), title);
            orderRequest.putString(StringDecoder.decode("", ""), pointTitle);
            orderRequest.putString(StringDecoder.decode("", ""), replyModel.getString(StringDecoder.decode("", "")));
            // The reply's time, given in epoch seconds, is formatted into display text before it
            // is stored.
            orderRequest.putString(StringDecoder.decode("", ""), TimeFormatter.getInstance().formatEpochSeconds(replyModel.getInt(StringDecoder.decode("", ""))));
            // A value that parses to zero is stored as empty and leaves profitPrice or profitPoint
            // empty. Only values other than zero are passed to bottomView.updateValues.
            boolean profit = NumberUtils.isZero(NumberUtils.parseFloat(replyModel.getString(StringDecoder.decode("", ""))));
            String profitPrice = "";
            String profitPoint = "";
            if (profit) {
                orderRequest.putString(StringDecoder.decode("", ""), "");
            } else {
                orderRequest.putString(StringDecoder.decode("", ""), replyModel.getString(StringDecoder.decode("", "")));
                profitPrice = orderRequest.getString(StringDecoder.decode("", ""));
            }
            boolean loss = NumberUtils.isZero(NumberUtils.parseFloat(replyModel.getString(StringDecoder.decode("", ""))));
            if (loss) {
                orderRequest.putString(StringDecoder.decode("", ""), "");
            } else {
                orderRequest.putString(StringDecoder.decode("", ""), replyModel.getString(StringDecoder.decode("", "")));
                profitPoint = orderRequest.getString(StringDecoder.decode("", ""));
            }

            if (bottomView != null) {
                bottomView.updateValues(orderId, profitPrice, profitPoint);
            }

            if (callback != null) {
                callback.onResult(orderRequest);
            }
            resetConfirmButton();
        }
    }

    /**
     * Each time the keyboard appears, it shows the allowed range for the focused input. In point
     * mode the range is minPoint to maxPoint, and in price mode it is the win or loss minimum and
     * maximum price. For example, with point mode on and focusedField 3, the tip uses minPoint to
     * maxPoint on winInputView.
     */
    public final void setupKeyboardListener() {
        KeyboardObserver.observe(getActivity(), new KeyboardObserver.Listener() {
            @Override
            public void onHide(int key) {

            }

            @Override
            public void onShow(int key) {
                if (focusedField == 3) {
                    TradeUtils.showRangeTip(false, bottomView.getPointType() ? bottomView.getTradeRangeModel().minPoint : bottomView.getTradeRangeModel().winMinPrice,
                            bottomView.getPointType() ? bottomView.getTradeRangeModel().maxPoint : bottomView.getTradeRangeModel().winMaxPrice, bottomView.winInputView);
                } else if (focusedField == 4) {
                    TradeUtils.showRangeTip(false, bottomView.getPointType() ? bottomView.getTradeRangeModel().minPoint : bottomView.getTradeRangeModel().lossMinPrice,
                            bottomView.getPointType() ? bottomView.getTradeRangeModel().maxPoint : bottomView.getTradeRangeModel().lossMaxPrice, bottomView.lossInputView);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the order header click is handled here, and it opens the order selection dialog.
        switch (view.getId()) {
            case R.id.trade_order_id:
                showDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued messages and sets the handler to null. Callbacks that arrive later check
        // for null and skip posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (bottomView != null) {
            bottomView.release();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        bottomView.onInputFocusChange(v, hasFocus);
        refreshInput();
        if (v == bottomView.getWinInput()) {
            focusedField = 3;
        } else if (v == bottomView.getLossInput()) {
            focusedField = 4;
        }
    }

    /**
     * Shows the error only while the fragment is visible and has a callback, but it returns the
     * result in any case. It returns false only for an empty string, so a null error text also
     * counts as an error.
     */
    public final boolean refreshInput() {
        String errorTxt = bottomView.getErrorText();
        if (isVisible() && callback != null) {
            callback.showError(errorTxt);
        }
        return !"".equals(errorTxt);
    }

    /**
     * A static wrapper used by the handler, the error listener and the input listener to validate
     * the given fragment.
     */
    public static boolean checkInput(OrderModifyMarketFragment fragment) {
        return fragment.refreshInput();
    }
}
