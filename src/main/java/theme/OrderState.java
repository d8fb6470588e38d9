package theme;

/** The order screen's current choice, shared by its order forms: the product, its quote and the trade direction (1 buy, 2 sell). */
public class OrderState {

    public static OrderState current;

    public int productId;
    public int tradeType = 1;
    public model.TradeData quote;
}
