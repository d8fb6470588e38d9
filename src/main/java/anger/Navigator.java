package anger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


/** Opens the app's screens; the extras' keys are the hidden ones that those screens read. */
public class Navigator {
    static String key() {
        return resemble.JetSelf.ventrodorsal("", "");
    }

    // Screens are named by class, so that this class needs none of them to build.
    static Intent page(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // The main screen on the given navigation tag and tab, as anger.JetSelf opens it.
    public static void openPage(Context context, String navigationTag, int tabIndex) {
        Intent intent = page(context, "paint.educational.original.sake.MainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(key(), tabIndex);
        intent.putExtra(key(), navigationTag);
        start(context, intent);
    }

    // The main screen on a page and tab given by number, as the sign-up screen leaves for it.
    public static void openMain(Activity activity, int page, int tabIndex) {
        Intent intent = page(activity, "paint.educational.original.sake.MainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(key(), page);
        intent.putExtra(key(), tabIndex);
        start(activity, intent);
    }

    public static void openWithExtras(Activity activity, String navigationTag, Bundle extras) {
        Intent intent = page(activity, "paint.educational.original.sake.MainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(key(), navigationTag);
        activity.startActivity(intent);
    }

    // The first start's guide runs over the main screen.
    public static void openGuide(Activity activity, boolean firstStart, String navigationTag, String url) {
        Intent intent = page(activity, "paint.educational.original.sake.MainActivity");
        intent.putExtra(key(), firstStart);
        intent.putExtra(key(), navigationTag);
        intent.putExtra(key(), url);
        activity.startActivity(intent);
    }

    public static void openTask(Context context) {
        start(context, page(context, "criteria.paint.greate.interesting.TaskIndexActivity"));
    }

    public static void openEnvelope(Context context, String url) {
        Intent intent = page(context, "paint.educational.loss.telescope.WebActivity");
        intent.putExtra(key(), url);
        start(context, intent);
    }

    // a deposit channel's guide: the web page that the channel's record names
    public static void openChannel(Context context, model.DataItem channel) {
        Intent intent = page(context, "paint.educational.loss.telescope.WebActivity");
        intent.putExtra(key(), channel.getString(key()));
        intent.putExtra(key(), channel.getString(key()));
        start(context, intent);
    }

    // a transfer counterpart's page, with the counterpart's record and the account that transfers
    public static void openTransfer(Context context, String url, for_.Record counterpart, String userId) {
        Intent intent = page(context, "paint.educational.loss.telescope.WebActivity");
        intent.putExtra(key(), url);
        intent.putExtra(key(), counterpart);
        intent.putExtra(key(), userId);
        start(context, intent);
    }

    // The forget-password screen; from the settings (true) or from the login screen (false).
    public static void openForgotPassword(Activity activity, boolean fromSettings) {
        Intent intent = page(activity, "pound.preparation.tax.reservation.ElementShareActivity");
        intent.putExtra(key(), fromSettings);
        activity.startActivity(intent);
    }

    public static void openLogin(Context context, int requestCode, int from) {
        Intent intent = page(context, "effective.democrat.talent.LoginActivity");
        intent.putExtra(key(), from);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    // A product's chart screen, on the given source.
    public static void openDetail(Context context, int productId, int source) {
        Intent intent = page(context, "effective.myself.something.before.ChartActivity");
        intent.putExtra(key(), productId);
        intent.putExtra(key(), source);
        start(context, intent);
    }

    // A product's chart screen with its order panel, buying (1) or selling (2).
    public static void openOrder(Activity activity, model.DataItem product, int direction, int source) {
        Intent intent = page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(key(), product.getInt(key()));
        intent.putExtra(key(), direction);
        intent.putExtra(key(), source);
        start(activity, intent);
    }

    // The deposit screen reads the wallet type to deposit to, not an amount: the one the hub's deposit request starts with.
    public static void openRecharge(Context context, double amount) {
        Intent intent = page(context, "target.discipline.deny.rare.DepositActivity");
        intent.putExtra(key(), conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NONE);
        start(context, intent);
    }

    // A message's details are its page (address and title), in the web screen, as a pushed message opens
    public static void openMessage(Activity activity, model.DataItem message) {
        for_.PageArgs args = new for_.PageArgs();
        args.putString(key(), message.getString(key()));
        PageRouter.openWebActivity(activity, args);
    }


    public static void openSettings(Activity activity, String url, String title, String subTitle) {
        Intent intent = page(activity, "paint.educational.loss.telescope.WebActivity");
        intent.putExtra(key(), url);
        intent.putExtra(key(), title);
        intent.putExtra(key(), subTitle);
        activity.startActivity(intent);
    }

    // The account checks' screens: personal details (shown, or filled in for review), ID card, bank details, e-mail.
    public static void openInfoPage(Activity activity, int mode) {
        Intent intent = page(activity, "accuse.bill.segment.two.KycUserInfoInputActivity");
        intent.putExtra(key(), mode);
        activity.startActivity(intent);
    }

    public static void openVerifyPage(Activity activity, int mode, int requestCode) {
        Intent intent = page(activity, "accuse.bill.segment.two.KycUserInfoInputActivity");
        intent.putExtra(key(), mode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openCardPage(Activity activity, int requestCode) {
        activity.startActivityForResult(page(activity, "three.percentage.hear.yellow.UserInfoCardActivity"), requestCode);
    }

    public static void openBackInfoPage(Activity activity, int requestCode) {
        activity.startActivityForResult(page(activity, "criteria.current.meat.era.UserBackInfoActivity"), requestCode);
    }

    public static void openEmailPage(Activity activity, String email, int requestCode) {
        Intent intent = page(activity, "pound.preparation.tax.safe.KycEmailActivity");
        intent.putExtra(key(), email);
        activity.startActivityForResult(intent, requestCode);
    }

    // The settings' entries, opened as anger.JetSelf opens them.
    public static void openDevices(Activity activity) {
        JetSelf.openMuslimMusic(activity);
    }

    public static void openAbout(Activity activity) {
        JetSelf.routeByStatus(activity);
    }

    public static void openChangePassword(Activity activity, String data) {
        JetSelf.openResolutionVirus(activity, data);
    }

    public static void openList(Activity activity, String dataKey, String title, String extra) {
        JetSelf.checkPermissionAndOpen(activity, dataKey, title, extra);
    }

    // A settings row that is a web page: its address, title and subtitle under the row's hidden keys
    public static void openWeb(Activity activity, model.DataItem item) {
        openSettings(activity, item.getString(key()), item.getString(key()), item.getString(key()));
    }

    public static void openHelp(Activity activity) {
        JetSelf.openVacationIncluding(activity, false, "", "");
    }

    public static void openUpgrade(Activity activity) {
        JetSelf.openMixCan(activity);
    }

    public static void openService(Activity activity) {
        new struggle.CustomerService().open(activity);
    }

    // After a change of language: the main screen again, on the given navigation tag and tab
    public static void restart(Activity activity, String navigationTag, int tabIndex) {
        openPage(activity, navigationTag, tabIndex);
    }

    // A product's chart screen, on the given chart type and source; the callback is the caller's own.
    public static void openOrderPage(Activity activity, int productId, int chartType, int source, position.PageCallback callback) {
        Intent intent = page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(key(), productId);
        intent.putExtra(key(), chartType);
        intent.putExtra(key(), source);
        start(activity, intent);
    }

    // The screen that modifies a pending order's stop-loss and take-profit, on the order's product.
    public static void openModifyOrder(Activity activity, for_.DataItem order) {
        Bundle bundle = new Bundle();
        bundle.putInt(key(), order.getInt(key()));
        bundle.putInt(key(), order.getInt(key()));
        Intent intent = page(activity, "target.reservation.tired.myself.ModifyMarketOrderActivity");
        intent.putExtra(key(), bundle);
        activity.startActivityForResult(intent, 102);
    }

    // The risk assessment: its questions, or the result of the one already taken (its risk type)
    public static void startRiskTest(Activity activity, boolean retest) {
        Intent intent = page(activity, "target.reservation.join.strong.RiskAssessmentActivity");
        intent.putExtra(key(), retest);
        start(activity, intent);
    }

    public static void showRiskResult(Activity activity, int riskType) {
        Intent intent = page(activity, "three.delivery.reduction.roll.RiskResultActivity");
        intent.putExtra(key(), riskType);
        start(activity, intent);
    }

    // A quote's chart screen; the list it was picked from, when given, lets the screen page through its neighbours.
    public static void openQuoteDetail(Activity activity, int quoteId, int quoteType, int index, position.DataList quotes) {
        Intent intent = page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(key(), quoteId);
        intent.putExtra(key(), quoteType);
        intent.putExtra(key(), index);
        if (quotes != null) {
            intent.putExtra(key(), quotes.toString());
        }
        start(activity, intent);
    }

    // A product's chart screen, from a trade list: the list lets the screen page through its neighbours.
    public static void openChart(Activity activity, int productId, int chartType, int source, position.DataList list) {
        openQuoteDetail(activity, productId, chartType, source, list);
    }

    // A pending order's detail screen.
    public static void openOrderDetail(Activity activity, int orderId) {
        Intent intent = page(activity, "effective.myself.something.distribute.PendingDetailActivity");
        intent.putExtra(key(), orderId);
        start(activity, intent);
    }

    // A community post's page: the news page with the post's record as JSON
    public static void openDetail(Activity activity, String postJson) {
        Intent intent = page(activity, "three.exposure.fear.NewsDetailActivity");
        intent.putExtra(key(), postJson);
        start(activity, intent);
    }

    // A product's chart screen again, on the given chart type, source and tab (the chart screen turning to landscape or back).
    public static void openChart(Activity activity, int productId, int chartType, int source, int pageIndex) {
        Intent intent = page(activity, "effective.myself.something.before.ChartActivity");
        intent.putExtra(key(), productId);
        intent.putExtra(key(), chartType);
        intent.putExtra(key(), source);
        intent.putExtra(key(), pageIndex);
        start(activity, intent);
    }
}
