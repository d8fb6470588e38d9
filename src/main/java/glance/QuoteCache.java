package glance;

/** The name some screens give the app's product and quote store {@link ProductManager}. */
public class QuoteCache {

    public static ProductManager getInstance() {
        return ProductManager.getInstance();
    }
}
