package for_;

/** The name some screens give a server data record, {@link DataItem}: a product is the record ({@link Record}) that the search and the lists read. */
public class Product extends Record {
}
