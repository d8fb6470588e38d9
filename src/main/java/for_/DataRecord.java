package for_;

/** The name some screens give a server data record, {@link DataItem}: an order's record ({@link Order}). */
public class DataRecord extends Order {
}
