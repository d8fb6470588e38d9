package for_;

/** A product's quote as the time chart reads it, {@link DataItem}: getValue() reads a value's text. */
public class QuoteModel extends DataItem {

    public String getValue(String key) {
        return getString(key);
    }
}
