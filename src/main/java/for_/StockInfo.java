package for_;

/** The name the K-line pages give a product's record, {@link DataItem}. */
public class StockInfo extends DataItem {
}
