package anger;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens under the names the side menu gives them; see {@link Navigator}. */
public class PageRouter {

    public static void toLogin(Activity activity, int requestCode, int from) {
        Navigator.openLogin(activity, requestCode, from);
    }

    // The login screen from the given source; after a logout it clears the screens above the main one.
    public static void openLogin(Activity activity, boolean clearTop, int from) {
        Intent intent = Navigator.page(activity, "effective.democrat.talent.LoginActivity");
        intent.putExtra(Navigator.key(), from);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    public static void open(Activity activity, boolean clearTop, int from) {
        openLogin(activity, clearTop, from);
    }

    // Opening an account is the server's web page
    public static void toOpenAccount(Activity activity, String url) {
        Navigator.openEnvelope(activity, url);
    }

    public static void toEdit(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "paint.educational.kiss.office.AccountGradeActivity"));
    }

    public static void toDeposit(Activity activity, double amount) {
        Intent intent = Navigator.page(activity, "target.discipline.deny.rare.DepositActivity");
        intent.putExtra(Navigator.key(), amount);
        Navigator.start(activity, intent);
    }
}
