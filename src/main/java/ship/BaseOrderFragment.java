package ship;

import android.widget.TextView;

/**
 * The order forms' base: ShipBaseFragment's submit flow under the forms' names. Its confirm
 * button is the submit button; a tap checks the form with prepareOrder() and sends it with
 * submitOrder(); the host hears of the order through its OrderCallback.
 */
public abstract class BaseOrderFragment extends OrderPage {

    /** What an order screen tells its host; each host answers the calls it needs. */
    public interface OrderCallback {
        default void onLoadStart() {
        }

        default void onLoadFinish() {
        }

        default void onTip(String tip) {
        }

        default void onOrderLoaded(model.OrderModel order) {
        }

        default void onOrderUpdated(model.OrderModel order) {
        }

        /** A placed order's answer: its host shows it as the order it updated. */
        default void onResult(for_.DataObject result) {
            onOrderUpdated(copy(result, new model.OrderModel()));
        }

        /** A closed order's trade record: its host shows it as the order it loaded. */
        default void onTradeRecord(for_.DataObject record) {
            onOrderLoaded(copy(record, new model.OrderModel()));
        }

        default void onAlert(for_.DataObject result) {
        }

        default void showError(String message) {
        }

        default void onSendFailed() {
        }

        default void onSubmitFailed() {
        }
    }

    public OrderCallback orderCallback;
    public OrderCallback orderListener;
    public TextView submitButton;

    public abstract boolean prepareOrder();

    public abstract void submitOrder();

    public void setCallback(OrderCallback callback) {
        orderCallback = callback;
        orderListener = callback;
    }

    public void setOrderCallback(OrderCallback callback) {
        setCallback(callback);
    }

    /** Once the view stands (a form may ask earlier, as its arguments come), before the forms' own set-up (initView), which already uses the submit button. */
    @Override
    public void initViews() {
        if (submitButton == null && rootView != null) {
            super.initViews();
            submitButton = confirmButton;
        }
    }

    @Override
    public boolean canSubmit() {
        return prepareOrder();
    }

    @Override
    public void doSubmit() {
        submitOrder();
    }

    /** The answer came or the send failed: the form may be sent again. */
    public void resetSubmitButton() {
        hideLoading();
        if (host != null) {
            host.idle = true;
        }
    }

    public void updateSubmitButton() {
        resetSubmitButton();
    }

    @Override
    public void onPriceChanged(int bid1, int bid2, for_.DataModel model) {
    }

    /** Hooks of the forms, called from their own event handlers. */
    public void onProductReady() {
    }

    public void onQuoteChanged(model.TradeData quote) {
    }

    public void refreshOrderView() {
    }

    public void onOrderResult(int seq, int code, model.TradeData result) {
    }

    public void onTradeResult(int subType, int funcType, for_.Order order) {
    }

    public void onHoldingChanged(for_.Order order) {
    }

    public void onTypeChanged(int flag, int itemType) {
    }

    public void onPageResume() {
    }

    /** Calls of the order screen: the form is set up, its order or quote changed (handed on as a holding and a quote), its status is asked again. */
    public void prepare() {
    }

    public void updateOrder(for_.OrderInfo order) {
        onHoldingChanged(copy(order, new for_.Order()));
    }

    public void onOrderChanged(for_.OrderInfo order) {
        onQuoteChanged(copy(order, new model.TradeData()));
    }

    public void requestStatusChange() {
    }

    /** A record's values copied into a record of the type the form reads. */
    public static <T extends for_.DataItem> T copy(for_.DataItem from, T to) {
        if (from != null) {
            for (java.util.Map.Entry<String, String> entry : from.getValues().entrySet()) {
                to.put(entry.getKey(), entry.getValue());
            }
        }
        return to;
    }

    // the market order form's product, quote and order (MarketOrderCreateFragment)
    public int productId;
    public int productGroupId;
    public String productName = "";
    public model.TradeData quote;
    public model.TradeData orderData;
    public for_.DataItem productInfo;
    public substantial.TradeRange tradeRange;
    public int tradeType = 1;
    public int requestType;
    public int orderSeq;
    public String defaultLot = "";
    public org.json.JSONObject orderParams = new org.json.JSONObject();
    public for_.DataObject orderInfo = new for_.DataObject();
    public TextView bidPriceView, askPriceView;
    public boolean sellMode;

    /** The quote's bid and ask in the form's price views. */
    public void updatePrices() {
        if (quote != null && bidPriceView != null && askPriceView != null) {
            bidPriceView.setText(quote.getString(resemble.StringDecoder.decode("", "")));
            askPriceView.setText(quote.getString(resemble.StringDecoder.decode("", "")));
        }
    }

    /** What a move of one point in the price is worth for that many lots of the contract size. */
    public String calculatePriceChange(String price, String lots, String contractSize) {
        if (android.text.TextUtils.isEmpty(price) || android.text.TextUtils.isEmpty(lots)) {
            return "";
        }
        int dot = price.indexOf('.');
        int digits = dot < 0 ? 0 : price.length() - dot - 1;
        return beside.NumberUtil.format(beside.NumberUtil.parseDouble(lots)
                * beside.NumberUtil.parseDouble(contractSize) * Math.pow(10, -digits), 2);
    }

    /** The product's name in the host screen's title. */
    public void updateTitle() {
        if (getActivity() != null && !android.text.TextUtils.isEmpty(productName)) {
            getActivity().setTitle(productName);
        }
    }

    public void setSellMode(boolean sell) {
        sellMode = sell;
        updateButtonBackground(!sell);
    }

    // the close form's order and position (OrderCloseMarketFragment)
    public int positionId;
    public int direction = 1;
    public int orderType;
    public int requestSeq;
    public String displayName = "";
    public String lotValue = "";
    public int positionSource;
    public for_.Order closeOrder;
    public for_.Order holding;
    public for_.DataItem symbolInfo;
    public breakfast.LoadingHelper loadingHelper;
    public substantial.Session session;
    public org.json.JSONObject request = new org.json.JSONObject();
    public for_.DataObject tradeRecord = new for_.DataObject();
    public android.app.Activity ownerActivity;

    /** The account and the closed order's product record, read anew. */
    public void refreshAccount() {
        ownerActivity = getActivity();
        if (closeOrder != null) {
            symbolInfo = glance.ProductManager.getInstance().getProductConfig(
                    closeOrder.getInt(resemble.StringDecoder.decode("", "")));
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        ownerActivity = getActivity();
        initViews();
    }
}
