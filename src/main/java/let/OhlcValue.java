package let;

/** One candle of a K-line chart: its time, open, high, low and close, and its change (range in percent). */
public class OhlcValue {
    public String time = "";
    public float open;
    public float high;
    public float low;
    public float close;
    public float range;
    public float change;
}
