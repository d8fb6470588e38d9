/*
 * Drives a market-order entry screen: it binds the lot, offset and stop/target inputs, keeps the
 * buy/sell direction in step with a shared order state, and turns the inputs into order
 * parameters. setArguments loads the product and registers bus events, and initView wires the
 * views and creates the trade range and margin calculator. Lot edits and quote updates post
 * message 5006 to refreshHandler, which redraws ranges, prices and margin and re-runs validation.
 * prepareOrder validates and fills orderParams and orderInfo, submitOrder sends them, and
 * onOrderResult handles only the reply whose sequence matches orderSeq.
 */
package conference.communication.apparently;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bill.enforcement.critic.worth.InputHelper;

import childbirth.digs.SeqManager;

import conference.gear.hundred.nerve.RangeTitleView;
import conference.medication.enterprise.scholar.NumericInputView;

import effective.lift.troop.investigation.SeekBarProgressView;

import great.SpinWell;

import hyh.ph.bn.R;

import org.json.JSONException;

import paint.educational.taxpayer.passion.LossWinView;

import ship.BaseOrderFragment;

/**
 * Fields used here but not declared, such as productInfo, quote, tradeType, tradeRange,
 * orderParams, orderInfo and submitButton, are inherited from BaseOrderFragment.
 */
public class MarketOrderCreateFragment extends BaseOrderFragment {

    public String presetText;
    /**
     * Stays null until initView binds it, and calculateMargin looks it up again from rootView on
     * every call.
     */
    public NumericInputView lotInput;
    public LossWinView lossWinView;
    /**
     * Filled by loadOrderData from the account's saved offset for the product, then handed to
     * offsetSeekBar.setDataValue in initLotInput.
     */
    public String defaultOffset;
    /**
     * Marks which input has focus: 2 is the lot field, 3 the win input, 4 the loss input, and 0
     * none. onFocusChange sets it and the keyboard listener reads it.
     */
    public int focusedInput;
    //当前选择快捷手数的索引
    public int selectedLotIndex;

    /**
     * Their selected state mirrors tradeType: 2 selects the sell layout, and any other value
     * selects the buy layout.
     */
    public LinearLayout sellPriceLayout, buyPriceLayout;
    //当前点的快捷手数
    public String selectedLot;
    /**
     * Shared by showOffsetTips and showExpireTips. Each call replaces the reference, so onDestroy
     * dismisses only the dialog built last.
     */
    public ocean.TipsDialog tipsDialog;

    /**
     * Shows the lot range built in initLotInput, and checkInputError switches it between error and
     * default colours.
     */
    public RangeTitleView lotTitleView;
    public TextView marginView;
    public TextView assetView;
    public TextView priceChangeView;
    /**
     * Checking it shows offsetSeekBar seeded with the current offset, and unchecking hides the
     * bar.
     */
    public CheckBox offsetCheckBox;
    public SeekBarProgressView offsetSeekBar;

    public TextView bidPriceTitle, askPriceTitle;
    /**
     * Holds the quick-lot buttons built by initQuickLots. A child's position is the value stored
     * in selectedLotIndex.
     */
    public LinearLayout lotListLayout;
    public CheckBox lossWinCheckBox;//是否显示止损止盈
    public TextView expirePriceTitle, expirePointTitle;
    public LinearLayout proPriceLayout;

    /**
     * Written only by the seek-bar listener set in initOrderSettings. It must hold an integer
     * string by the time prepareOrder runs, because that method parses it with Integer.parseInt.
     */
    public String offset;
    /**
     * Set by loadOrderData and passed to the lot dialog and to the order-result bundle.
     */
    public String symbolName;
    /**
     * Built in initView from the product at that moment. refreshMargin and changeProduct update
     * it, and reloadOrderView replaces it.
     */
    public possibly.MarginCalculator marginCalculator;
    /**
     * selectedLotIndex starts at -1, which means no quick lot is highlighted. lotInput stays null
     * until initView runs.
     */
    public MarketOrderCreateFragment() {
         presetText = resemble.StringDecoder.decode("", "");
         lotInput = null;
        defaultOffset = "";
        focusedInput = 0;
        selectedLotIndex = -1;
        selectedLot = "";
        presetLot = "";
    }
    //外部设置下次开仓手数
    public String presetLot;

    /**
     * Runs after each edit. It always schedules a 5006 refresh and a validation pass, and it
     * recalculates margin and price change only for the lot field.
     */
    public final InputHelper.AfterTextChangedListener lotTextWatcher = new InputHelper.AfterTextChangedListener() {
        @Override
        public void afterTextChanged(EditText edittext, Editable paramEditable) {

            // Removing the pending message first merges a burst of keystrokes into one 5006
            // refresh in the queue.
            if (refreshHandler != null) {
                refreshHandler.removeMessages(5006);
                refreshHandler.sendEmptyMessage(5006);
            }
            // Edits to the loss/win fields skip the margin and price-change work because those
            // values depend on the lot.
            if (edittext == lotInput.getNumericInput()) {
                refreshMarginView();
                refreshPriceChange();
                String text = edittext.getText().toString();
                // Typing anything that differs from the tapped quick lot drops the highlight. For
                // example, after tapping "0.10", editing to "0.1" makes the strings differ, so the
                // index returns to -1 and every button is repainted as unselected.
                if (selectedLotIndex != -1 && !selectedLot.equals(text)) {
                    selectedLotIndex = -1;
                    refreshLotSelection();
                }
            }
            checkInputError();
        }
    };
    // 5002：初始化手数输入框；5006：刷新止损止盈与保证金
    @SuppressLint("HandlerLeak")
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Passing false keeps whatever lot text is already in the field. Any exception
                // ends the block silently, skipping the steps after it.
                case 5002:
                   try{

                        initLotInput(false);
                        if(lotInput!=null){
                            refreshMarginView();
                        }
                       // Uses the raw text here, whereas the 5006 branch passes getValueString.
                       lossWinView.updateRange(tradeRange, lotInput.getText(), productInfo);
                   }catch (Exception e){}

                    break;
                // Refresh order: stop/target range for the current lot, then the price labels,
                // then margin, then validation, so the error check sees the updated range.
                case 5006:
                    try{
                        lossWinView.updateRange(tradeRange, lotInput.getValueString(), productInfo);
                        updatePrices();
                        refreshMarginView();
                        checkInputError();
                    }catch (Exception e){}
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param flag 是否重置输入框中的值
     */
    public final void initLotInput(boolean flag){

        try {
            double minValue_a = beside.NumberUtil.parseDouble(productInfo.getString(resemble.StringDecoder.decode("", "")));
            double maxValue_a = beside.NumberUtil.parseDouble(productInfo.getString(resemble.StringDecoder.decode("", "")));
            double minStep = beside.NumberUtil.parseDouble(productInfo.getString(resemble.StringDecoder.decode("", "")));
            this.lotInput.setMin(minValue_a);
            this.lotInput.setMax(maxValue_a);
            this.lotInput.setMinSteps(minStep);
            this.lotInput.setDigits(productInfo.getString(resemble.StringDecoder.decode("", "")));

            lotTitleView.setRangeViewNoBracket(art.ResUtil.getString(R.string.order_create_pending_lot_range), art.ResUtil.format(R.string.order_hint_lot,
                    beside.NumberUtil.format(String.valueOf(minValue_a),beside.NumberUtil.lotDigits)),
                    art.ResUtil.format(R.string.order_hint_lot
                            , beside.NumberUtil.format(String.valueOf(maxValue_a), beside.NumberUtil.lotDigits)));

            int index=beside.NumberUtil.parseInt(productInfo.getString(resemble.StringDecoder.decode("","")));
            offsetSeekBar.setDataValue(index,flag,defaultOffset);

            // Only a reset writes defaultLot, formatted with 2 digits, and moves the cursor to the
            // end of the text.
            if (flag) {
                lotInput.setText(beside.NumberUtil.format(defaultLot,2));
                lotInput.getNumericInput().setSelection(lotInput.getText().length());

            }
            initQuickLots(flag);
        }catch (Exception e){}
    }

    /**
     * Created in initOrderSettings, shown by showLotDialog, and dismissed in onDestroy.
     */
    public noise.LotDialog lotDialog;
    /**
     * Caches the last non-null symbol from symbolQuery, so the lot dialog can still open if a
     * later query returns null.
     */
    public position.SymbolInfo currentSymbol;
    /**
     * loadOrderData rebuilds it for each product, and showLotDialog creates it on demand if it is
     * missing.
     */
    public marketing.SymbolQuery symbolQuery;

    /**
     * 筛选选中的手数布局数据
     *
     * @param flag 是否重置手数
     */
    public final void initQuickLots(boolean flag) {
        if (anger.AccountManager.getInstance().getAccountType() != 0 && productInfo != null) {
            try {
                String lotslist = productInfo.getString(resemble.StringDecoder.decode("", ""));
                String[] datas = null;
                if (!TextUtils.isEmpty(lotslist)&&lotslist.contains(resemble.StringDecoder.decode("", ""))){
                    datas = lotslist.split(resemble.StringDecoder.decode("", ""));
                }
                if (datas == null || datas.length < 1) {
                    lotListLayout.setVisibility(View.GONE);
                    return;
                }

                // Index 0 is provisionally selected, but the first button is painted as selected
                // only if its value also equals the text already in the lot field.
                selectedLotIndex = 0;
                lotListLayout.removeAllViews();

                // Converts 5 dp to pixels: at density 2.0 this gives 10 px on each side of every
                // button.
                int dp5 = (int) (infection.ScreenUtil.getInstance().getDensity(context) * 5);
                for (int i = 0; i < datas.length; i++) {
                    String lotValue = datas[i];
                    // Copies captured by the click listener, so each button keeps its own position
                    // and value.
                    int index = i;
                    TextView valueTv = new TextView(context);
                    valueTv.setTextSize(14);
                    valueTv.setGravity(Gravity.CENTER);
                    if (anger.AccountManager.getInstance().numberTypeface != null) {
                        valueTv.setTypeface(anger.AccountManager.getInstance().numberTypeface);
                    }
                    if (selectedLotIndex == index && lotValue.equals(lotInput.getText())) {
                        valueTv.setTextColor(photo.ThemeColors.getInstance().nonary);
                        valueTv.setBackgroundResource(R.drawable.common_corner_color_k);

                    } else {
                        valueTv.setTextColor(photo.ThemeColors.getInstance().secondary);
                        valueTv.setBackgroundResource(R.drawable.trade_input_bg);

                    }
                    // Every button gets the same weight, so they share the row's space equally.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1;
                    layoutParams.leftMargin = dp5;
                    layoutParams.rightMargin = dp5;
                    valueTv.setLayoutParams(layoutParams);
                    valueTv.setText(lotValue);
                    valueTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index and value are recorded after the text is set. selectedLot
                            // is what the text watcher later compares against to detect a manual
                            // edit.
                            lotInput.setText(lotValue);
                            lotInput.getNumericInput().setSelection(lotInput.getText().length());
                            selectedLotIndex = index;
                            selectedLot = lotValue;
                            refreshLotSelection();
                        }
                    });
                    lotListLayout.addView(valueTv);
                }
                lotListLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // Without quick lots, a reset writes a fixed decoded string into the lot field and
            // hides the row. A non-reset call leaves both untouched.
            if (flag) {
                lotInput.setText(resemble.StringDecoder.decode("", ""));
                lotInput.getNumericInput().setSelection(lotInput.getText().length());
                lotListLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProductReady() {
        super.onProductReady();
        updateTitle();
        if (refreshHandler != null) {
            refreshHandler.removeMessages(5002);
            refreshHandler.sendEmptyMessage(5002);
        }
    }

    /**
     * Builds a new tips dialog on every tap and keeps it in tipsDialog so that onDestroy can
     * dismiss it.
     */
    public void showOffsetTips(){
        ocean.TipsDialog.Builder builder=new ocean.TipsDialog.Builder();
        builder.setTitle(art.ResUtil.getString(R.string.order_title_offset_max));
        builder.setMessage(art.ResUtil.getString(R.string.order_title_offset_max_tips));
        builder.setButtonText(art.ResUtil.getString(R.string.btn_know));
        tipsDialog = builder.build(getActivity());
        tipsDialog.show();
    }

    @Override
    public void registerEvents() {
        addDisposable(idea.RxBus.getInstance().observeSticky(resemble.StringDecoder.decode("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle data) throws Exception {
                        // The event's int goes to refreshMargin, after which the quick lots are
                        // rebuilt without resetting the lot text.
                        if (data != null) {
                            try {
                                int limit = data.getInt(resemble.StringDecoder.decode("", ""));
                                refreshMargin(limit);
                                initQuickLots(false);
                            } catch (Exception e) {
                            }
                        }
                    }
                }));
        addDisposable(idea.RxBus.getInstance()
                .observe(resemble.StringDecoder.decode("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle data) throws Exception {
                        try {
                            // Margin is redrawn only once the calculator exists, which initView
                            // guarantees.
                            if (marginCalculator != null) {
                                refreshMarginView();
                            }
                        } catch (Exception e) {
                        }
                    }
                }));

        // The same margin redraw, triggered by a TradeData event instead of a Bundle.
        addDisposable(idea.RxBus.getInstance()
                .observe(resemble.StringDecoder.decode("", ""), model.TradeData.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<model.TradeData>() {
                    @Override
                    public void ventrodorsal(model.TradeData data) throws Exception {
                        try {
                            if (marginCalculator != null) {
                                refreshMarginView();
                            }
                        } catch (Exception e) {
                        }
                    }
                }));
    }

    /**
     * @description 点击哪个就设置哪个手数变色
     */
    public final void refreshLotSelection() {
        if (lotListLayout != null && lotListLayout.getChildCount() > 0) {

            for (int i = 0; i < lotListLayout.getChildCount(); i++) {
                TextView childAt = (TextView) lotListLayout.getChildAt(i);
                if (selectedLotIndex == i) {
                    childAt.setTextColor(photo.ThemeColors.getInstance().nonary);
                    childAt.setBackgroundResource(R.drawable.common_corner_color_k);
                } else {
                    childAt.setTextColor(photo.ThemeColors.getInstance().secondary);
                    childAt.setBackgroundResource(R.drawable.trade_input_bg);
                }
            }

        }
    }

    /**
     * Reads a price from the quote field chosen by tradeType (1 versus any other value), then
     * derives the change from that price, the lot text and a product field. The label is rewritten
     * only when the result is non-empty, otherwise the previous text stays.
     */
    public final void refreshPriceChange() {
        if (productInfo != null&&quote!=null ) {
            String lot = productInfo.getString(resemble.StringDecoder.decode("", ""));
            String price="";
            if(tradeType==1){
                price=quote.getString(resemble.StringDecoder.decode("", ""));
            }else{
                price=quote.getString(resemble.StringDecoder.decode("", ""));
            }
            String change = calculatePriceChange(price, lotInput.getText(), lot);
            if (!TextUtils.isEmpty(change)) {
                priceChangeView.setText(art.ResUtil.format(R.string.order_title_change_profit,lot, change));
            }
        }
    }

    /**
     * @Description 刷新保证金与资产显示
     */
    public final void refreshMarginView() {
        // Returns before touching rootView or resources when the fragment is not attached.
        if(!isAdded()){
             return;
        }
        // The margin string is computed before the null checks, and the views are written only
        // when marginView, productInfo and marginCalculator all exist.
        String margin = calculateMargin();

        if (marginView == null|| productInfo==null||marginCalculator==null) {
            return;
        }

        marginView.setText(margin);
        String asset = getAssetText();
        String assetText = asset + "";
        assetView.setText(assetText);
    }

    /**
     * Joins an account field with the app_tmp_title3 string resource.
     */
    public final String getAssetText() {
        String asset = glance.ProductManager.getInstance().accountInfo.getString(resemble.StringDecoder.decode("", ""));
        return asset + art.ResUtil.getString(R.string.app_tmp_title3);
    }

    /**
     * Passes the lot as a float, a parsed product number and the direction to the calculator,
     * which produces the text shown in marginView.
     */
    public final String calculateMargin() {
        lotInput = (NumericInputView) rootView.findViewById(R.id.morder_input_lot);
        float value;
        value = lotInput.getFloatValue();
        return marginCalculator.calculate(value,
                beside.NumberUtil.parseNumber(productInfo.getString(resemble.StringDecoder.decode("", ""))), tradeType);
    }

    @Override
    public void onQuoteChanged(model.TradeData data) {
        super.onQuoteChanged(data);
        if (data != null) {
            if (productId == data.getInt(resemble.StringDecoder.decode("", ""))) {
                quote = data;
                if (tradeRange != null) {
                    print.TradeHelper.updateTradeRange(quote, productInfo, tradeRange,tradeType);
                    if (refreshHandler != null) {
                        refreshHandler.removeMessages(5006);
                        refreshHandler.sendEmptyMessage(5006);
                    }
                }
            } else {
                refreshPriceChange();
            }
        }
    }
    /**
     * @Description 根据买卖方向设置下单按钮文字
     */
    public final void refreshTradeButton(int type) {
        if (type == 2) {//卖单

            setTradeTypeBackground(true);
            setSellMode(true);
            if (anger.AccountManager.getInstance().getAccountType() == 1) {
                submitButton.setText(art.ResUtil.format(R.string.order_btn_real, art.ResUtil.getString(R.string.order_trade_type_sale)));
            } else {
                submitButton.setText(art.ResUtil.format(R.string.order_btn_demo, art.ResUtil.getString(R.string.order_trade_type_sale)));
            }

        } else {//买单
            setTradeTypeBackground(false);
            setSellMode(false);
            if (anger.AccountManager.getInstance().getAccountType() == 1) {
                submitButton.setText(art.ResUtil.format(R.string.order_btn_real, art.ResUtil.getString(R.string.order_trade_type_buy)));
            } else {
                submitButton.setText(art.ResUtil.format(R.string.order_btn_demo, art.ResUtil.getString(R.string.order_trade_type_buy)));
            }

        }

    }


    /**
     * Returns true when there is an error, so prepareOrder aborts on true. The lot check comes
     * first and colours the title. A loss/win error is used only when the lot passes. For example,
     * a lot result of "" and a loss/win error of "E" gives result "E", and the method returns
     * true. An exception also returns true.
     */
    public final boolean checkInputError() {
        boolean noError = true;
        try{
            String lot = lotInput.getText();
            String result = print.TradeHelper.checkLot(productInfo.getString(resemble.StringDecoder.decode("", "")),
                    productInfo.getString(resemble.StringDecoder.decode("", "")),
                    productInfo.getString(resemble.StringDecoder.decode("", "")), lot);

            if (!"".equals(result)) {
                lotTitleView.setErrorColor();

            } else {
                lotTitleView.setDefaultColor();
                result = "";
            }

            String check = lossWinView.getErrorText();
            if (!"".equals(check) && "".equals(result)) {
                result = check;
            }

            // The message goes to the callback only while the fragment is visible, but the return
            // value is computed either way.
            if (isVisible() && orderCallback != null) {
                orderCallback.showError(result);
            }
            noError = "".equals(result);
        }catch (Exception e){
            return true;
        }

        return !noError;
    }

    @Override
    public void refreshOrderView() {
            updatePrices();
            print.TradeHelper.updateTradeRange(quote, productInfo, tradeRange, tradeType);
            lossWinView.setDefaultLoss(productId);
            lossWinView.setProductInfo(tradeRange, lotInput.getValueString(), productInfo);
            initOrderSettings();
            initLotInput(true);
            registerKeyboardListener();
            refreshPriceChange();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.morder_input_lot_left_text) {
            showLotDialog();
        } else if (view.getId() == R.id.input_offset_title) {
            showOffsetTips();
        } else if (view.getId() == R.id.ivLossWin_tips) {
            showExpireTips();
        } else if (view.getId() == R.id.sell_price_layout) {
            onSellSelected();
            especially.VoicePlayer.getInstance().play(resemble.StringDecoder.decode("",""),false,false);
        } else if (view.getId() == R.id.buy_price_layout) {
            onBuySelected();
            especially.VoicePlayer.getInstance().play(resemble.StringDecoder.decode("",""),false,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler = null;
        if(tipsDialog!=null){
            tipsDialog.dismiss();
            tipsDialog=null;
        }
        if (lotDialog != null) {
            lotDialog.dismiss();
            lotDialog=null;
        }
        if(lossWinView!=null){
            lossWinView.release();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        lossWinView.onInputFocusChange(v, hasFocus);
        checkInputError();
        if (v == lossWinView.getWinInput()) {
           focusedInput=3;
        } else if(v == lossWinView.getLossInput()) {
            focusedInput=4;
        }else if (v ==  lotInput.getNumericInput()){
            focusedInput=2;
            if(hasFocus){
                if(selectedLotIndex !=-1){
                    selectedLotIndex =-1;
                    refreshLotSelection();
                }

            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_create_market;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(theme.OrderState.current!=null){
                if(productId !=theme.OrderState.current.productId) {
                    productId = theme.OrderState.current.productId;
                    // quote is assigned here, and changeProduct fetches the same quote again and
                    // reassigns it.
                    quote = glance.ProductManager.getInstance().getQuote(productId);
                    changeProduct(glance.ProductManager.getInstance().getQuote(productId));
                }
            }
            if(theme.OrderState.current!=null){
                if(tradeType !=theme.OrderState.current.tradeType) {
                    switchTradeType(theme.OrderState.current.tradeType);
                }
            }

            checkInputError();
        }
    }

    /**
     * refreshTradeButton reads the field that applyTradeType has just updated. Any exception is
     * swallowed.
     */
    public void switchTradeType(int type){
        try{
            applyTradeType(type);
            refreshTradeButton(tradeType);
        }catch (Exception e){}
    }

    /**
     * Writes the direction into OrderState.current so that onHiddenChanged sees a matching value.
     * It then selects the matching layout, recomputes the trade range for the new side, and
     * refreshes lossWinView, margin and price change.
     */
    public final void applyTradeType(int type) {
            this.tradeType=type;
            if(theme.OrderState.current!=null){
                theme.OrderState.current.tradeType=this.tradeType;
            }
            if(tradeType==2){
                buyPriceLayout.setSelected(false);
                sellPriceLayout.setSelected(true);
            }else{
                buyPriceLayout.setSelected(true);
                sellPriceLayout.setSelected(false);
            }
            print.TradeHelper.updateTradeRange(quote, productInfo, tradeRange,tradeType);
            lossWinView.setProductInfo(tradeRange, lotInput.getValueString(), productInfo);
            refreshMarginView();
            refreshPriceChange();
    }

    @Override
    public void setArguments(Bundle data) {
        super.setArguments(data);
        if (data != null) {
            productId = data.getInt(resemble.StringDecoder.decode("", ""));
            quote = glance.ProductManager.getInstance().getQuote(productId);
            tradeType = data.getInt(resemble.StringDecoder.decode("", ""), 1);
            presetLot = data.getString(resemble.StringDecoder.decode("", ""));
            if (quote == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            loadOrderData();
            registerEvents();
        }

    }

    /**
     * @Description 组装下单参数，输入有误或不可交易时返回false
     */
    @Override
    public boolean prepareOrder() {
        if (checkInputError()) {
            return false;
        }
        if (!print.TradeHelper.checkTradable(getActivity(),
                quote.getInt(resemble.StringDecoder.decode("", "")),
                quote.getInt(resemble.StringDecoder.decode("", "")), true)) {
            return false;
        }
        try {
            orderParams.put(resemble.StringDecoder.decode("", ""), productId);
            orderParams.put(resemble.StringDecoder.decode("", ""), tradeType);
            // Direction 1 takes one quote field as the price and any other direction takes
            // another.
            if (tradeType == 1) {
                orderParams.put(resemble.StringDecoder.decode("", ""),
                        quote.getString(resemble.StringDecoder.decode("", "")));
            } else {
                orderParams.put(resemble.StringDecoder.decode("", ""),
                        quote.getString(resemble.StringDecoder.decode("", "")));
            }
            // Takes the shared counter's current value and then increments it: curSeq 7 gives
            // orderSeq 7 and leaves curSeq at 8. The sequence is recorded with requestType, which
            // initView sets to 10.
            orderSeq = SeqManager.curSeq++;
            SeqManager.instance().addSeqList("" + orderSeq, "" + requestType);
            // The lot is sent formatted with 2 digits.
            String lot = beside.NumberUtil.format(lotInput.getText(), 2);
            String lossPrice = lossWinView.getLossPrice();
            String winPrice = lossWinView.getWinPrice();
            String lossPoint = lossWinView.getLossPoint();
            String winPoint = lossWinView.getWinPoint();
            orderParams.put(resemble.StringDecoder.decode("", ""), lot);
            orderParams.put(resemble.StringDecoder.decode("", ""), lossPrice);
            orderParams.put(resemble.StringDecoder.decode("", ""), winPrice);
            orderParams.put(resemble.StringDecoder.decode("", ""), 1);
            orderParams.put(resemble.StringDecoder.decode("", ""), offset);
            orderParams.put(resemble.StringDecoder.decode("", ""), 1);
            orderParams.put(resemble.StringDecoder.decode("", ""), 0);
            orderParams.put(resemble.StringDecoder.decode("", ""), orderSeq);
            orderInfo.putBoolean(resemble.StringDecoder.decode("", ""), lossWinView.getPointType());
            // When a point value is non-empty and ends with a given decoded suffix, another
            // decoded string is appended. Otherwise the value is stored unchanged.
            String lossPointText = !TextUtils.isEmpty(lossPoint)
                    && lossPoint.endsWith(resemble.StringDecoder.decode("", ""))
                    ? lossPoint.concat(resemble.StringDecoder.decode("", "")) : lossPoint;
            String winPointText = !TextUtils.isEmpty(winPoint)
                    && winPoint.endsWith(resemble.StringDecoder.decode("", ""))
                    ? winPoint.concat(resemble.StringDecoder.decode("", "")) : winPoint;
            orderInfo.putString(resemble.StringDecoder.decode("", ""), lossPointText);
            orderInfo.putString(resemble.StringDecoder.decode("", ""), winPointText);
            orderInfo.putString(resemble.StringDecoder.decode("", ""), lossPrice);
            orderInfo.putString(resemble.StringDecoder.decode("", ""), winPrice);
            orderInfo.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            orderInfo.putString(resemble.StringDecoder.decode("", ""), productName);
            orderInfo.putInt(resemble.StringDecoder.decode("", ""), productId);
            orderInfo.putInt(resemble.StringDecoder.decode("", ""), tradeType);
            // Integer.parseInt requires offset to be an integer string at this point.
            orderInfo.putInt(resemble.StringDecoder.decode("", ""), Integer.parseInt(offset));
            orderInfo.putString(resemble.StringDecoder.decode("", ""),
                    orderParams.optString(resemble.StringDecoder.decode("", "")));
            orderInfo.putString(resemble.StringDecoder.decode("", ""),
                    beside.NumberUtil.format(orderParams.optString(resemble.StringDecoder.decode("", "")),
                            productInfo.getInt(resemble.StringDecoder.decode("", ""))));
        } catch (JSONException e) {
        }
        return true;
    }

    /**
     * @Description 下单结果回调，只处理本次下单序号
     */
    @Override
    public void onOrderResult(int seq, int code, model.TradeData result) {
        if (orderSeq == seq && result != null) {
            orderInfo.putInt(resemble.StringDecoder.decode("", ""), code);
            orderInfo.putString(resemble.StringDecoder.decode("", ""), productName);
            orderInfo.putString(resemble.StringDecoder.decode("", ""), symbolName);
            orderInfo.putString(resemble.StringDecoder.decode("", ""),
                    result.getString(resemble.StringDecoder.decode("", "")));
            orderInfo.putString(resemble.StringDecoder.decode("", ""),
                    beside.NumberUtil.format(result.getString(resemble.StringDecoder.decode("", "")),
                            productInfo.getInt(resemble.StringDecoder.decode("", ""))));
            orderInfo.putString(resemble.StringDecoder.decode("", ""),
                    persuade.TimeFormatter.getInstance().formatEpochSeconds(result.getInt(resemble.StringDecoder.decode("", ""))));
            boolean lossEmpty = beside.NumberUtil.isZero(beside.NumberUtil.parseNumber(
                    result.getString(resemble.StringDecoder.decode("", ""))));
            String winPrice = "";
            String lossPrice;
            if (!lossEmpty) {
                orderInfo.putString(resemble.StringDecoder.decode("", ""),
                        result.getString(resemble.StringDecoder.decode("", "")));
                lossPrice = orderInfo.getString(resemble.StringDecoder.decode("", ""));
            } else {
                orderInfo.putString(resemble.StringDecoder.decode("", ""), "");
                lossPrice = "";
            }
            if (!beside.NumberUtil.isZero(beside.NumberUtil.parseNumber(
                    result.getString(resemble.StringDecoder.decode("", ""))))) {
                orderInfo.putString(resemble.StringDecoder.decode("", ""),
                        result.getString(resemble.StringDecoder.decode("", "")));
                winPrice = orderInfo.getString(resemble.StringDecoder.decode("", ""));
            } else {
                orderInfo.putString(resemble.StringDecoder.decode("", ""), "");
            }
            if (lossWinView != null) {
                lossWinView.saveLossWin(productId, lossPrice, winPrice);
            }
            anger.AccountManager.getInstance().orderPending = false;
            if (orderCallback != null) {
                orderCallback.onResult(orderInfo);
            }
            resetSubmitButton();
            addition.LoadingHelper.hide(getActivity());
        }
    }

    @Override
    public void resetSubmitButton() {
        super.resetSubmitButton();
        refreshTradeButton(tradeType);
    }


    /**
     * @Description 提交订单
     */
    @Override
    public void submitOrder(){
            if (tradeType == 1) {
                especially.VoicePlayer.getInstance().play(resemble.StringDecoder.decode("",""), false,true);
            } else {
                especially.VoicePlayer.getInstance().play(resemble.StringDecoder.decode("",""), false,true);
            }
            anger.AccountManager.getInstance().saveLastProduct(productId);
            anger.AccountManager.getInstance().saveLastLot(productId, orderParams.optString(resemble.StringDecoder.decode("","")));
            int isSuccess = east.TradeClient.getInstance().fluvioglacial(requestType, orderParams.toString());

            if (isSuccess != 0) {
                if (orderCallback != null) {
                    orderCallback.onSendFailed();
                }
                resetSubmitButton();
                slide.TipDialog.show(getActivity(),anger.TextConfig.getInstance().texts.optString(resemble.StringDecoder.decode("","")));
            }

    }

    /**
     * A null quote is ignored. Otherwise the product config is pushed to TradeClient, order data
     * is reloaded, the calculator is updated and the whole view is refreshed.
     */
    public void changeProduct(model.TradeData data) {
        if (data != null) {
            quote = data;
            east.TradeClient.getInstance().superfetate(glance.ProductManager.getInstance().getProductConfig(quote.getInt(resemble.StringDecoder.decode("", ""))).toJson());
            loadOrderData();
            if (marginCalculator != null) {
                marginCalculator.update(productId, productInfo);
            }
            refreshOrderView();
        }
    }

    /**
     * Requires a non-null quote. It derives the names, id, config, group id and symbol query from
     * it, then chooses defaultLot, with presetLot taking priority over the saved per-product lot,
     * and defaultOffset from the saved per-product offset.
     */
    public final void loadOrderData() {
        if(theme.OrderState.current!=null){
            theme.OrderState.current.productId=quote.getInt(resemble.StringDecoder.decode("",""));
            theme.OrderState.current.quote=glance.ProductManager.getInstance().getQuote(productId);
        }

        productName = glance.ProductManager.getInstance().getProductName(quote);
        symbolName = glance.ProductManager.getInstance().getSymbolName(quote);
        productId = quote.getInt(resemble.StringDecoder.decode("", ""));
        productInfo = glance.ProductManager.getInstance().getProductConfig(productId);
        productGroupId = quote.getInt(resemble.StringDecoder.decode("", ""));
        symbolQuery = new marketing.SymbolQuery(productId, productGroupId);
        updateTitle();

        if (TextUtils.isEmpty(presetLot)) {
            defaultLot=anger.AccountManager.getInstance().getLastLot(productId, productInfo.getString(resemble.StringDecoder.decode("", "")));
        } else {
            defaultLot = presetLot;
        }
        defaultOffset=anger.AccountManager.getInstance().getLastOffset(productId, productInfo.getString(resemble.StringDecoder.decode("", "")));
    }

    @Override
    public void initView() {
        super.initView();
        lotTitleView = (RangeTitleView) rootView.findViewById(R.id.morder_title_lot);
        lotInput = (NumericInputView) rootView.findViewById(R.id.morder_input_lot);
        marginView = (TextView) rootView.findViewById(R.id.margin_view);
        assetView = (TextView) rootView.findViewById(R.id.asset_view);
        priceChangeView = (TextView) rootView.findViewById(R.id.price_change_view);
        offsetCheckBox = (CheckBox) rootView.findViewById(R.id.offset_checkbox);
        offsetSeekBar = (SeekBarProgressView) rootView.findViewById(R.id.seekbar_layout);
        lotListLayout = (LinearLayout) rootView.findViewById(R.id.lot_list_layout);
        lossWinCheckBox = (CheckBox) rootView.findViewById(R.id.ivLossWin);
        sellPriceLayout = (LinearLayout) rootView.findViewById(R.id.sell_price_layout);
        buyPriceLayout = (LinearLayout) rootView.findViewById(R.id.buy_price_layout);
        bidPriceTitle=(TextView) rootView.findViewById(R.id.current_bid_price_title);
        bidPriceView=(TextView) rootView.findViewById(R.id.current_bid_price);
        askPriceView=(TextView) rootView.findViewById(R.id.current_ask_price);
        askPriceTitle=(TextView) rootView.findViewById(R.id.current_ask_price_title);

        proPriceLayout=(LinearLayout)rootView.findViewById(R.id.pro_price);
        lossWinView = (LossWinView) rootView.findViewById(R.id.bottom_view);
        sellPriceLayout.setOnClickListener(this);
        buyPriceLayout.setOnClickListener(this);
        rootView.findViewById(R.id.ivLossWin_tips).setOnClickListener(this);
        rootView.findViewById(R.id.input_offset_title).setOnClickListener(this);
        rootView.findViewById(R.id.morder_input_lot_left_text).setOnClickListener(this);
        expirePriceTitle = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
        expirePointTitle = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
        lossWinView.setPriceTypeView(expirePriceTitle, expirePointTitle);
        if(tradeType==1){
            buyPriceLayout.setSelected(true);
            sellPriceLayout.setSelected(false);
        }else{
            buyPriceLayout.setSelected(false);
            sellPriceLayout.setSelected(true);
        }
        if (anger.AccountManager.getInstance().priceTypeface != null) {//现价
            askPriceView.setTypeface(anger.AccountManager.getInstance().priceTypeface);
            bidPriceView.setTypeface(anger.AccountManager.getInstance().priceTypeface);
        }
        if (anger.AccountManager.getInstance().numberTypeface != null) {
            marginView.setTypeface(anger.AccountManager.getInstance().numberTypeface);
            assetView.setTypeface(anger.AccountManager.getInstance().numberTypeface);
            priceChangeView.setTypeface(anger.AccountManager.getInstance().numberTypeface);
        }
        lotInput.setLongClickable(false);
        lotInput.setAfterTextChangedListener(lotTextWatcher);
        lotInput.getNumericInput().setOnFocusChangeListener(this);

        // The stop/target panel starts hidden. lossWinCheckBox shows or hides it together with its
        // two titles.
        lossWinView.setVisibility(View.GONE);

        lossWinView.setFocusChange(this);
        // Errors reported by lossWinView run the same validation as the lot field.
        lossWinView.setErrorCheckLisenter(new LossWinView.OnErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                checkInputError();
            }
        });


        lotTitleView.setTitleView(R.string.order_title_lot);
        lotTitleView.setTitleViewVisible(View.GONE);
        offsetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    offsetSeekBar.setData(offset);
                    offsetSeekBar.setVisibility(View.VISIBLE);
                } else {
                    offsetSeekBar.setVisibility(View.GONE);
                }
            }
        });

        lossWinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lossWinView.setVisibility(View.VISIBLE);
                    expirePriceTitle.setVisibility(View.VISIBLE);
                    expirePointTitle.setVisibility(View.VISIBLE);
                } else {
                    lossWinView.setVisibility(View.GONE);
                    expirePriceTitle.setVisibility(View.GONE);
                    expirePointTitle.setVisibility(View.GONE);
                }
            }
        });


        orderData=new model.TradeData();
        requestType =10;
        tradeRange = new substantial.TradeRange();
        // Built with productId and productInfo as they stand at this point.
        marginCalculator = new possibly.MarginCalculator(productId, productInfo);
        switchTradeType(tradeType);
    }

    /**
     * 下单设置
     */
    public final void initOrderSettings() {
        offsetSeekBar.setOnValueChangedListener(new SeekBarProgressView.OnValueChangedListener() {
            @Override
            public void onValueChanged(String data) {
                offset = data;
            }
        });
        lotDialog = new noise.LotDialog(context, art.ResUtil.getString(R.string.order_create_lot), productName, symbolName);
    }

    /**
     * Like showOffsetTips, it stores the new dialog in tipsDialog for onDestroy.
     */
    public void showExpireTips() {
        ocean.TipsDialog.Builder builder=new ocean.TipsDialog.Builder();
        builder.setTitle(art.ResUtil.getString(R.string.order_expire_tips_title));
        builder.setMessage(art.ResUtil.getString(R.string.order_expire_tips2));
        builder.setButtonText(art.ResUtil.getString(R.string.btn_know));
        tipsDialog = builder.build(getActivity());
        tipsDialog.show();
    }

    /**
     * The dialog opens only when a symbol is known from this query or from an earlier one. It
     * relies on initOrderSettings having created lotDialog, and any exception is swallowed.
     */
    public void showLotDialog() {
        try{
            if (symbolQuery == null) {
                symbolQuery = new marketing.SymbolQuery(productId, productGroupId);
            }
            position.SymbolInfo getsymbol = symbolQuery.getSymbol();
            if (getsymbol != null) {
                currentSymbol = getsymbol;
            }
            if (currentSymbol != null) {
                lotDialog.setData(currentSymbol, productInfo);
                lotDialog.show();
            }
        }catch (Exception e){}

    }

    public void onSellSelected(){
        switchTradeType(2);
    }

    public void onBuySelected(){
        switchTradeType(1);
    }


    /**
     * Replaces the calculator using the current product, then runs the full view refresh.
     */
    public void reloadOrderView(){
        marginCalculator=new possibly.MarginCalculator(productId,productInfo);
        refreshOrderView();
    }

    /**
     * Updates the calculator with the current product, logs the product id, then redraws margin
     * and assets.
     */
    public void refreshMargin(int btnType){
        if (marginCalculator != null) {
            shoe.LogUtil.d(resemble.StringDecoder.decode("",""),resemble.StringDecoder.decode("","")+productId);
            marginCalculator.update(productId, productInfo);
            refreshMarginView();
        }
    }

    /**
     * 买入、卖出按钮更换背景
     * @param isSell 是否是卖出
     */
    public final void setTradeTypeBackground(boolean isSell) {
        if(anger.AccountManager.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))){
            if(isSell){
                sellPriceLayout.setBackgroundResource(R.drawable.app_img_jy_red_act);
                bidPriceTitle.setTextColor(getResources().getColor(R.color.color_e));
                bidPriceView.setTextColor(getResources().getColor(R.color.color_e));
                buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                askPriceView.setTextColor(getResources().getColor(R.color.color_b));
                askPriceTitle.setTextColor(getResources().getColor(R.color.color_c));
            }else{
                sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                bidPriceTitle.setTextColor(getResources().getColor(R.color.color_c));
                bidPriceView.setTextColor(getResources().getColor(R.color.color_b));
                buyPriceLayout.setBackgroundResource(R.drawable.app_img_jy_green_act);
                askPriceView.setTextColor(getResources().getColor(R.color.color_e));
                askPriceTitle.setTextColor(getResources().getColor(R.color.color_e));
            }
        }else{
            if(isSell){
                sellPriceLayout.setBackgroundResource(R.drawable.app_img_jy_green_act_otation);
                bidPriceTitle.setTextColor(getResources().getColor(R.color.color_e));
                bidPriceView.setTextColor(getResources().getColor(R.color.color_e));
                buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                askPriceTitle.setTextColor(getResources().getColor(R.color.color_c));
                askPriceView.setTextColor(getResources().getColor(R.color.color_b));
            }else{
                sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                bidPriceTitle.setTextColor(getResources().getColor(R.color.color_c));
                bidPriceView.setTextColor(getResources().getColor(R.color.color_b));
                buyPriceLayout.setBackgroundResource(R.drawable.app_img_jy_red_act_otation);
                askPriceView.setTextColor(getResources().getColor(R.color.color_e));
                askPriceTitle.setTextColor(getResources().getColor(R.color.color_e));
            }
        }

    }

    /**
     * 软键盘弹出时，按当前获得焦点的输入框（2手数、3止盈、4止损）处理取值范围
     */
    public final void registerKeyboardListener() {
        address.KeyboardWatcher.watch(getActivity(), new address.KeyboardWatcher.OnKeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {
                if (focusedInput == 2) {
                    print.TradeHelper.showInputRange(true,
                            productInfo.getString(resemble.StringDecoder.decode("", "")),
                            productInfo.getString(resemble.StringDecoder.decode("", "")), lotInput);
                } else if (focusedInput == 3) {
                    print.TradeHelper.showInputRange(false,
                            lossWinView.getPointType()
                                    ? lossWinView.getTradeRangeModel().minPoint
                                    : lossWinView.getTradeRangeModel().winMinPrice,
                            lossWinView.getPointType()
                                    ? lossWinView.getTradeRangeModel().maxPoint
                                    : lossWinView.getTradeRangeModel().winMaxPrice,
                            lossWinView.winInputView);
                } else if (focusedInput == 4) {
                    print.TradeHelper.showInputRange(false,
                            lossWinView.getPointType()
                                    ? lossWinView.getTradeRangeModel().minPoint
                                    : lossWinView.getTradeRangeModel().lossMinPrice,
                            lossWinView.getPointType()
                                    ? lossWinView.getTradeRangeModel().maxPoint
                                    : lossWinView.getTradeRangeModel().lossMaxPrice,
                            lossWinView.lossInputView);
                }
            }

            @Override
            public void onKeyboardHide(int height) {
            }
        });
    }

}
