package model;

/** One coupon of a pop-up, its values as the server sends them ({@link for_.DataItem}). */
public class CouponItem extends for_.DataItem {
}
