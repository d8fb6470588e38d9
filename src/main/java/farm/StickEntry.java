package farm;

/** One candle of a candle chart: its high and low (the shadow), its open and close, at an index on the x axis. */
public class StickEntry extends valuable.ChartEntry {

    public float high;
    public float low;
    public float open;
    public float close;

    public StickEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }
}
