package anger;

import android.app.Activity;
import android.content.Intent;

/** Opens the trade screens; screens are named by class, as {@link Navigator} does. */
public class TradeNavigator {

    // The records screen on one of its history types (the trade screen's "more" menu picks them).
    public static void openAttractiveMechanism(Activity activity, int historyType) {
        Intent intent = Navigator.page(activity, "accuse.actual.entry.deny.AttractiveMechanismActivity");
        intent.putExtra(Navigator.key(), historyType);
        Navigator.start(activity, intent);
    }
}
