package anger;

import android.app.Activity;

/** Opens pages named by their class, as {@link Navigator} does. */
public class PageNavigator {

    // The network check page, for a page that failed to load.
    public static void openTips(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "target.milk.satisfaction.AppNetworkActivity"));
    }
}
