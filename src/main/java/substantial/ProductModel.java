package substantial;

/** The name the modify form gives the stop-loss and take-profit ranges of its order, {@link TradeRange}. */
public class ProductModel extends TradeRange {
}
