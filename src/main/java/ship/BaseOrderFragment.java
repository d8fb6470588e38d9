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

        default void onResult(for_.DataObject result) {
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

    @Override
    public void initViews() {
        super.initViews();
        submitButton = confirmButton;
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

    /** Calls of the order screen: the form is set up, its product or order changed, its status is asked again. */
    public void prepare() {
    }

    public void updateOrder(model.OrderModel order) {
    }

    public void onOrderChanged(for_.OrderInfo order) {
    }

    public void requestStatusChange() {
    }

    public void reload(int side) {
    }
}
