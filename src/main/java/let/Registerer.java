package let;

/** What moves and swaps the items that move.NavigationListener hears about; its callers call nothing on it yet. */
public interface Registerer {
}
