package let;

/** One row of a K-line as the trend data reads it: a candle ({@link OhlcValue}) with its volume. */
public class KlineRow extends OhlcValue {
    public float volume;
}
