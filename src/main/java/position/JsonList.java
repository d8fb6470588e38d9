package position;

/** A list of records; see {@link DataList}. */
public class JsonList extends DataList {
}
