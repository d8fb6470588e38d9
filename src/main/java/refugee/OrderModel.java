package refugee;

/**
 * The one-key modify result's list ({@link OrderFragment}) under the names that the result screen gives it: made
 * from the order's kind, status, number, product and remark; its rows read by position as records, and taken off
 * and refreshed as the server's answers come.
 */
public class OrderModel extends OrderFragment {

    // the order's number, as the server's answers name it
    public int id;

    public static OrderModel create(int type, int status, String orderNo, String productNo, String remark) {
        OrderModel model = new OrderModel();
        model.setArguments(newInstance(type, status, orderNo, productNo, remark).getArguments());
        model.id = beside.NumberUtils.parseInt(orderNo);
        return model;
    }

    public for_.Record findItem(int position) {
        model.OrderItem item = itemAt(position);
        if (item == null) {
            return null;
        }
        for_.Record record = new for_.Record();
        recording.JsonHelper.fillBean(record, item.values);
        return record;
    }

    public void removeItem(int count) {
        removeItem(0, count);
    }

    public void updateCount(int position, int seq) {
        selectItem(position);
    }
}
