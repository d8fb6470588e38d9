package glance;

public class OrderRepository {
}
