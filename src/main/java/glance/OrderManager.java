package glance;

public class OrderManager {
    public static final OrderManager instance = new OrderManager();

    public static OrderManager getInstance() {
        return instance;
    }

    public static OrderManager get() {
        return instance;
    }
}
