package for_;

/** The name some screens give a server data record, {@link DataItem}: a watchlist {@link Item}, under its short names too ({@link JetSelf}). */
public class Product extends Item {
}
