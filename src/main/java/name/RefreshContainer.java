package name;

/** The refresh layout as its load-more listeners (german.LoadMoreListener) see it: the same layout as {@link RefreshHandle}. */
public interface RefreshContainer extends RefreshHandle {
}
