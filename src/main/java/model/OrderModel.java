package model;

/** The name the order screens give a server data record ({@link for_.OrderInfo}): an order or its product. */
public class OrderModel extends for_.OrderInfo {
}
