package for_;

/** One coupon of a pop-up, its values read by name ({@link DataItem}). */
public class CouponItem extends DataItem {

    public String text(String key) {
        return getString(key);
    }
}
