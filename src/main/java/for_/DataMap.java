package for_;

/**
 * The name the contract page gives a server data record, {@link DataItem}: the record that its list rows read as
 * DataModel, and the calculator reads as {@link JetSelf}.
 */
public class DataMap extends JetSelf {
}
