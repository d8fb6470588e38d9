package glance;

public class OrderManager {
}
