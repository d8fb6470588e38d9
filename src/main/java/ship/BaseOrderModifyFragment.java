package ship;

/**
 * The modify forms' base: an order form whose check is checkRequest() and whose send is
 * sendRequest(); it keeps the order (orderModel), its product (productModel) and live quote
 * (quoteModel), and the record of the change (orderRequest) that the host hears of.
 */
public abstract class BaseOrderModifyFragment extends BaseOrderFragment {

    public OrderCallback callback;
    public int orderId;
    public int seqId;
    public int formText;
    public String title = "";
    public String priceText = "";
    public for_.DataModel orderModel;
    public model.TradeData quoteModel;
    public substantial.ProductModel productModel;
    public for_.DataObject orderRequest = new for_.DataObject();

    public abstract boolean checkRequest();

    public abstract void sendRequest();

    @Override
    public void setCallback(OrderCallback callback) {
        super.setCallback(callback);
        this.callback = callback;
    }

    @Override
    public boolean prepareOrder() {
        return checkRequest();
    }

    @Override
    public void submitOrder() {
        sendRequest();
    }

    /** The one-key modify form asks for its order's quote here, as the order loads and as quotes come. */
    @Override
    public void initViews() {
        super.initViews();
        updateQuote();
    }

    /** The live quote of the order's product. */
    public void updateQuote() {
        if (orderModel != null) {
            quoteModel = glance.ProductManager.getInstance().getQuote(orderModel.getInt(resemble.StringDecoder.decode("", "")));
        }
    }

    public void resetConfirmButton() {
        resetSubmitButton();
    }

    /** The host hands on a changed order: the form takes it as the order's new detail. */
    public void updateData(for_.DataItem order) {
        if (order != null) {
            for_.DataModel detail = new for_.DataModel();
            for (java.util.Map.Entry<String, String> value : order.getValues().entrySet()) {
                detail.put(value.getKey(), value.getValue());
            }
            onDetailChanged(detail);
        }
    }

    @Override
    public void refresh() {
        refreshQuote();
    }

    public void onDetailChanged(for_.DataModel detailModel) {
    }

    public void refreshQuote() {
    }

    public void onResponse(int respId, int errorCode, for_.DataModel replyModel) {
    }
}
