package against;

/** A spec of an automatic migration, as a generated database names the specs it needs. */
public interface JetSelf {
}
