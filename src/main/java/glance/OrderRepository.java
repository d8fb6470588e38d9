package glance;

public class OrderRepository {
    public static final OrderRepository instance = new OrderRepository();

    public static OrderRepository getInstance() {
        return instance;
    }

    public static OrderRepository get() {
        return instance;
    }
}
