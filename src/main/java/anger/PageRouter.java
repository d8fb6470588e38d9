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

    // The login screen from a page named by its tag
    public static void openLogin(Activity activity, String navigationTag, int from) {
        openLogin(activity, false, from);
    }

    // Opening an account is the server's web page
    public static void toOpenAccount(Activity activity, String url) {
        Navigator.openEnvelope(activity, url);
    }

    public static void toEdit(Activity activity) {
        Navigator.start(activity, Navigator.page(activity, "paint.educational.kiss.office.AccountGradeActivity"));
    }

    public static void toDeposit(Activity activity, double amount) {
        Navigator.openRecharge(activity, amount);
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
        JetSelf.openBrushMessage(activity);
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

    public static void openQuote(Activity activity, int quoteId, int quoteType, int index, position.DataList quotes) {
        Navigator.openQuoteDetail(activity, quoteId, quoteType, index, quotes);
    }

    // A web page by its address, in the web screen
    public static void openWebPage(Activity activity, String url, int type) {
        for_.PageArgs args = new for_.PageArgs();
        args.putString(Navigator.key(), url);
        args.putInt(Navigator.key(), type);
        openWeb(activity, args, false, false);
    }

    public static void openHome(Activity activity) {
        Navigator.openPage(activity, Navigator.key(), 0);
    }

    // A product's chart screen, where it is traded
    public static void openTradePage(Activity activity, model.DataItem product) {
        Navigator.openDetail(activity, product.getInt(Navigator.key()), 0);
    }

    public static void openAccountPage(Activity activity) {
        toEdit(activity);
    }

    // A deal's detail screen (a forced close or an expired position's close).
    public static void openDealDetail(android.content.Context context, pound.opening.justify.appeal.DealRecordBean.DataBeanX.DataBean deal) {
        Intent intent = Navigator.page(context, "law.object.wide.identify.OrderDetailsActivity");
        intent.putExtra(Navigator.key(), deal);
        Navigator.start(context, intent);
    }

    // The first start's guide, from a news entry
    public static void openGuidePage(Activity activity) {
        Navigator.openGuide(activity, false, Navigator.key(), "");
    }

    // A closed position's record: its position, direction and product
    public static void openHistoryDetail(Activity activity, int positionId, String direction, String productName, int productId) {
        Intent intent = Navigator.page(activity, "law.object.wide.identify.OrderDetailsActivity");
        intent.putExtra(Navigator.key(), positionId);
        intent.putExtra(Navigator.key(), direction);
        intent.putExtra(Navigator.key(), productName);
        intent.putExtra(Navigator.key(), productId);
        Navigator.start(activity, intent);
    }

    // The chat with the guide that a web page hands on when it is left
    public static void openSession(Activity activity, helicopter.maybe.senior.flow.SessionGuide.Data guide, String type, String source) {
        Intent intent = Navigator.page(activity, "helicopter.grand.swear.LocalRecognitionActivity");
        intent.putExtra(Navigator.key(), guide);
        intent.putExtra(Navigator.key(), type);
        intent.putExtra(Navigator.key(), source);
        Navigator.start(activity, intent);
    }

    // A chat group's screen, on the group's record as the chat list holds it
    public static void openChatDetail(Activity activity, model.DataBean group) {
        for_.JetSelf data = new for_.JetSelf();
        java.util.Iterator<String> keys = group.values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            data.put(key, group.values.opt(key));
        }
        JetSelf.openLocalRecognition(activity, data);
    }

    // Another contract's properties: the product list to pick it from
    public static void openPropertySelect(Activity activity, String code, int type, int level) {
        JetSelf.openAlthoughProportion(activity, code, type, level);
    }


    // A quote's chart screen with its order panel, buying (1) or selling (2)
    public static void openTradePage(Activity activity, int quoteId, int quoteType, int index, String code, int direction, boolean fromQuote) {
        Intent intent = Navigator.page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(Navigator.key(), quoteId);
        intent.putExtra(Navigator.key(), quoteType);
        intent.putExtra(Navigator.key(), direction);
        Navigator.start(activity, intent);
    }

    /** A quote's trade page, to buy (1) or sell (2). */
    public static void openTrade(Activity activity, for_.Quote quote, int direction, int index) {
        openTradePage(activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")),
                index, "", direction, true);
    }

    /** The notice shown before a first trade from a quote list: trading goes through the trade engine. */
    public static void showTradeNotice(Activity activity, boolean finish) {
        arrival.Trade.instance().showNotice(activity);
    }
}
