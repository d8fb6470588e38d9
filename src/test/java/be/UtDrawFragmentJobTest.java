/*
 * Attaches the USDT withdraw page to a test host activity and feeds it withdraw details holding
 * 50. It then checks that the amount shows as "50.0" and that the send button and the address
 * field refuse to go on without an account type. It also checks that setting an account type moves
 * the send button on to the address check. The account type field opens a picker dialog that its
 * close icon dismisses. openWithDetails is shared setup: it starts MainActivity first, then the
 * host, then the page, and feeds the details last.
 */
package be;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deposit.DepositRecommendFragmentTest;
import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The USDT withdraw page: the server's withdraw details show the withdrawable amount, and the form is not sent without an account type and an address. */
@RunWith(RobolectricTestRunner.class)
public class UtDrawFragmentJobTest {

    /** The page with the server's withdraw details; their names are hidden and read "" here. */
    static UtDrawFragment openWithDetails(Application app) throws Exception {
        AppStart.start(new Intent(app, MainActivity.class));
        // The host activity is the one DepositRecommendFragmentTest defines for fragments.
        DepositRecommendFragmentTest.Host host = Robolectric.buildActivity(DepositRecommendFragmentTest.Host.class).setup().get();
        UtDrawFragment page = new UtDrawFragment();
        // An empty arguments bundle, so the page gets a non-null bundle that sets no options.
        page.setArguments(new Bundle());
        // commitNow attaches the page at once, so its views exist when the details are fed in.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The value 50 arrives as a number and is shown as "50.0" in the title string.
        page.onInfoLoaded(new JSONObject("{\"\":{\"\":50}}"));
        return page;
    }

    @Test
    public void theDetailsShowTheWithdrawableAmountAndTheFormAsksForTheAccountThenTheAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UtDrawFragment page = openWithDetails(app);
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        assertEquals(app.getString(R.string.depo_ut_draw_title9_1, "50.0"), page.totalMoneyView.getText().toString());

        sudden.Badge.lastClickTime = 0;
        // With no account type, the first check fails and shows tips1.
        page.signInButton.performClick();
        assertEquals(app.getString(R.string.depo_ut_draw_tips1), ShadowToast.getTextOfLatestToast());

        // Once an account type is set, the same tap passes that check and stops at the next one,
        // tips7.
        page.accountTypeView.setText("TRC20");
        sudden.Badge.lastClickTime = 0;
        page.signInButton.performClick();
        assertEquals(app.getString(R.string.depo_ut_draw_tips7), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAccountTypeOpensThePickerAndTheAddressAsksForATypeFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UtDrawFragment page = openWithDetails(app);

        sudden.Badge.lastClickTime = 0;
        // Tapping the address field before a type is chosen gives the same tips1 toast as the send
        // button.
        page.getView().findViewById(R.id.input_address).performClick();
        assertEquals(app.getString(R.string.depo_ut_draw_tips1), ShadowToast.getTextOfLatestToast());

        // the picker of account types (the answer's list shares the details' hidden key, so it lists none here)
        sudden.Badge.lastClickTime = 0;
        page.accountTypeView.performClick();
        ceiling.AccountSelectDialog picker = page.accountSelectDialog;
        // The dialog the page keeps must be the latest one shown, so no other dialog was opened
        // after it.
        assertEquals(picker, ShadowDialog.getLatestDialog());
        assertTrue(picker.isShowing());
        assertEquals(app.getString(R.string.depo_ut_draw_title13), picker.titleView.getText().toString());
        picker.findViewById(R.id.iv_close).performClick();
        assertFalse(picker.isShowing());
    }
}
