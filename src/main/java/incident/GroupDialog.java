package incident;

import android.app.Activity;

/** The pop-up of a group of coupons: {@link CouponDialog} under the name the pop-up controller gives it, the group read as a {@link position.CouponAd}. */
public class GroupDialog extends CouponDialog {

    public GroupDialog(Activity host) {
        super(host);
    }

    public void bindGroup(position.BeanList list, breakfast.PopupController controller) {
        bind(position.CouponAd.of(list), controller);
    }
}
