package glance;

/** The name the home product view gives the app's product store {@link ProductManager}, by product group. */
public class ProductStore {

    public static ProductManager getInstance() {
        return ProductManager.getInstance();
    }
}
