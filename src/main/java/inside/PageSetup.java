package inside;

/** Readies the product catalogue that the watchlist's pages list. */
public class PageSetup {

    public static void init() {
        glance.ProductManager manager = glance.ProductManager.instance;
        if (manager != null) {
            manager.refreshIfReady();
        }
    }
}
