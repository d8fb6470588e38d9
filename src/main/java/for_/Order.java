package for_;

/** The name some screens give a server data record, {@link DataItem}: one row of the close orders, a {@link Quotation}. */
public class Order extends Quotation {
}
