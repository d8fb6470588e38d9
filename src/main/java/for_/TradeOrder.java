package for_;

/** The name some screens give a server data record, {@link DataItem}: here a pending trade order. */
public class TradeOrder extends DataItem {
}
