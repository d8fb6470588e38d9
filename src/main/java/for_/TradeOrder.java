package for_;

/** The name some screens give a server data record, {@link OrderInfo}: here a pending trade order. */
public class TradeOrder extends OrderInfo {
}
