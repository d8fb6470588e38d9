package position;

/** The tabs of the home screen's bottom bar; see {@link DataList}. */
public class TabItemList extends DataList {
}
