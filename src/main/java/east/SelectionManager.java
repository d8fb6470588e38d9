package east;

import for_.DataItem;

/** The watchlist's add screen: the page on show, and the watchlist re-read when it may have changed. */
public class SelectionManager {
    public static final SelectionManager instance = new SelectionManager();
    public DataItem selectedPage;

    public static SelectionManager getInstance() {
        return instance;
    }

    public void select(DataItem page) {
        selectedPage = page;
    }

    public void refresh() {
        military.SelectionCache.getInstance().reset();
        military.SelectionCache.getInstance();
    }
}
