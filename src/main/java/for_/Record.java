package for_;

/** The name some screens give a server data record, {@link DataItem}, with the short member names of {@link JetSelf}. */
public class Record extends JetSelf {
}
