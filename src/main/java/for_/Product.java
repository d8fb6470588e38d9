package for_;

/** The name some screens give a server data record, {@link DataItem}; a record under its short names too ({@link JetSelf}), and one of the records that lists hand out ({@link Record}). */
public class Product extends Record {
}
