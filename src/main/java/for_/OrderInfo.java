package for_;

/** The name the order screens give an order's record, a {@link DataModel}. */
public class OrderInfo extends DataModel {

    /** The result screens parse a record before they read it; this one holds its values parsed already. */
    public void parse() {
    }
}
