package ship;

/**
 * An order page shown in an order screen ({@link conflict.CoreActivity#page}), the base of the order
 * forms: requestCode is the code of the request it sent; the screen hands it the answers the bus brings,
 * the result of an order through showResult() and a plain answer code through handleResult(). Each page
 * answers the calls it needs.
 */
public abstract class OrderPage extends ShipBaseFragment {

    public int requestCode;

    public void showResult(int seq, int code, for_.OrderInfo order) {
    }

    public void handleResult(int seq, int code) {
    }
}
