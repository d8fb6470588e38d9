package read;

/**
 * The one-key task on a product's position (mode 0 closes, 1 changes the orders): its status is the
 * number of the account's open orders on that product, 0 when none is left. The screen keeps it as a
 * subscription, which ends when the screen closes.
 */
public class Progress implements chance.Subscription {

    public final int courseId, orderId, mode;
    public boolean disposed = false;

    public Progress(int courseId, int orderId, int mode) {
        this.courseId = courseId;
        this.orderId = orderId;
        this.mode = mode;
    }

    public static Progress create(int courseId, int orderId, int mode) {
        return new Progress(courseId, orderId, mode);
    }

    public int getStatus() {
        int count = 0;
        if (!disposed) {
            for (for_.DataItem order : glance.OrderStore.getInstance().orderList) {
                if (order.getInt(resemble.StringDecoder.decode("", "")) == courseId) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
