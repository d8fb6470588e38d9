package for_;

/** The name the order forms give the record of an order's answer, {@link OrderInfo}. */
public class DataObject extends OrderInfo {
}
