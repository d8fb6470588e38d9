package print;

import android.app.Activity;
import android.content.Context;

/** The name the order list gives the check {@link OrderCheck}: whether a product of that trade type may be ordered now. */
public final class OrderValidator {

    public static boolean validate(Context context, int tradeType, int type, boolean showTip) {
        return OrderCheck.check((Activity) context, tradeType, type, showTip);
    }
}
