package for_;

/** The name the order screens give an order's record, {@link DataItem}. */
public class OrderInfo extends DataItem {
}
