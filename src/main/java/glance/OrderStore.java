package glance;

public class OrderStore {
    public static final OrderStore instance = new OrderStore();

    public static OrderStore getInstance() {
        return instance;
    }

    public static OrderStore get() {
        return instance;
    }
}
