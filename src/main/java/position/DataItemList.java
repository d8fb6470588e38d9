package position;

/** A list of server records ({@link for_.DataItem}): the deals of the deal list; see {@link DataList}. */
public class DataItemList extends DataList {
}
