/*
 * Lets the user create or edit a price alert for one product, showing that product's live ask and
 * bid prices beside the price input. The product comes from the intent, from the edit record, or
 * from the first usable market in the category list. The activity subscribes to the product's
 * quotes, and each quote event for the current productId replaces model and runs updatePrices.
 * updatePrices refreshes the price labels and re-runs checkPrice, so the hint text and priceValid
 * follow the market. A submit click goes ahead only when priceValid is true and the network is up;
 * results then arrive through the presenter callback or the event listeners, which reset the
 * button and, on success, call finishSubmit.
 */
package app.trade.warning.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pound.must.knowledge.ethics.PriceWarnView;

import base.BaseActivity;

import idea.EventChannel;

import great.EventConsumer;

import resemble.StringCipher;

import sudden.ClickGuard;

import position.DataList;

import anger.FontManager;
import common.Navigator;
import anger.RequestCallback;

import connection.ConnectionWatcher;

import childbirth.digs.ArtisticGrowing;

import for_.DataItem;
import effective.key.introduce.BaseResult;
import paint.lose.childhood.hotel.PriceAlertListResponse;

import hyh.ph.bn.R;

import recording.JsonHelper;

import whether.NetworkUtil;

import beside.Numbers;

import org.json.JSONObject;

import presenter.TradePresenter;

import product.ProductCache;

import quote.QuoteClient;

import art.ResHelper;

import shake.MainThread;

import photo.ColorTheme;

import discussion.ToastUtils;

public class PriceWarningActivity extends BaseActivity {
    /**
     * Product whose quotes and config are used. 0 means none was passed in: for a new alert
     * findDefaultProduct replaces it, and updateProduct and the product-selection listener later
     * overwrite it from model.
     */
    public int productId = 0;

    public TextView askPriceText;
    public TextView bidPriceText;
    public TextView submitButton;
    public TextView nameTitle;
    public TextView subnameTitle;
    public ProgressBar submitProgress;
    public RelativeLayout contentLayout;

    public TextView priceTab;
    public TextView positionTab;
    public PriceWarnView warningView;

    /**
     * Compared with warningView.direction: a buy alert is checked against the ask price, a sell
     * alert against the bid, and loadDefaultConfig asks for config kind 1 for buy or 2 for sell.
     */
    public static final String TYPE_BUY = StringCipher.decode("", "");//购买
    public static final String TYPE_SELL = StringCipher.decode("", "");//出售

    /**
     * Only in price mode is the price view visible, the input checked and an alert sent by
     * submitWarning.
     */
    public static int MODE_PRICE = 1;//（选择按价格预警）
    public static int MODE_POSITION = 2;//（选择按位置预警）
    /**
     * Starts at MODE_PRICE, so the switchMode(MODE_PRICE) calls in initView return at once and the
     * tabs keep their layout styling until the user switches.
     */
    public int warningMode = MODE_PRICE;
    /**
     * When true, finishSubmit hands warningMode back to the caller through setResult instead of
     * opening the alert list.
     */
    public boolean returnResult = false;
    public String productCode = "";
    public int parentProductId = 0;
    /**
     * Notification kind sent with the alert; taken from the edit record when editing and re-read
     * from warningView on each submit click.
     */
    public int noticeType = 1;
    /**
     * Only 0 lets the tabs and the titles react to clicks. 2 skips both setup branches in
     * initView, leaving priceValid and the default-product search untouched. updatePrices
     * re-checks the input only for 0 or 1.
     */
    public int openType = 0;//1:编辑
    /**
     * Gate for submitting; set by checkPrice on each check and preset to true when editing, so an
     * unchanged edit can be sent.
     */
    public boolean priceValid = false;

    /**
     * Passed to the product selector and appended to the key of the product-selection event
     * listened for in initEvents.
     */
    public String currentContract = StringCipher.decode("", "");//当前合约
    public String defaultContract = StringCipher.decode("", "");
    public String marketDynamics = StringCipher.decode("", "");
    public String askPrice = "";//卖价
    public String bidPrice = "";//买价

    /**
     * Copied from parentProductId after updateProduct in initView and replaced by each selection
     * event; passed to the selector with productId.
     */
    public int sourceProductId = 0;//来源商品

    public DataItem model;//当前的商品product
    /**
     * Per-product alert config filled from JSON by loadDefaultConfig. The object is cleared and
     * refilled rather than replaced, so when no JSON object comes back it keeps the previous
     * values.
     */
    public DataItem defaultModel = new DataItem();
    public PriceAlertListResponse.DataBean editData;//编辑时用
    /**
     * A fresh number is drawn from the shared counter each time quotes are subscribed.
     */
    public int requestSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warning;
    }

    @Override
    public void initView() {
        askPriceText = (TextView) findViewById(R.id.current_ask_price);
        bidPriceText = (TextView) findViewById(R.id.current_bid_price);
        submitButton = (TextView) findViewById(R.id.sign_in_button);
        submitProgress = (ProgressBar) findViewById(R.id.sign_in_progress);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        nameTitle = (TextView) findViewById(R.id.tv_name_title);
        subnameTitle = (TextView) findViewById(R.id.tv_subname_title);
        priceTab = (TextView) findViewById(R.id.tv_type_price);
        positionTab = (TextView) findViewById(R.id.tv_type_position);
        warningView = (PriceWarnView) findViewById(R.id.warning_view_price);

        priceTab.setOnClickListener(this);
        positionTab.setOnClickListener(this);
        nameTitle.setOnClickListener(this);
        subnameTitle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBar.setAppTitle(R.string.warning_apptitle);
        if (FontManager.getInstance().numberTypeface != null) {
            askPriceText.setTypeface(FontManager.getInstance().numberTypeface);
            bidPriceText.setTypeface(FontManager.getInstance().numberTypeface);
        }
        //来源商品

        productId = getIntent().getIntExtra(StringCipher.decode("", ""), 0);
        returnResult = getIntent().getBooleanExtra(StringCipher.decode("", ""), false);
        //编辑
        openType = getIntent().getIntExtra(StringCipher.decode("", ""), 0);
        // Edit mode restores direction, up/down choice and notification kind from the record. It
        // locks both titles so the product cannot change and removes the subtitle's drawable.
        if (openType == 1) {
            editData = getIntent().getExtras().getParcelable(StringCipher.decode("", ""));
            warningView.direction = editData.getDirect();
            warningView.pricePosition = editData.getCondition();
            noticeType = editData.getNotifyType();
            warningView.setSelectNotic(noticeType);
            subnameTitle.setClickable(false);
            nameTitle.setClickable(false);
            subnameTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (warningView.direction.equals(TYPE_BUY)) {
                warningView.setBuy();
            } else {
                warningView.setSell();
            }
            //上升下降
            if (warningView.pricePosition == 1) {
                // pricePosition 1 selects the rising alert; any other value selects the falling
                // one.
                warningView.setPriceUp();
            } else {
                warningView.setPriceDown();
            }
            priceValid = true;
            // Because the record's values were restored, priceValid starts true and submit works
            // without a re-check.
            switchMode(MODE_PRICE);
        } else if (openType != 2) {
            // Without a product in the intent, findDefaultProduct is tried; productId can still
            // stay 0 if no market yields a product.
            if (productId == 0) {
                findDefaultProduct();
            }
            priceValid = false;
            switchMode(MODE_PRICE);
        }
        // model may be null if the cache has no entry for productId, in which case updateProduct
        // does nothing. The order matters: model must be loaded before updateProduct reads name,
        // code and ids from it. sourceProductId is copied only afterwards, because updateProduct
        // sets parentProductId.
        model = ProductCache.getInstance().getProduct(productId);
        loadDefaultConfig();
        updateProduct();
        sourceProductId = parentProductId;
        if (openType == 1) {
            // The record's price is written after updateProduct has configured the input field.
            if (!TextUtils.isEmpty(editData.getPrice())) {
                warningView.setPoint(editData.getPrice() + "");
            }
        }
        readPoint();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Reconnection re-runs checkPrice. The quote subscription uses productCode, which
        // updateProduct fills from model; it stays empty if no model was found.
        watchConnection();
        requestSeq = ArtisticGrowing.curSeq++;
        QuoteClient.getInstance().subscribe(productCode, requestSeq);
        // Each edit of the price input is checked at once. updatePrices then reloads the prices
        // from model and checks again when the input is non-empty.
        warningView.setAfterTextChangedListener(new PriceWarnView.OnChangeListener() {
            @Override
            public void onChanged() {
                checkPrice();
                updatePrices();
            }
        });
    }

    //购买点价格
    public void updatePrices() {
        // Reads the current ask and bid from model, which must be non-null here; checkPrice
        // compares the input against these strings.
        askPrice = model.getString(StringCipher.decode("", ""));
        bidPrice = model.getString(StringCipher.decode("", ""));
        if (askPriceText != null && warningView != null) {
            askPriceText.setText(askPrice);
            // Each label is coloured by ColorTheme from two integer fields of model.
            ColorTheme.getInstance().applyPriceColor(askPriceText, model.getInt(StringCipher.decode("", "")), model.getInt(StringCipher.decode("", "")), false);
            bidPriceText.setText(bidPrice);
            ColorTheme.getInstance().applyPriceColor(bidPriceText, model.getInt(StringCipher.decode("", "")), model.getInt(StringCipher.decode("", "")), false);
            //赋初始价格
            warningView.setNorValue(askPrice, bidPrice);
        }
        // Only new (0) and edited (1) alerts re-check a filled-in price when quotes move.
        if (openType == 0 || openType == 1) {
            //价格栏已填写时重新检查价格
            if (warningView.pointInput.getText().length() > 0) {
                checkPrice();
            }
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // This and the next listener treat DataItem events alike: an event for the current
        // productId replaces model and refreshes the prices, and events for other products are
        // ignored.
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("",
                        ""), DataItem.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<DataItem>() {
                    @Override
                    public void accept(DataItem model) throws Exception {
                        if (warningView != null) {
                            if (model.getInt(StringCipher.decode("", "")) == productId) {
                                PriceWarningActivity.this.model = model;
                                updatePrices();//设置价格
                            }
                        }
                    }
                }
                ));
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("",
                        ""), DataItem.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<DataItem>() {
                    @Override
                    public void accept(DataItem model) throws Exception {
                        if (warningView != null) {
                            if (model.getInt(StringCipher.decode("", "")) == productId) {
                                PriceWarningActivity.this.model = model;
                                updatePrices();//设置价格
                            }
                        }
                    }
                }
                ));
        // Success events here and at the third Bundle listener close the screen through
        // finishSubmit; error events look up a message by the integer code in ErrorConfig, and
        // optString gives an empty toast for an unknown code.
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("",
                        ""), Bundle.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle datas) throws Exception {
                            PriceWarningActivity.this.finishSubmit();
                        resetSubmitButton();
                    }
                }
                ));
        //错误信息
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("", ""), Bundle.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle datas) throws Exception {
                        PriceWarningActivity.this.showToast(anger.ErrorConfig.getInstance().getMessages().optString("" + (datas.getInt(StringCipher.decode("", ""))))
                        );
                        resetSubmitButton();
                    }
                }));
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("",
                        ""), Bundle.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle datas) {
                        PriceWarningActivity.this.finishSubmit();
                    resetSubmitButton();
                    }
                }
                ));
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("",
                        ""), Bundle.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle datas) {
                        PriceWarningActivity.this.showToast(anger.ErrorConfig.getInstance().getMessages().optString("" + (datas.getInt(StringCipher.decode("", ""))))
                        );
                        resetSubmitButton();

                    }
                }));
        // Product chosen in the selector. The listener switches productId and sourceProductId,
        // clears the input and hint, reloads config for the new product and refreshes titles and
        // input. It then subscribes quotes for the new productCode with a fresh sequence number.
        addDisposable(EventChannel.getInstance()
                .listen(StringCipher.decode("",
                        "")+currentContract, DataItem.class)
                .observeOn(MainThread.scheduler())
                .subscribe(new EventConsumer<DataItem>() {
                    @Override
                    public void accept(DataItem model) throws Exception {
                        if (model != null) {
                            productId = model.getInt(StringCipher.decode("", ""));
                            sourceProductId = model.getInt(StringCipher.decode("", ""));
                            PriceWarningActivity.this.model = model;
                            warningView.setPoint("");
                            warningView.warnHintView.setText("");
                            // loadDefaultConfig runs after productId is replaced, so the config
                            // fetched belongs to the new product.
                            loadDefaultConfig();
                            PriceWarningActivity.refreshProduct(PriceWarningActivity.this);
                            requestSeq = ArtisticGrowing.curSeq++;
                            QuoteClient.getInstance().subscribe(productCode, requestSeq);
                        }
                    }
                }
                ));
    }
    @Override
    public void onResume() {
        super.onResume();
        if (warningView != null) {
            // The view is refreshed each time the screen comes back to the front.
            warningView.refresh();
        }
    }

    public void onViewClick(View v) {
        // Repeated fast clicks are dropped before any branch runs.
        if (ClickGuard.isFastClick()){
            return;
        }
        int vid = v.getId();
        // The mode tabs and the product selector respond only for new alerts; in edit mode these
        // clicks do nothing.
        if (vid == R.id.tv_type_price) {
            if (openType == 0) {
                switchMode(MODE_PRICE);
            }
        } else if (vid == R.id.tv_type_position) {
            if (openType == 0) {
                switchMode(MODE_POSITION);
            }
        } else if (vid == R.id.tv_name_title || vid == R.id.tv_subname_title) {
            if (openType == 0) {
                Navigator.openProductSelector(activity, currentContract, productId, sourceProductId);
            }
        } else if (vid == R.id.sign_in_button) {
            // In price mode an empty input shows the empty-input hint and stops. The notification
            // kind is read before that test, so it is stored even when the click stops here.
            if (warningMode == MODE_PRICE) {
                String t = warningView.getPoint();
                noticeType = warningView.getNoticType();
                if (TextUtils.isEmpty(t)) {
                    warningView.warnHintView.setText(   ResHelper.getString(R.string.input_text_empty));
                    return;
                }
            }
            // Invalid prices return silently; checkPrice has already put the reason in the hint.
            if (!priceValid) {
                return;
            }
            // The button is disabled and the spinner shown before the network test, so every early
            // exit below must call resetSubmitButton to make it clickable again.
            showSubmitting();
            try {
                if(!NetworkUtil.isConnected()){
                    showToast(ResHelper.getString(R.string.no_network_error2));
                    resetSubmitButton();
                    return;
                }
                submitWarning();
            } catch (Exception e) {
                resetSubmitButton();
            }

        }
    }

    public final void switchMode(int index) {
        // Choosing the current mode again returns without restyling.
        if (index == warningMode) return;
        warningMode = index;
        if (warningMode == MODE_PRICE) {
            //高位价格、低位价格
            warningView.setVisibility(View.VISIBLE);
            priceTab.setTextColor(ColorTheme.getInstance().themeColor);
            positionTab.setTextColor(ColorTheme.getInstance().normalColor);
            priceTab.setTypeface(Typeface.DEFAULT_BOLD);
            positionTab.setTypeface(Typeface.DEFAULT);
            // Returning to price mode reloads model from the cache by productId.
            model = ProductCache.getInstance().getProduct(productId);
        } else {
            warningView.setVisibility(View.GONE);
            priceTab.setTextColor(ColorTheme.getInstance().normalColor);
            positionTab.setTextColor(ColorTheme.getInstance().themeColor);
            priceTab.setTypeface(Typeface.DEFAULT);
            positionTab.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void loadDefaultConfig() {
        try {
            // Config is looked up by productId and direction: 1 for buy, 2 for sell. A non-JSON
            // reply or an exception leaves defaultModel as it was.
            String p = QuoteClient.getInstance().getWarningConfig(productId, TYPE_BUY.equals(warningView.direction) ? 1 : 2);

            if (JsonHelper.isJsonObject(p)) {
                JSONObject j = new JSONObject(p);
                defaultModel.clear();
                JsonHelper.fillBean(defaultModel, j);
            }
        } catch (Exception e) {

        }
        if (warningView != null) {
            // The input's minimum step is 10 to the power of minus an integer from the config; for
            // example 2 gives 0.01, and 0 gives 1.
            warningView.setMinSteps(Math.pow(10, -defaultModel.getInt(StringCipher.decode("", ""))));
        }
    }

    public void checkPrice() {
        try {
            String p = "";
            // Only price mode reads the input. In other modes the whole check is skipped and
            // priceValid keeps its old value.
            if (warningMode == MODE_PRICE) {//按价格
               p = warningView.getPoint();
            }
            if (warningMode == MODE_PRICE) {//按价格预警时，先检查价格
                // An empty input clears the hint and makes the alert invalid.
                if (TextUtils.isEmpty(p)) {
                    warningView.warnHintView.setText("");
                    priceValid = false;
                    return;
                }
                String buyType = warningView.direction;
                // Rising alerts need the input strictly above the reference price, while falling
                // alerts accept equal or lower. With ask 100.5, a rising buy alert at 101 is
                // valid, but at 100.5 it is not and the hint shows the ask. A falling alert at
                // 100.5 is valid.
                if (buyType.equals(TYPE_BUY)) {//购买
                    switch (warningView.pricePosition) {
                        case 1://上升
                            if (Numbers.parse(p) > Numbers.parse(askPrice)) {//大于現價
                                warningView.warnHintView.setText(Html.fromHtml(  StringCipher.decode("", "")
                                        + ResHelper.getString(R.string.theme_color_k) + StringCipher.decode("", "") + p + StringCipher.decode("", "")));
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_h));
                                priceValid = true;
                            } else {
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_chart_b));
                                warningView.warnHintView.setText( StringCipher.decode("", "") + askPrice);
                                priceValid = false;
                            }
                            break;
                        case 2://下降
                            if (Numbers.parse(p) > Numbers.parse(askPrice)) {
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_chart_b));
                                warningView.warnHintView.setText( StringCipher.decode("", "") +askPrice);
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_chart_b));
                                priceValid = false;
                            } else {
                                warningView.warnHintView.setText(Html.fromHtml(  StringCipher.decode("", "")
                                        + ResHelper.getString(R.string.theme_color_k) + StringCipher.decode("", "") + p + StringCipher.decode("", "")));
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_h));
                                priceValid = true;
                            }
                            break;
                    }
                } else if (buyType.equals(TYPE_SELL)) {//出售
                    // The sell side applies the same rule against the bid. A pricePosition other
                    // than 1 or 2, or an unmatched direction, leaves the hint and priceValid
                    // unchanged.
                    switch (warningView.pricePosition) {
                        case 1:
                            if (Numbers.parse(p) > Numbers.parse(bidPrice)) {
                                warningView.warnHintView.setText(Html.fromHtml(  StringCipher.decode("", "")
                                        + ResHelper.getString(R.string.theme_color_k) + StringCipher.decode("", "") + p + StringCipher.decode("", "")));
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_h));
                                priceValid = true;
                            } else {
                                warningView.warnHintView.setText(  StringCipher.decode("", "") + bidPrice);
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_chart_b));
                                priceValid = false;
                            }
                            break;
                        case 2:
                            if (Numbers.parse(p) > Numbers.parse(bidPrice)) {
                                warningView.warnHintView.setText(  StringCipher.decode("", "") + bidPrice);
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_chart_b));
                                priceValid = false;
                            } else {
                                warningView.warnHintView.setText(Html.fromHtml(  StringCipher.decode("", "") + ResHelper.getString(R.string.theme_color_k)
                                        + StringCipher.decode("", "") + p + StringCipher.decode("", "")));
                                warningView.warnHintView.setTextColor(getResources().getColor(R.color.color_h));
                                priceValid = true;
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure of the input or price clears the hint and makes the alert invalid.
            warningView.warnHintView.setText("");
            priceValid = false;
        }
        readPoint();
    }

    public final void findDefaultProduct() {
        // Walks the categories in order, skipping the entry whose value equals 14. It takes the
        // first product of the first market that has products with a non-zero id, and returns at
        // once; otherwise productId stays as it was.
        DataList list = train.CategoryLoader.loadCategories();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DataItem m = list.get(i);
                if (m != null) {
                    String t = m.getString(StringCipher.decode("", ""));
                    if (!t.equals(String.valueOf(14))) {
                        DataList child = ProductCache.getInstance().getProductsByMarket(t);
                        if (child != null && child.size() > 0) {
                            int cons = ((DataItem) child.getList().get(0)).getInt(StringCipher.decode("", ""));
                            if (cons != 0) {
                                productId = cons;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public void showSubmitting() {
        // Clearing the text leaves only the spinner visible while the request runs.
        submitButton.setClickable(false);
        submitProgress.setVisibility(View.VISIBLE);
        submitButton.setText("");
    }

    public void resetSubmitButton() {
        // Restores the button and its label. The null check lets the event listeners call it
        // safely after the views are gone.
        if (submitButton != null) {
            submitButton.setClickable(true);
            submitProgress.setVisibility(View.INVISIBLE);
            submitButton.setText(ResHelper.getString(R.string.btn_submit));
        }
    }

    public final void readPoint() {
        // Calls getPoint only in price mode and discards the result.
        if (warningMode == MODE_PRICE) {
            warningView.getPoint();
        }
    }

    //产品详情
    public final void updateProduct() {
        // Does nothing unless model and the views exist. Quotes for the current productId are
        // unsubscribed and the prices refreshed before productId, parentProductId and productCode
        // are taken from model, so later subscriptions use the new code.
        if (model != null) {
            if (subnameTitle != null) {
                QuoteClient.getInstance().unsubscribe(ProductCache.getInstance().getProductKey(productId));
                updatePrices();
                productId = model.getInt(StringCipher.decode("", ""));
                parentProductId = model.getInt(StringCipher.decode("", ""));
                nameTitle.setText(ProductCache.getInstance().getDisplayName(model));
                productCode = model.getString(StringCipher.decode("",
                        ""));//传总代码
                subnameTitle.setText(productCode);
                // The input's digit limits follow integer fields of model, so they change with
                // each product.
                warningView.pointInput.setDigits(model.getInt(StringCipher.decode("", "")) + 9, 8, model.getInt(StringCipher.decode("", "")));
            }
        }
    }

    public static void refreshProduct(PriceWarningActivity activity) {
        // Static entry used by the selection listener to rerun updateProduct on this instance.
        activity.updateProduct();
    }

    public final void submitWarning() {
        // Only price mode sends an alert. The edit record's id is empty for a new alert; the
        // config strings come from defaultModel and the rule id from model.
        if (warningMode == MODE_PRICE) {//按价格
            TradePresenter presenter = this.presenter;
            String jrbh = editData != null ? editData.getId() : "";
            String id = this.productId + "";
            String isd = warningView.getPoint();
            String stype = warningView.direction;
            int atype = warningView.pricePosition;
            int notic = this.noticeType;
            String uid = defaultModel.getString(StringCipher.decode("", ""));
            String rate = defaultModel.getString(StringCipher.decode("", ""));
            String rule_id = model.getInt(StringCipher.decode("", "")) + "";
            presenter.addWarning(jrbh, id, isd, stype, atype, notic, uid, rate, rule_id, new RequestCallback() {
                @Override
                public void onFailure(String data,String msg) {
                    resetSubmitButton();
                    showToast(msg);
                }
                @Override
                public void onSuccess(Object json) {
                    // Success shows a toast, parses the reply as BaseResult and shows its message
                    // before closing; if parsing throws, finishSubmit is skipped and the screen
                    // stays open.
                    try {

                        ToastUtils.show(PriceWarningActivity.this, StringCipher.decode("", ""));
                        BaseResult datas = PriceWarningActivity.this.gson.fromJson(json.toString(),BaseResult.class);
                        showToast(datas.msg);
                        finishSubmit();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public void finishSubmit() {
        // With returnResult the caller gets warningMode in an extra; otherwise the alert list
        // opens. Both paths reset the button and then finish.
        if (returnResult) {
            setResult(RESULT_OK, new Intent().putExtra(StringCipher.decode("", ""), warningMode));
        } else {
            if (activity != null) {
                Navigator.openWarningList(activity);
            }
        }
        resetSubmitButton();
        finish();
    }

    @Override
    public void unsubscribeQuotes() {
        // Quotes are unsubscribed by the key of defaultContract.
        QuoteClient.getInstance().unsubscribe(ProductCache.getInstance().getContractKey(defaultContract));
    }

    @Override
    public void onClick(View v) {
        // All clicks go through onViewClick, so the fast-click guard covers every registered view.
        onViewClick(v);
    }
    //市场
    public final void watchConnection(){
        // A successful connection re-runs checkPrice so the hint matches fresh prices; failures
        // are ignored.
        ConnectionWatcher.watch(PriceWarningActivity.this, new ConnectionWatcher.Listener() {
            @Override
            public void onSuccess(int index) {
                //成功
                checkPrice();
            }
            @Override
            public void onFailure(int index) {

            }
        });
    }
}
