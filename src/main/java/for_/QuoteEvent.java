package for_;

/** A quote update that the event bus carries: the values of the quote that changed, {@link model.DataItem}. */
public class QuoteEvent extends model.DataItem {

    public int getData(String key) {
        return getInt(key);
    }
}
