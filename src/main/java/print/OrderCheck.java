package print;

import android.app.Activity;

/** Whether a product of that trade type may be ordered now, as {@link JetSelf} checks it (with a tip when asked). */
public final class OrderCheck {

    public static boolean check(Activity activity, int tradeType, int type, boolean showTip) {
        return JetSelf.ventrodorsal(activity, tradeType, type, showTip);
    }
}
