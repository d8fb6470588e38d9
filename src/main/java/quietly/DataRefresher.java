package quietly;

import glance.ProductManager;

/** Brings the product data up to date after a screen that may have changed the watchlist. */
public class DataRefresher {
    public static final DataRefresher instance = new DataRefresher();

    public static DataRefresher getInstance() {
        return instance;
    }

    // The watchlist's ids, from where they are kept
    public void reload() {
        military.SelectionCache.getInstance().reset();
    }

    // The products' flags and lists
    public void update() {
        if (ProductManager.instance != null) {
            ProductManager.instance.refreshIfReady();
        }
    }

    // The watchlist's ids into memory again
    public void sync() {
        military.SelectionCache.getInstance();
    }
}
