/*
 * Robolectric tests for the deposit page, reached as the account head opens it for a normal
 * wallet. Each test installs a fake HTTP client that answers by URL suffix, so the page loads one
 * card pay method, no fixed amounts and two coupons. The tests then drive the page by taps and
 * check its back dialog, the empty-amount guard, coupon picking, the upgrade tip and the
 * customer-service permission flow. Each tap advances the main looper so that posted work lands
 * before the assertions.
 */
package target.discipline.deny.rare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hyh.ph.bn.R;
import start.AppStart;

/** The deposit page (quickly.DepositFragment), as the account head opens it for a wallet, with the server's pay methods. */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityJobTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Zeroes the shared last click time before clicking, then runs the main looper 1.5 s ahead so
     * delayed UI work settles.
     */
    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Coupon JSON template: "#" is replaced by the id and the remaining fields. For example,
     * replacing it with 3,"couponName":"Welcome",…,"conditionAmount":"0 gives couponId 3 and
     * conditionAmount "0", and the template's closing quote ends that last value.
     */
    static final String COUPON = "{\"couponType\":\"1\",\"discountType\":\"1\",\"percentVal\":\"0\",\"percentMaxAmount\":\"0\",\"couponId\":#\"}";

    /**
     * Holds each request as "url params", so tests can check that a request was never made.
     */
    final List<String> sent = new ArrayList<>();

    @After
    public void reset() {
        // Drops the fake client after each test, so the next test starts with no stub installed.
        anger.HttpClient.instance = null;
    }

    DepositActivity open() throws Exception {
        // Fake client answers by URL suffix. Methods returns one USD "Card" gateway (id 7, 10 to
        // 5000), amounts returns an empty list, coupons returns ids 3 and 4, and any other URL
        // fails with code "1".
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                sent.add(url + " " + params);
                if (url.endsWith("deposit/methods")) {
                    postResult((T) "{\"code\":\"0\",\"data\":{\"currMinAmount\":10,\"depositRate\":{\"USD\":1},\"payMap\":[{\"id\":7,\"paymentGatewayName\":\"Card\",\"depositCurrency\":\"USD\",\"minAmount\":10,\"maxAmount\":5000}]}}", callback);
                } else if (url.endsWith("deposit/amounts")) {
                    postResult((T) "{\"code\":\"0\",\"data\":{\"fixedValueDepositList\":[]}}", callback);
                } else if (url.endsWith("deposit/coupons")) {
                    // Coupon 4 carries conditionAmount 500, while coupon 3 carries 0, which makes
                    // the two rows render differently.
                    postResult((T) ("{\"code\":\"0\",\"data\":{\"data\":[" + COUPON.replace("#", "3,\"couponName\":\"Welcome\",\"description\":\"10 USD off\",\"conditionAmount\":\"0")
                            + "," + COUPON.replace("#", "4,\"couponName\":\"Big\",\"description\":\"50 off\",\"conditionAmount\":\"500") + "]}}"), callback);
                } else {
                    postFailure("1", "none", callback);
                }
                return null;
            }
        };
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) AppStart.start(
                new Intent(app(), paint.educational.original.sake.MainActivity.class));
        // Opens the deposit flow for a normal wallet from the main activity, which starts the
        // deposit activity as its next intent.
        anger.JetSelf.openExistingStand(main, conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL);
        DepositActivity page = (DepositActivity) AppStart.start(shadowOf(main).getNextStartedActivity());
        // Lets the page's pay-method, amount and coupon requests get their stubbed answers before
        // it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return page;
    }

    /** Back asks whether to leave (leader.ReturnDialog): Stay keeps the page, Leave closes it. */
    @Test
    public void backAsksWhetherToLeaveAndLeaveClosesThePage() throws Exception {
        DepositActivity page = open();
        tap(page.findViewById(R.id.iv_back));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The back arrow must raise the leave question rather than closing the page directly.
        assertTrue(ask instanceof leader.ReturnDialog && ask.isShowing());
        assertEquals(List.of("Leave the deposit?", "Leave", "Stay"), AppStart.texts(ask.getWindow().getDecorView()));
        // The positive button is "Stay": the dialog closes and the page keeps running.
        tap(ask.findViewById(R.id.action_btn_pos));
        assertFalse(ask.isShowing());
        assertFalse(page.isFinishing());
        tap(page.findViewById(R.id.iv_back));
        // The negative button is "Leave", which finishes the page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.action_btn_neg));
        assertTrue(page.isFinishing());
    }

    /** Pay with no amount asks for one (no request); the coupon row lists the server's coupons (poet.CouponDialog), and the usable one is picked. */
    @Test
    public void payWithoutAnAmountAsksForOneAndTheCouponRowPicksAUsableCoupon() throws Exception {
        DepositActivity page = open();
        quickly.DepositFragment form = page.jacket;
        assertTrue(AppStart.texts(page.getWindow().getDecorView()).containsAll(List.of("Card", "Amount (USD)")));
        // The amount field is still empty here, so the deposit button only shows a toast.
        tap(form.depositButton);
        assertEquals("Enter an amount", ShadowToast.getTextOfLatestToast());
        // No submit URL may appear among the requests sent.
        assertTrue(sent.stream().noneMatch(s -> s.contains("deposit/submit")));
        tap(page.findViewById(R.id.cl_deposit_coupon));
        poet.CouponDialog coupons = (poet.CouponDialog) ShadowDialog.getLatestDialog();
        // Coupon 3, with a condition of 0, shows its description; coupon 4 shows its 500 threshold
        // as a number (500.0) in place of its description.
        assertEquals(List.of("Welcome\n10 USD off", "Big\nFor deposits from 500.0"), AppStart.texts(coupons.contentView));
        // The coupon rows sit in the content view's last child, one row per coupon in server
        // order.
        android.view.ViewGroup rows = (android.view.ViewGroup) coupons.contentView.getChildAt(coupons.contentView.getChildCount() - 1);
        // Row 0 is coupon 3; picking it closes the dialog and stores it on the form.
        tap(rows.getChildAt(0));
        assertFalse(coupons.isShowing());
        assertEquals(3, form.selectedCoupon.getCouponId());
    }

    /** For a verified user the upgrade tip opens the account grades (its page stops on start: the grade config's separator is hidden). */
    @Test
    public void verifiedUpgradeTipOpensTheAccountGrades() throws Exception {
        // Shared user flag set for this test only; the finally block restores it so later tests
        // see an unverified user.
        anger.UserPrefs.getInstance().verified = true;
        try {
            DepositActivity page = open();
            // Cleared so that the next started activity can only come from the tip tap.
            shadowOf(app()).clearNextStartedActivities();
            tap(page.findViewById(R.id.tv_update_tip));
            assertEquals(paint.educational.kiss.office.AccountGradeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            anger.UserPrefs.getInstance().verified = false;
        }
    }

    /** Customer service asks for its permission first (no chat yet); refused, pot.PermissionSettingDialog explains and "Settings" opens the app's settings. */
    @Test
    public void customerServiceRefusedItsPermissionExplainsAndOffersTheSettings() throws Exception {
        DepositActivity page = open();
        shadowOf(app()).clearNextStartedActivities();
        tap(page.findViewById(R.id.tv_custom));
        // Before the permission answer, no chat screen is started.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // Simulates the user refusing the request made with code 1.
        page.onRequestPermissionsResult(1, new String[]{""}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof pot.PermissionSettingDialog && tips.isShowing());
        assertEquals(List.of("Tips", "Please allow storage access in the settings", "Not now", "Settings"), AppStart.texts(tips.getWindow().getDecorView()));
        // agreeView is the "Settings" button; it closes the tips and starts the settings screen.
        tap(((pot.PermissionSettingDialog) tips).agreeView);
        assertFalse(tips.isShowing());
        Intent settings = shadowOf(app()).getNextStartedActivity();
        // the settings screen's action and scheme are hidden names: the address names this app
        assertEquals(app().getPackageName(), settings.getData().getSchemeSpecificPart());
    }
}
