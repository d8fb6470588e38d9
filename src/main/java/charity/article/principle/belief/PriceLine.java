package charity.article.principle.belief;

/** One period of a product's K-line as the engine gives it: its time, prices, change and change in percent. */
public class PriceLine implements java.io.Serializable {
    public int priceTime;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double lastPrice;
    public float changePrice;
    public float range;

    /** The period as a candle. */
    public let.OhlcValue toOhlc() {
        let.OhlcValue value = new let.OhlcValue();
        value.time = "" + priceTime;
        value.open = (float) openPrice;
        value.high = (float) highPrice;
        value.low = (float) lowPrice;
        value.close = (float) lastPrice;
        value.range = range;
        value.change = changePrice;
        return value;
    }
}
