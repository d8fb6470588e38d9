package quote;

import east.SocketClient;

import for_.Product;

import glance.ProductManager;

/**
 * The quote socket ({@link SocketClient}) as the price warning screen names it: a product's quotes are followed and
 * dropped by the product's code, and a product's warning settings are read from its record.
 */
public class QuoteClient {

    public static final QuoteClient instance = new QuoteClient();

    public static QuoteClient getInstance() {
        return instance;
    }

    static String code(Product product) {
        return product.getString(resemble.StringCipher.decode("", ""));
    }

    public void subscribe(String code, int seq) {
        for (Product product : ProductManager.getInstance().itemsById.values()) {
            if (code(product).equals(code)) {
                SocketClient.getInstance().subscribe(product);
            }
        }
    }

    public void unsubscribe(String code) {
        SocketClient.getInstance().subscribed.removeIf(product -> code(product).equals(code));
    }

    // the settings a warning on the product starts from (its price digits among them), buying (1) or selling (2)
    public String getWarningConfig(int productId, int type) {
        Product product = ProductManager.getInstance().getItem(productId);
        return product == null ? "" : product.toJson();
    }
}
