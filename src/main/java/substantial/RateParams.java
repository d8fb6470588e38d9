package substantial;

/**
 * The figures an order form works a price with: the product's decimals and the decimals of its point
 * (pointSize one point in price, pointMultiplier points in one unit of price), the side (mode), the current and
 * the reference rate, and the limits that {@link print.RateCalculator} works out from them; the stop-loss and
 * take-profit ranges of {@link TradeRange} with them.
 */
public class RateParams extends TradeRange {

    public int decimals;
    public int pointDecimals;
    public int mode;
    public double pointMultiplier = 1;
    public String currentRate = "";
    public String referenceValue = "";
    public String firstLimit = "";
    public String secondLimit = "";
    public String thirdLimit = "";
    public String fourthLimit = "";
    public String primaryLimit = "";
    public String secondaryLimit = "";
    public String firstRefLimit = "";
    public String secondRefLimit = "";
    public String primaryRefLimit = "";

    /** Takes the decimals from the product's trade settings. */
    public void applyRecord(for_.DataItem record) {
        decimals = record.getInt(resemble.StringCodec.decode("", ""));
        digits = decimals;
        pointDecimals = record.getInt(resemble.StringCodec.decode("", ""));
        pointMultiplier = Math.pow(10, decimals - pointDecimals);
        pointSize = 1 / pointMultiplier;
    }
}
