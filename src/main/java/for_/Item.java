package for_;

/** The name some screens give a server data record, {@link DataItem}. */
public class Item extends DataItem {
}
