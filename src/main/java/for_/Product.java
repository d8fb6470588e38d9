package for_;

public class Product {
}
