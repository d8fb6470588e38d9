package german;

/** A {@link RefreshListener} that loads the next page as well. */
public interface RefreshLoadMoreListener extends RefreshListener {
    @Override
    void onLoadMore(name.RefreshHandle layout);
}
