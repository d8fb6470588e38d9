package position;

/** A coupon pop-up as the pop-up controller's group list ({@link BeanList}) comes: its coupons, and info, the pop-up's own values (its image). */
public class CouponAd extends CouponList {

    public model.DataItem info = new model.DataItem();

    public static CouponAd of(BeanList group) {
        CouponAd ad = new CouponAd();
        ad.info = group.extra;
        ad.addGroup(group);
        return ad;
    }

    public int getCouponCount() {
        return size();
    }

    public model.CouponItem getCoupon(int index) {
        return get(index);
    }
}
