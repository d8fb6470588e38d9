/*
 * Robolectric tests for the transfer flow's two dialogs. The first test fills the transfer page
 * with a balance and an amount, opens the confirm dialog and taps confirm, then checks that the
 * dialog returns to its confirm layout ready for another try. The second builds result dialogs
 * directly for different wallets and target types, then checks the arrival text, the tip and the
 * result code that Done leaves on the host.
 */
package transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import pound.must.group.galaxy.TransferActivity;
import start.AppStart;
import wise.TransferFragment;

/** The transfer page's confirm step: an amount within the balance opens the confirm dialog with what is sent and what arrives; a transfer the server can't take puts its button back. */
@RunWith(RobolectricTestRunner.class)
public class TransferConfirmDialogJobTest {

    @Test
    public void anAmountWithinTheBalanceIsConfirmedWithBothSidesAndAFailedSendCanBeTriedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TransferActivity screen = (TransferActivity) AppStart.start(new Intent(app, TransferActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        TransferFragment page = screen.pan;
        // Available balance 100, so the amount of 40 below is within it.
        page.availValue.setText("100");
        // The amount box's pattern is a hidden string, which reads empty here and lets nothing be typed: the test types past it.
        page.amountEdit.setFilters(new android.text.InputFilter[0]);
        page.amountEdit.setText("40");

        sudden.Badge.lastClickTime = 0;
        // The click time is zeroed just before the tap, so this transfer click is not dropped.
        page.rootView.findViewById(R.id.tv_go_transfer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TransferConfirmDialog dialog = page.transferDialog;
        assertTrue(dialog.isShowing());
        // The dialog's sending side shows the typed amount unchanged.
        assertEquals("40", dialog.fromVaule.getText().toString());
        // The title's unit depends on the page's wallet type: the USD string for NORMAL, the UT
        // string otherwise.
        assertEquals(app.getString(R.string.transfer_dialog_from_title, app.getString(page.type == conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL ? R.string.deposit_crypto_usd : R.string.deposit_crypto_ut)), dialog.fromTitle.getText().toString());
        assertEquals(app.getString(R.string.transfer_confirm), dialog.context.getText().toString());

        sudden.Badge.lastClickTime = 0;
        // After the confirm tap the dialog is back on its first layout, showing the confirm text
        // and not loading, so the send can be tapped again.
        dialog.context.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.layout1.getVisibility());
        assertEquals(app.getString(R.string.transfer_confirm), dialog.context.getText().toString());
        assertTrue(!dialog.isLoading);
    }

    /** After a transfer the result shows what arrived in the target wallet's unit; the highlighted tip shows only with the account's value; Done closes the page with 214. */
    @Test
    public void theResultNamesTheTargetUnitAndTipAndDoneClosesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any finishing host activity will do; the result code is read from it at the end.
        deposit.DepositRecommendFragmentTest.Host host = org.robolectric.Robolectric.buildActivity(deposit.DepositRecommendFragmentTest.Host.class).setup().get();
        conference.medication.enterprise.electionclimb.WalletInfo.WalletType toUt = conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL;

        for_.WalletModel wallet = new for_.WalletModel();
        wallet.put("", "10");
        // Arguments after the target type: 40 is sent, 39.5 arrives, and the callback does
        // nothing.
        TransferDialog withValue = new TransferDialog(host, wallet, toUt, "40", "39.5", confirmed -> { });
        withValue.show();
        withValue.showSucceeded();
        // For a NORMAL target, the arrival amount is followed by the UT unit string.
        assertEquals("39.5" + app.getString(R.string.deposit_crypto_ut), withValue.resultTitle2.getText().toString());
        // The wallet has a value, so the tip is formatted with it ("10").
        assertEquals(app.getString(R.string.transfer_result_suc_tips, "10"), withValue.resultTitle3.getText().toString());
        assertEquals(View.VISIBLE, withValue.resultLayout.getVisibility());

        TransferDialog empty = new TransferDialog(host, new for_.WalletModel(), toUt, "40", "39.5", confirmed -> { });
        empty.show();
        empty.showSucceeded();
        // A wallet with no value falls back to the plain second tip.
        assertEquals(app.getString(R.string.transfer_result_suc_tips2), empty.resultTitle3.getText().toString());

        TransferDialog toTrading = new TransferDialog(host, wallet, conference.medication.enterprise.electionclimb.WalletInfo.WalletType.UT, "40", "39.5", confirmed -> { });
        toTrading.show();
        toTrading.showSucceeded();
        // For a UT target the unit is the USD string, and the plain tip shows even though the
        // wallet has a value.
        assertEquals("39.5" + app.getString(R.string.deposit_crypto_usd), toTrading.resultTitle2.getText().toString());
        assertEquals(app.getString(R.string.transfer_result_suc_tips2), toTrading.resultTitle3.getText().toString());

        sudden.Badge.lastClickTime = 0;
        // Done sets result code 214 on the host and finishes it.
        toTrading.context.performClick();
        assertEquals(214, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }
}
