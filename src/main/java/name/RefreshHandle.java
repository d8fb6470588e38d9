package name;

/**
 * The refresh layout as its refresh and load-more callbacks see it: each call ends the running refresh or
 * load after the given delay in milliseconds.
 */
public interface RefreshHandle {
    RefreshHandle finishRefresh(int delayed);

    RefreshHandle finishRefreshing(int delayed);

    RefreshHandle finishLoadMore(int delayed);

    RefreshHandle finishLoading(int delayed);
}
