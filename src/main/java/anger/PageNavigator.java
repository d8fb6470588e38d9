package anger;

import android.app.Activity;

/** Opens pages named by their class, as {@link Navigator} does. */
public class PageNavigator {

    // The network check page, for a page that failed to load.
    public static void openTips(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "target.milk.satisfaction.AppNetworkActivity"));
    }

    // The screen that edits a withdrawal address, with the address's record
    public static void openEditAddress(Activity activity, String type, model.DataItem address, String hint) {
        for_.JetSelf record = new for_.JetSelf();
        recording.JsonHelper.fillBean(record, address.values);
        JetSelf.openHipProvince(activity, type, record, hint);
    }

    // The list of all products, from which the home view's list is filled
    public static void openProductList(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "accuse.production.size.bone.AllProductActivity"));
    }
}
