package look;

/** The K-line chart's main indicator (fruit.ChartSettings): candles (BU), candles with the BOLL lines, or moving averages on the close. */
public enum MainIndicator {
    BU, BOLL, MA
}
