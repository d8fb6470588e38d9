package stake;

/** What move.NavigationListener is bound to; its callers call nothing on it yet. */
public interface Registry {
}
