package glance;

/** The name some lists give the product store's texts for a row ({@link ProductManager}): a product's title, its subtitle and its order badge. */
public class Formatter {
    public static final Formatter instance = new Formatter();

    public static Formatter instance() {
        return instance;
    }

    public String title(model.DataItem item) {
        return item.getString(resemble.StringDecoder.decode("", ""));
    }

    public String subtitle(model.DataItem item) {
        return item.getString(resemble.StringDecoder.decode("", ""));
    }

    public int badgeCount(int productId) {
        return ProductManager.getInstance().getDownloadCount(productId);
    }
}
