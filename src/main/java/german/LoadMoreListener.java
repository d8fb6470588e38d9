package german;

/** Told when the user pulls a refresh container up to load the next page (the pages use one form or the other). */
public interface LoadMoreListener {

    default void onLoadMore(name.RefreshContainer layout) {
    }

    default void loadData(name.RefreshHandle layout) {
    }
}
