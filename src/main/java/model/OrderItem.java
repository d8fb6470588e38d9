package model;

/** The name the order lists give an order's record ({@link for_.Order}). */
public class OrderItem extends for_.Order {

    public String getText(String key) {
        return getString(key);
    }
}
