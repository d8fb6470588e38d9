package for_;

/** The name the one-key close list gives a server data record: one row of the close orders; see {@link model.DataMap}. */
public class Quotation extends model.DataMap {
}
