package glance;

/** The name some screens give the app's product and quote store {@link ProductManager}. */
public class DataCenter {

    public static ProductManager getInstance() {
        return ProductManager.getInstance();
    }
}
