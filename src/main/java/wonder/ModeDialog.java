package wonder;

import android.app.Activity;

/** The coupon pop-up of a mode: {@link CouponDialog} under the name the pop-up controller gives it, the list read as a {@link position.CouponData}. */
public class ModeDialog extends CouponDialog {

    public ModeDialog(Activity host) {
        super(host);
    }

    public void bindModeList(position.BeanList list, String mode, breakfast.PopupController controller) {
        show(position.CouponData.of(list), mode, controller);
    }
}
