package east;

import java.util.List;

import for_.Product;

/** Asks the quote socket ({@link SocketClient}) for the prices of the products a screen shows. */
public class QuoteSubscriber {
    public static final QuoteSubscriber instance = new QuoteSubscriber();

    public static QuoteSubscriber getInstance() {
        return instance;
    }

    public void subscribe(List<Product> products) {
        for (Product product : products) {
            SocketClient.getInstance().subscribe(product);
        }
    }

    public void unsubscribeAll() {
        SocketClient.getInstance().subscribed.clear();
    }
}
