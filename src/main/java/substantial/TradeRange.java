package substantial;

/**
 * The ranges an order form's stop-loss and take-profit inputs must keep, worked out from the
 * reference price of the quote and the product's stop level ({@link print.TradeHelper#updateTradeRange}):
 * as points from the price and as prices.
 */
public class TradeRange {

    public String price = "";
    public int tradeType = 1;
    public int digits;
    public double pointSize = 1;
    public String minPoint = "";
    public String maxPoint = "";
    public String winMinPrice = "";
    public String winMaxPrice = "";
    public String lossMinPrice = "";
    public String lossMaxPrice = "";
}
