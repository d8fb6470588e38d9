package german;

/** Told when the user pulls a refresh layout up to load the next page. */
public interface LoadMoreHandler {
    void onLoadMore(name.RefreshHandle layout);
}
