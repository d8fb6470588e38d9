package anyone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import conference.medication.enterprise.electionclimb.Wallet;
import deposit.DepositRecommendFragmentTest;
import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The UT wallet page: the wallet's details show its value and, with a running contract, its interest rate; its button opens the transfer page. */
@RunWith(RobolectricTestRunner.class)
public class TransferFragmentJobTest {

    @Test
    public void theDetailsShowTheValueAndRateAndTheButtonOpensTheTransferPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, MainActivity.class));
        DepositRecommendFragmentTest.Host host = Robolectric.buildActivity(DepositRecommendFragmentTest.Host.class).setup().get();
        TransferFragment page = TransferFragment.newInstance(Wallet.WalletType.UT);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The details as the server answers them; their names are hidden and read "" here, so one value stands for each.
        page.parseResult(new JSONObject("{\"\":{\"\":1}}"));
        assertEquals("1.0", page.tvAssetValue.getText().toString());
        assertEquals(View.VISIBLE, page.interLayout.getVisibility());
        assertEquals(app.getString(R.string.transfer_interest_rate, "1"), page.interestValue3.getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        sudden.Badge.lastClickTime = 0;
        page.tvGoTransfer.performClick();
        assertEquals(helicopter.grand.completely.critic.TransferActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
