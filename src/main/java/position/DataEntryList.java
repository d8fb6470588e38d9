package position;

/** A list of configuration entries ({@link model.DataEntry}); see {@link DataList}. */
public class DataEntryList extends DataList {
}
