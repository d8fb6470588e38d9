package for_;

/**
 * The name some screens give a server data record, {@link DataItem}; a record under its short names too ({@link JetSelf}),
 * and a product of the quote lists, so a {@link model.Quote}.
 */
public class Item extends model.Quote {
}
