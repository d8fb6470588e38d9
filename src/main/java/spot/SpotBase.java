package spot;

/** The base of a chart entry, typed by the holder of its entries; it holds nothing itself. */
public class SpotBase<T> {
}
