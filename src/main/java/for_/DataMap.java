package for_;

/** The name the contract page gives a server data record, {@link DataItem}. */
public class DataMap extends DataItem {
}
