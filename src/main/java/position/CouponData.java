package position;

/** A coupon pop-up in one of its modes, as the pop-up controller's list ({@link BeanList}) comes: its coupons, and info, the pop-up's own values (its image). */
public class CouponData extends CouponList {

    public for_.CouponItem info = new for_.CouponItem();

    public static CouponData of(BeanList group) {
        CouponData data = new CouponData();
        recording.DataUtils.fill(data.info, group.extra.values);
        data.addGroup(group);
        return data;
    }

    public int getCount() {
        return size();
    }

    public for_.CouponItem getItem(int index) {
        return get(index);
    }
}
