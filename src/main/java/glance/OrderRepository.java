package glance;

/** The name some trade screens give the app's order book {@link OrderStore}. */
public class OrderRepository {

    public static OrderStore getInstance() {
        return OrderStore.getInstance();
    }
}
