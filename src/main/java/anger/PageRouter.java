package anger;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens under the names the side menu gives them; see {@link Navigator}. */
public class PageRouter {

    public static void toLogin(Activity activity, int requestCode, int from) {
        Navigator.openLogin(activity, requestCode, from);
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

    // The main screen on the given navigation tag and tab
    public static void start(Activity activity, String navigationTag, int tabIndex) {
        Navigator.openPage(activity, navigationTag, tabIndex);
    }

    public static void openPage(Activity activity, String navigationTag, int tabIndex) {
        Navigator.openPage(activity, navigationTag, tabIndex);
    }

    public static void startWithExtras(Activity activity, String navigationTag, android.os.Bundle extras) {
        Navigator.openWithExtras(activity, navigationTag, extras);
    }

    // A web page in its own screen; the flags say where its back key leads
    public static void openWeb(Activity activity, for_.PageArgs args, boolean toHome, boolean finishOnBack) {
        Intent intent = Navigator.page(activity, "among.democrat.beach.incredible.WebPageActivity");
        intent.putExtra(Navigator.key(), args);
        intent.putExtra(Navigator.key(), toHome);
        intent.putExtra(Navigator.key(), finishOnBack);
        Navigator.start(activity, intent);
    }

    public static void openWebActivity(Activity activity, for_.PageArgs args) {
        openWeb(activity, args, false, false);
    }

    public static void openLogin(Activity activity, boolean fromWeb) {
        Navigator.openLogin(activity, 0, fromWeb ? 1 : 0);
    }

    public static void openDeposit(Activity activity, double amount) {
        toDeposit(activity, amount);
    }
}
