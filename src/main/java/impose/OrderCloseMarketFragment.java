/*
 * A fragment that closes an open position at market. setArguments loads the order and its holding
 * from OrderRepository. findViews and initData then fill the form from closeOrder and symbolInfo,
 * so setArguments has to run first; if the order, the position id or symbolInfo is missing, the
 * host is closed instead. The lot field is validated on text changes, focus changes and page
 * resume. prepareOrder fills request and tradeRecord, and submitOrder hands request to
 * TradeClient. A Handler performs quote refreshes (2005) and range resets on resume (5002), and
 * onTradeResult forwards tradeRecord for the matching request sequence.
 */
package impose;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import activity.ActivityStack;

import address.Keyboard;

import anger.TextConfig;
import anger.UserSettings;

import art.Strings;

import beside.Numbers;

import bill.enforcement.critic.worth.InputWatcher;

import breakfast.LoadingHelper;

import childbirth.digs.AppGlobals;

import conference.gear.hundred.nerve.RangeTitleView;
import conference.medication.enterprise.scholar.NumericInputView;

import east.TradeClient;

import effective.lift.troop.investigation.SeekBarProgressView;

import especially.Analytics;

import for_.Order;

import glance.OrderRepository;

import great.Callback;

import hyh.ph.bn.R;

import idea.Api;

import java.util.HashMap;

import marketing.PositionLoader;
import minister.ActivityRegistry;
import noise.ConfirmDialog;
import ocean.TipDialog;
import paint.educational.original.sake.MainActivity;
import persuade.TimeFormatter;
import photo.Theme;
import position.PositionInfo;
import print.Validator;
import profile.ProfitFormatter;
import resemble.StringCipher;
import shake.Rx;
import ship.BaseOrderFragment;
import substantial.Session;
import theme.ThemeState;

/**
 * request, tradeRecord, requestSeq, closeOrder, holding, symbolInfo, submitButton and
 * orderListener are used here without being declared, so they come from BaseOrderFragment or its
 * ancestors.
 */
public class OrderCloseMarketFragment extends BaseOrderFragment {
    public NumericInputView lotInput;
    public RangeTitleView rangeView;
    public TextView nameView;
    public TextView openPriceView;
    public TextView profitLossView;
    public TextView priceView;
    public TextView idView;

    public TextView directionView;

    public TipDialog tipDialog;
    public SeekBarProgressView seekBarLayout;
    public CheckBox offsetCheckbox;
    public PositionLoader positionLoader;
    public ConfirmDialog confirmDialog;

    /**
     * Last non-null result of positionLoader.load(); a later null load keeps this value, so the
     * dialog can still show the previous position.
     */
    public PositionInfo openPosition;

    /**
     * Starts at 0 and becomes 2 on any focus change of the lot field; the keyboard listener in
     * showHint shows the range hint only in state 2.
     */
    public int inputState = 0;

    /**
     * 订单id，用来计算订单信息
     */
    public int orderIndex = 0;

    public String symbolName;

    /**
     * 最后设置的极值
     */
    public String maxText = "";
    public String minText = "";

    /**
     * 平仓参数
     */
    public String offsetValue;
    /**
     * Saved offset for this position and symbol, read from UserSettings; setupRange and
     * restoreOffset push it into the seek bar.
     */
    public String pendingValue = StringCipher.decrypt("", "");

    /**
     * 记录当前平仓的订单缓存
     */
    public static HashMap<Integer, Order> closingOrders = new HashMap<Integer, Order>();

    /**
     * Created with the fragment and nulled in onDestroy. What 2005 redraws the prices, 5002
     * re-applies the lot range warm and re-validates, and any other what value falls through this
     * switch.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2005:
                    // 更新报价
                    refreshPrice(OrderCloseMarketFragment.this);
                    break;

                case 5002:
                    // 进入页面
                    applyRange(OrderCloseMarketFragment.this, false);
                    validatePrice(OrderCloseMarketFragment.this);
                    break;

            }
        }
    };
    public String placeholder = StringCipher.decrypt("", "");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_close_market;
    }

    @Override
    public void setArguments(Bundle args) {
        // The base class sees the arguments before the fields below are derived from them.
        super.setArguments(args);

        if (args != null) {
            orderIndex = args.getInt(StringCipher.decrypt("", ""));

            positionId = args.getInt(StringCipher.decrypt("", ""));

            // 订单信息
            closeOrder = OrderRepository.getInstance().getOrder(orderIndex);
            // Dropped every time new arguments arrive, before this fragment submits anything.
            closingOrders.clear();

            // 持仓
            holding = OrderRepository.getInstance().getHolding(positionId);

            // 账户信息
            refreshAccount();

            // Any missing piece aborts. An attached fragment finishes its activity; a detached one
            // switches the tab of the main activity, looked up by simple class name plus
            // AppGlobals.mainNum, and finishes every other activity on the stack.
            if (null == closeOrder || 0 == positionId || symbolInfo == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    MainActivity ca = (MainActivity) ActivityRegistry.find(MainActivity.class.getSimpleName()
                            + AppGlobals.mainNum);
                    if (ca != null) {
                        ca.switchTab(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                    }
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                }
            } else {
                // 获取商品名称
                displayName = OrderRepository.getInstance().getProductName(closeOrder);
                // If the order yields an empty symbol name, the holding is tried as a fallback.
                symbolName = OrderRepository.getInstance().getSymbolName(closeOrder);
                if (TextUtils.isEmpty(symbolName)) {
                    symbolName = OrderRepository.getInstance().getSymbolName(holding);
                }

                // Defaults to 1 and becomes 2 when the order's field equals 1; prepareOrder and
                // updatePosition branch on this value.
                direction = 1;
                if (closeOrder.getInt(StringCipher.decrypt("", "")) == 1) {
                    direction = 2;
                }


                //获取平仓偏移
                pendingValue = UserSettings.getInstance().getCloseOffset(positionId, symbolInfo.getInt(StringCipher.decrypt("", "")) + "");
            }
        }
    }

    @Override
    public void findViews() {
        super.findViews();

        nameView = rootView.findViewById(R.id.proNameView);
        lotInput = rootView.findViewById(R.id.morder_input_lot);
        rangeView = rootView.findViewById(R.id.morder_title_lot);
        openPriceView = rootView.findViewById(R.id.open_price);

        profitLossView = rootView.findViewById(R.id.profit_loss);
        idView = rootView.findViewById(R.id.open_id);

        offsetCheckbox = rootView.findViewById(R.id.offset_checkbox);
        priceView = rootView.findViewById(R.id.order_close_price);
        directionView = rootView.findViewById(R.id.open_direction);
        seekBarLayout = rootView.findViewById(R.id.seekbar_layout);

        // The id label is a fixed prefix followed by orderIndex.
        idView.setText(StringCipher.decrypt("", "") + orderIndex);
        rangeView.setTitleView(R.string.order_title_lot);
        rangeView.setTitleViewVisible(View.GONE);

        lotInput.setLongClickable(false);
        // textWatcher is a field initializer, so it already exists when findViews runs.
        lotInput.setAfterTextChangedListener(textWatcher);
        lotInput.getNumericInput().setOnFocusChangeListener(this);

        // getActivity() is read here, so this needs the fragment attached.
        loadingHelper = new LoadingHelper(getActivity());

        session = new Session();
        // 订单类型
        orderType = 12;

        rootView.findViewById(R.id.morder_input_lot_left_text).setOnClickListener(this);
        rootView.findViewById(R.id.input_offset_title).setOnClickListener(this);

        // Checking reloads offsetValue into the seek bar before showing it, so the bar matches the
        // value that will be sent; unchecking only hides it.
        offsetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    seekBarLayout.setData(offsetValue);
                    seekBarLayout.setVisibility(View.VISIBLE);
                } else {
                    seekBarLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void onTradeResult(int subType, int funcType, Order order) {
        // Results for other requests are dropped; requestSeq is set in prepareOrder.
        if (requestSeq != subType) {
            return;
        }

        // With a null order the record still goes to the listener, holding only what prepareOrder
        // put in.
        if (order != null) {
            // 成交记录信息
            tradeRecord.putInt(StringCipher.decrypt("", ""), orderIndex);// 订单号
            tradeRecord.putString(StringCipher.decrypt("", ""), displayName);// 商品名称
            tradeRecord.putString(StringCipher.decrypt("", ""), symbolName);// 商品名称
            String text = order.getString(StringCipher.decrypt("", ""));

            tradeRecord.putString(StringCipher.decrypt("", ""), text);
            tradeRecord.putString(StringCipher.decrypt("", ""), order.getString(StringCipher.decrypt("", "")));
            // The order's int time is treated as epoch seconds and formatted to text.
            tradeRecord.putString(StringCipher.decrypt("", ""), TimeFormatter.getInstance().formatEpochSeconds(order.getInt(StringCipher.decrypt("", ""))));
            tradeRecord.putString(StringCipher.decrypt("", ""), order.getString(StringCipher.decrypt("", "")));
            tradeRecord.putString(StringCipher.decrypt("", ""), order.getString(StringCipher.decrypt("", "")));
            tradeRecord.putInt(StringCipher.decrypt("", ""), order.getInt(StringCipher.decrypt("", "")));
            tradeRecord.putString(StringCipher.decrypt("", ""), order.getString(StringCipher.decrypt("", "")));
            tradeRecord.putString(StringCipher.decrypt("", ""), order.getString(StringCipher.decrypt("", "")));
        }

        if (orderListener != null) {
            orderListener.onTradeRecord(tradeRecord);
        }

        // 更新资金信息
        updateSubmitButton();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            //获取平仓偏移
            if (ThemeState.instance != null && ThemeState.instance.changed) {
                // The offset is reloaded only after ThemeState reports a change, and restoreOffset
                // then pushes it to the seek bar.
                pendingValue = UserSettings.getInstance().getCloseOffset(positionId, symbolInfo.getString(StringCipher.decrypt("", "")) + "");
                restoreOffset();
            }

            // Re-validates on each reshow so the error line matches the current lot.
            validateLot();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.morder_input_lot_left_text) {
            openPositionDialog();
        } else if (v.getId() == R.id.input_offset_title) {
            showOffsetDialog();
        }
    }

    @Override
    public void submitOrder() {
        // 缓存此订单
        closingOrders.put(orderIndex, closeOrder);

        // A non-zero code means the request was not sent; the listener and button are reset before
        // the message shows.
        int errorCode = TradeClient.getInstance().fluvioglacial(orderType, request.toString());

        if (errorCode != 0) {
            // 发送失败
            if (orderListener != null) {
                orderListener.onSubmitFailed();
            }
            updateSubmitButton();

            // Code 97 gets its own text; every other failure shares one message.
            if (errorCode == 97) {
                slide.TipDialog.show(getActivity(), TextConfig.getInstance().texts.optString(StringCipher.decrypt("", "")));
            } else {
                slide.TipDialog.show(getActivity(), TextConfig.getInstance().texts.optString(StringCipher.decrypt("", "")));
            }
        }
    }

    @Override
    public void onHoldingChanged(Order order) {
        super.onHoldingChanged(order);

        if (null == order) {
            return;
        }

        // Updates for other positions are ignored.
        if (positionId != order.getInt(StringCipher.decrypt("", ""))) {
            return;
        }

        holding = order;

        if (handler != null) {
            // Removing first collapses bursts of holding updates into a single pending message.
            handler.removeMessages(5006);
            handler.sendEmptyMessage(5006);
        }
    }

    @Override
    public boolean prepareOrder() {
        // 统计
        Analytics.getInstance().logEvent(StringCipher.decrypt("", ""), false, true);
        // The same two-decimal formatting is applied again when the lot is put into request, so
        // the validated text and the sent text agree.
        if (!"".equals(lotInput.getText())) {
            lotInput.setText(Numbers.format(lotInput.getText(), 2));
        }
        // validateLot returns true when there is an error, and an invalid lot stops the order.
        if (validateLot()) {
            return false;
        }

        if (!Validator.checkTradable(getActivity(), closeOrder.getInt(StringCipher.decrypt("", "")), closeOrder.getInt(StringCipher.decrypt("", "")), false)) {
            return false;
        }

        // request and tradeRecord are filled in one try block; an exception stops filling at that
        // point and the method returns true.
        try {
            request.put(StringCipher.decrypt("", ""), closeOrder.getInt(StringCipher.decrypt("", "")));
            request.put(StringCipher.decrypt("", ""), closeOrder.getInt(StringCipher.decrypt("", "")));

            request.put(StringCipher.decrypt("", ""), direction);// 交易方向
            request.put(StringCipher.decrypt("", ""), 1);

            // The direction decides which of two closeOrder values is sent.
            if (direction == 1) {
                request.put(StringCipher.decrypt("", ""), closeOrder.getString(StringCipher.decrypt("", "")));
            } else {
                request.put(StringCipher.decrypt("", ""), closeOrder.getString(StringCipher.decrypt("", "")));
            }

            // Takes the current global sequence and then increments it. The pair registered with
            // orderType lets onTradeResult match its own response by subType.
            requestSeq = AppGlobals.curSeq++;
            AppGlobals.instance().addSeqList(requestSeq + "", orderType + "");

            request.put(StringCipher.decrypt("", ""), Numbers.format(lotInput.getText(), 2));// 用户需要委托的手数
            request.put(StringCipher.decrypt("", ""), offsetValue);// 设置滑点
            request.put(StringCipher.decrypt("", ""), 8);
            request.put(StringCipher.decrypt("", ""), requestSeq);
            tradeRecord.putString(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
            tradeRecord.putInt(StringCipher.decrypt("", ""), positionId);
            tradeRecord.putInt(StringCipher.decrypt("", ""), Integer.parseInt(offsetValue));// 设置滑点
            tradeRecord.putString(StringCipher.decrypt("", ""), displayName);// 商品名称
            tradeRecord.putInt(StringCipher.decrypt("", ""), direction);// 交易方向
            tradeRecord.putInt(StringCipher.decrypt("", ""), closeOrder.getInt(StringCipher.decrypt("", "")));
            tradeRecord.putString(StringCipher.decrypt("", ""), closeOrder.getString(StringCipher.decrypt("", "")));
            tradeRecord.putString(StringCipher.decrypt("", ""), request.optString(StringCipher.decrypt("", "")));
            tradeRecord.putString(StringCipher.decrypt("", ""), request.optString(StringCipher.decrypt("", "")));
        } catch (Exception e) {

        }
        return true;

    }

    /**
     * 显示平仓偏移上限提示
     */
    public void showOffsetDialog() {
        // Built once and reused; onDestroy dismisses and drops it.
        if (tipDialog == null) {
            TipDialog.Builder builder = new TipDialog.Builder();
            builder.setTitle(Strings.get(R.string.order_title_offset_max));
            builder.setMessage(Strings.get(R.string.order_title_offset_max_tips));
            builder.setButtonText(Strings.get(R.string.btn_know));
            tipDialog = builder.build(getActivity());
        }
        tipDialog.show();
    }

    /**
     * 刷新持仓信息
     */
    public final void updatePosition() {
        // 开仓价格
        openPriceView.setText(closeOrder.getString(StringCipher.decrypt("", "")));

        // 计算订单盈亏
        profitLossView.setText(ProfitFormatter.format(closeOrder.getString(StringCipher.decrypt("", "")), closeOrder.getInt(StringCipher.decrypt("", ""))));
        Theme.getInstance().applyProfitColor(profitLossView, closeOrder.getInt(StringCipher.decrypt("", "")));

        // 平仓价格
        if (direction == 1) {
            priceView.setText(closeOrder.getString(StringCipher.decrypt("", "")));
            Theme.getInstance().applyPriceColor(priceView, closeOrder.getInt(StringCipher.decrypt("", "")), 1, true);
        } else {
            priceView.setText(closeOrder.getString(StringCipher.decrypt("", "")));
            Theme.getInstance().applyPriceColor(priceView, closeOrder.getInt(StringCipher.decrypt("", "")), 1, true);
        }
    }

    /**
     * 恢复平仓值
     */
    public final void restoreOffset() {
        // Exceptions from the seek bar are swallowed, and offsetValue keeps the new value.
        try {
            offsetValue = pendingValue;
            seekBarLayout.setData(offsetValue);
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        // 商品名称
        nameView.setText(displayName);

        // 开仓价格
        openPriceView.setText(closeOrder.getString(StringCipher.decrypt("", "")));

        // confirmDialog and positionLoader are created here, and the seek bar listener is attached
        // before restoreOffset loads the bar.
        initOffsetViews();

        //更新持仓信息
        updatePosition();

        //恢复平仓值
        restoreOffset();

        // 平仓数量
        String lots = closeOrder.getString(StringCipher.decrypt("", ""));
        lotInput.setText(lots);

        // 设定手数范围
        setupRange(true);

        // 交易方向
        if (closeOrder.getInt(StringCipher.decrypt("", "")) == 1) {
            directionView.setText(Strings.get(R.string.order_trade_type_buy));
            directionView.setTextColor(Theme.getInstance().buyColor);
            if (UserSettings.getInstance().getColorScheme()
                    .equals(StringCipher.decrypt("", ""))) {
                submitButton.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                submitButton.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        } else {
            directionView.setText(Strings.get(R.string.order_trade_type_sale));
            directionView.setTextColor(Theme.getInstance().sellColor);
            if (UserSettings.getInstance().getColorScheme()
                    .equals(StringCipher.decrypt("", ""))) {
                submitButton.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                submitButton.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        }
        // 按钮显示
        if (UserSettings.getInstance().getAccountType() == 1) {
            submitButton.setText(Strings.format(R.string.order_btn_real, Strings.get(R.string.order_close)));
        } else {
            submitButton.setText(Strings.format(R.string.order_btn_demo, Strings.get(R.string.order_close)));
        }

        showHint();
    }

    public final void initOffsetViews() {

        // Seek bar moves write offsetValue directly, and prepareOrder sends that value.
        seekBarLayout.setOnValueChangedListener(new SeekBarProgressView.OnValueChangedListener() {
            @Override
            public void onValueChanged(String value) {
                offsetValue = value;
            }
        });
        //持仓记录Loader
        positionLoader = new PositionLoader(positionId, positionSource);
        confirmDialog = new ConfirmDialog(ownerActivity,
                Strings.get(R.string.order_close_lot), displayName, symbolName);
    }

    @Override
    public void updateSubmitButton() {
        super.updateSubmitButton();

        // 按钮显示
        if (UserSettings.getInstance().getAccountType() == 1) {
            submitButton.setText(Strings.format(R.string.order_btn_real, Strings.get(R.string.order_close)));
        } else {
            submitButton.setText(Strings.format(R.string.order_btn_demo, Strings.get(R.string.order_close)));
        }
    }

    /**
     * 设置手数范围
     */
    public final void setupRange(boolean cold) {
        // If the order's lot value is not above the symbol's value, bounds and digits come from
        // closeOrder with a zero step. Otherwise bounds mix symbol and order values, the step
        // comes from the symbol, and the range text is formatted to Numbers.defaultScale.
        if (Numbers.toDouble(closeOrder.getString(StringCipher.decrypt("", ""))) <= Numbers
                .toDouble(symbolInfo.getString(StringCipher.decrypt("", "")))) {
            maxText = closeOrder.getString(StringCipher.decrypt("", ""));
            minText = closeOrder.getString(StringCipher.decrypt("", ""));
            lotInput.setMax(Numbers.parse(maxText));
            lotInput.setMin(Numbers.parse(minText));
            lotInput.setMinSteps(0.0);
            lotInput.setDigits(closeOrder.getString(StringCipher.decrypt("", "")));

            // 设定范围值
            rangeView.setRangeViewNoBracket(Strings.get(R.string.order_create_pending_lot_range),
                    Strings.format(R.string.order_hint_lot,
                            closeOrder.getString(StringCipher.decrypt("", ""))),
                    Strings.format(R.string.order_hint_lot,
                            closeOrder.getString(StringCipher.decrypt("", ""))));
        } else {
            maxText = symbolInfo.getString(StringCipher.decrypt("", ""));
            minText = closeOrder.getString(StringCipher.decrypt("", ""));
            lotInput.setMax(Numbers.parse(minText));
            lotInput.setMin(Numbers.parse(maxText));
            lotInput.setMinSteps(Numbers
                    .parse(symbolInfo.getString(StringCipher.decrypt("", ""))));
            // Digit limits are derived from string lengths; a 4-character value such as "0.01"
            // gives 7 and 4, plus the fixed 2.
            lotInput.setDigits(closeOrder.getString(StringCipher.decrypt("", "")).length() + 3,
                    closeOrder.getString(StringCipher.decrypt("", "")).length(), 2);

            // 设定范围值
            rangeView
                    .setRangeViewNoBracket(
                            Strings.get(R.string.order_create_pending_lot_range),
                            Strings.format(
                                    R.string.order_hint_lot,
                                    Numbers.format(
                                            symbolInfo.getString(StringCipher.decrypt("", "")),
                                            Numbers.defaultScale)),
                            Strings.format(
                                    R.string.order_hint_lot,
                                    Numbers.format(
                                            closeOrder.getString(StringCipher.decrypt("", "")),
                                            Numbers.defaultScale)));
        }
        // The symbol's offset minimum, the cold flag and the saved pendingValue are what the seek
        // bar needs to set its range and position.
        int minOffset = Numbers
                .toInt(symbolInfo.getString(StringCipher.decrypt("", "")));
        seekBarLayout.setDataValue(minOffset, cold, pendingValue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are cleared before the handler is nulled; onHoldingChanged and
        // onPageResume test it for null before posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public final boolean validateLot() {

        // 验证手数
        String lots = lotInput.getText();

        // Validator.checkLot returns an empty string for a valid lot and message text otherwise.
        String lotResult = Validator.checkLot(symbolInfo
                .getString(StringCipher.decrypt("", "")), closeOrder
                .getString(StringCipher.decrypt("", "")),
                symbolInfo.getString(StringCipher.decrypt("", "")), lots);
        if (!"".equals(lotResult)) {
            rangeView.setErrorColor();
        }else {
            rangeView.setDefaultColor();
            lotResult = "";
        }
        // An empty result is also sent, which clears the shown error; nothing is shown while the
        // fragment is not visible.
        if (isVisible() && orderListener != null) {
            orderListener.showError(lotResult);
        }
        // Returns true for an invalid lot, so callers treat true as failure.
        return !"".equals(lotResult);
    }

    /**
     * 手数文本变化，执行验证操作
     */
    public final InputWatcher.TextChangedListener textWatcher = new InputWatcher.TextChangedListener() {
        @Override
        public void afterTextChanged(EditText editText, Editable editable) {
            // lotValue is updated only for edits of the lot field, while validation runs for any
            // watched edit.
            if (editText == lotInput.getNumericInput()) {
                // 手数变化，提供手数值
                lotValue = lotInput.getValueString();
            }

            // 验证手数
            validatePrice(OrderCloseMarketFragment.this);
        }
    };

    /**
     * Handler-facing wrapper; it returns the same error flag as validateLot.
     */
    public static boolean validatePrice(OrderCloseMarketFragment fragment) {
        return fragment.validateLot();
    }

    public static void refreshPrice(OrderCloseMarketFragment fragment) {
        fragment.updatePosition();
    }

    public static void applyRange(OrderCloseMarketFragment fragment, boolean cold) {
        fragment.setupRange(cold);
    }

    /**
     * Validates when the field gains or loses focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 验证手数
        validateLot();

        if (v == lotInput.getNumericInput()) {
            inputState = 2;
        }
    }

    /**
     * 弹出持仓
     */
    public void openPositionDialog() {
        try {
            // Created here if initOffsetViews has not run yet.
            if (positionLoader == null) {
                positionLoader = new PositionLoader(positionId, positionSource);
            }
            PositionInfo positionInfo = positionLoader.load();
            if (positionInfo != null) {
                openPosition = positionInfo;
            }
            // Any exception, such as a missing confirmDialog, is swallowed and no dialog appears.
            if (openPosition != null) {
                confirmDialog.setData(openPosition, symbolInfo);
                confirmDialog.show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onTypeChanged(int flag, int itemType) {
        super.onTypeChanged(flag, itemType);
    }

    /**
     * 监听键盘弹出状态
     */
    public final void showHint() {
        Keyboard.observe(getActivity(),
                new Keyboard.KeyboardListener() {

                    @Override
                    public void onKeyboardClose(int h) {

                    }

                    @Override
                    public void onKeyboardOpen(int h) {
                        // The hint appears only after the lot field has had a focus change, using
                        // the bounds from the last setupRange.
                        if (inputState == 2) {
                            Validator.showRangeHint(true, maxText, minText, lotInput);
                        }
                    }
                });
    }

    @Override
    public void onPageResume() {
        super.onPageResume();

        // 更新资金信息
        refreshAccount();

        if (handler != null) {
            // Removing first means several quick resumes cause one range setup and validation.
            handler.removeMessages(5002);
            handler.sendEmptyMessage(5002);
        }
    }

    @Override
    public void registerEvents() {
        // The subscription runs on the main scheduler and is registered through addDisposable with
        // the base class. An event for this position reloads the order by orderIndex and posts
        // 2005 to redraw the prices; events for other positions are skipped.
        addDisposable(Api.instance()
                .observe(StringCipher.decrypt("", ""), Bundle.class)
                .observeOn(Rx.mainThread())
                .subscribe(new great.Callback<Bundle>() {
                    @Override
                    public void call(Bundle switchBundle) throws Exception {
                        if (switchBundle != null) {
                            int switchUid = switchBundle.getInt(StringCipher.decrypt("", ""));
                            if (positionId != switchUid) {
                                return;
                            }

                            Order order = OrderRepository.getInstance().getOrder(orderIndex);
                            if (order != null) {
                                closeOrder = order;
                                handler.sendEmptyMessage(2005);
                            }
                        }
                    }
                }));
    }
}
