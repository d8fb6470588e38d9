package east;

import java.util.LinkedHashSet;

/** The app's link to its quote and trade server through the engine client {@link JetSelf}: connects, reconnects, and keeps the products whose quotes are wanted. */
public class SocketClient {
    public static final SocketClient instance = new SocketClient();

    public final LinkedHashSet<for_.Product> subscribed = new LinkedHashSet<>();
    public int type;
    public boolean background;

    public static SocketClient getInstance() {
        return instance;
    }

    public void connect(int type, boolean background) {
        this.type = type;
        this.background = background;
        JetSelf.reluctate().inanition(type, !background);
    }

    public void reconnect() {
        JetSelf.reluctate().hula();
        connect(type, background);
    }

    public void subscribe(for_.Product product) {
        if (product != null) {
            subscribed.add(product);
        }
    }
}
