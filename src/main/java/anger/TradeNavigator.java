package anger;

import android.app.Activity;
import android.content.Intent;

/** Opens the trade screens; screens are named by class, as {@link Navigator} does. */
public class TradeNavigator {

    // The order screen on one of its page types (the trade screen's "more" menu picks them).
    public static void openAttractiveMechanism(Activity activity, int pageType) {
        Intent intent = Navigator.page(activity, "effective.myself.boss.ugly.OrderBaseActivity");
        intent.putExtra(Navigator.key(), pageType);
        Navigator.start(activity, intent);
    }
}
