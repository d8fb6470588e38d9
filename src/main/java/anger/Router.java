package anger;

import android.app.Activity;
import android.content.Intent;

/** Opens the trade screens of an order or a position; the extras' keys are the hidden ones that those screens read. */
public class Router {
    static String key() {
        return resemble.StringDecoder.decode("", "");
    }

    // Screens are named by class, so that this class needs none of them to build.
    static Intent page(Activity activity, String className) {
        return new Intent().setClassName(activity, className);
    }

    // The one-key screen of a position: mode 0 closes it, 1 changes its order.
    static void openConclude(Activity activity, for_.DataItem order, int mode) {
        Intent intent = page(activity, "three.guess.portion.CourseConcludeActivity");
        intent.putExtra(key(), order.getInt(key()));
        intent.putExtra(key(), order.getInt(key()));
        intent.putExtra(key(), mode);
        activity.startActivityForResult(intent, 102);
    }

    public static void closeOrder(Activity activity, for_.DataItem order, int from) {
        openConclude(activity, order, 0);
    }

    public static void modifyOrder(Activity activity, for_.DataItem order, int from) {
        openConclude(activity, order, 1);
    }

    public static void openCreate(Activity activity, int productId, int orderId) {
        Intent intent = page(activity, "paint.negative.lose.suffer.OneKeyCloseActivity");
        intent.putExtra(key(), productId);
        intent.putExtra(key(), orderId);
        activity.startActivityForResult(intent, 102);
    }

    public static void openModify(conflict.BaseActivity activity, int productId, int orderId) {
        JetSelf.openMessageCup(activity, productId, orderId);
    }

    // The product's chart, with the list of the products it can switch to.
    public static void openPosition(Activity activity, int productId, int orderId, int from, position.DataList list) {
        Intent intent = page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(key(), productId);
        intent.putExtra(key(), orderId);
        intent.putExtra(key(), from);
        activity.startActivity(intent);
    }

    public static void openDetail(Activity activity, for_.DataItem order) {
        Intent intent = page(activity, "law.object.wide.identify.OrderDetailsActivity");
        intent.putExtra(key(), order);
        activity.startActivity(intent);
    }

    /** The screen of the given class, whose answer comes back under the request code. */
    public static void openForResult(Activity activity, String className, int requestCode) {
        activity.startActivityForResult(Navigator.page(activity, className), requestCode);
    }
}
