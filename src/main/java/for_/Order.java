package for_;

public class Order {
}
