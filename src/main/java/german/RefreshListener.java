package german;

/** Told when the user pulls a refresh layout down to refresh, and, where the page loads pages too, up to load the next. */
public interface RefreshListener {
    void onRefresh(name.RefreshHandle layout);

    default void onLoadMore(name.RefreshHandle layout) {
    }
}
