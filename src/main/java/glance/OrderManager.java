package glance;

/** The name some trade screens give the app's order book {@link OrderStore}. */
public class OrderManager {

    public static OrderStore getInstance() {
        return OrderStore.getInstance();
    }
}
