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

    // A menu entry that links out: its address in the web screen, under its title
    public static void openMenuItem(Activity activity, for_.MenuItem item) {
        Navigator.openSettings(activity, item.getString(Navigator.key()), item.getString(Navigator.key()), "");
    }

    // Opening a real trade account starts with the personal details of the account check
    public static void openTradeAccount(Activity activity, boolean demo) {
        Intent intent = Navigator.page(activity, "accuse.bill.segment.two.KycUserInfoInputActivity");
        intent.putExtra(Navigator.key(), demo);
        Navigator.start(activity, intent);
    }

    public static void openProfile(Activity activity, String email) {
        Intent intent = Navigator.page(activity, "three.percentage.hear.yellow.UserInfoCardActivity");
        intent.putExtra(Navigator.key(), email);
        Navigator.start(activity, intent);
    }

    public static void openMessages(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "effective.painting.film.patch.MessageActivity"));
    }

    public static void openUserProperty(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "paint.educational.kiss.office.AccountGradeActivity"));
    }

    // The payment's page, as the server's status gives it
    public static void openPayment(Activity activity, String url) {
        Navigator.openSettings(activity, url, "", "");
    }

    // Payments are closed: the deposit's error screen says so
    public static void showPaymentClosed(Activity activity, boolean finish) {
        Navigator.start(activity, Navigator.page(activity, "target.reservation.rid.campaign.DepositErrorActivity"));
        if (finish) {
            activity.finish();
        }
    }

    public static void openProductDetail(Activity activity, int productId, int source, String name, String code) {
        Intent intent = Navigator.page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(Navigator.key(), productId);
        intent.putExtra(Navigator.key(), source);
        intent.putExtra(Navigator.key(), name);
        intent.putExtra(Navigator.key(), code);
        Navigator.start(activity, intent);
    }
}
