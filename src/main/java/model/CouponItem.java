package model;

/** One coupon of a pop-up, its values as the server sends them ({@link for_.CouponItem}). */
public class CouponItem extends for_.CouponItem {
}
