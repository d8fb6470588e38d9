package for_;

/** An order, as a record of named values (see model.DataItem). */
public class Order extends model.DataItem {
}
