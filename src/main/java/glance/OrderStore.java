package glance;

public class OrderStore {
}
