package for_;

/** The name some screens give a server data record, {@link DataItem}; a record under its short names too ({@link JetSelf}). */
public class Record extends JetSelf {
}
