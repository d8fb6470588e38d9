package against;

/** An automatic migration of a generated database, as it lists them. */
public abstract class PrimaryPan {
}
