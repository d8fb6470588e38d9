package position;

/** A list of quotes; see {@link DataList}. */
public class QuoteList extends DataList {

    /** Makes this list hold the items of another. */
    public void copyFrom(DataList other) {
        clear();
        addAll(other);
    }
}
