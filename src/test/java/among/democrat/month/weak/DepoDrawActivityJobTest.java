package among.democrat.month.weak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The withdraw form (say.DepoDrawFragment), reached from the Me tab's Withdraw and its first withdraw type (WithdrawIndexActivity). */
@RunWith(RobolectricTestRunner.class)
public class DepoDrawActivityJobTest {

    final List<String> sent = new ArrayList<>();

    @After
    public void reset() {
        anger.ProcessWise.instance = null;
        water.JetSelf.stateOne = water.JetSelf.stateTwo = water.JetSelf.stateThree = water.JetSelf.stateFour = 0;
        anger.ChairHand.laparotome().helix = false;
    }

    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        assign.TimeUtil.lastTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theFormShowsTheServersBankNextWithoutAnAmountSendsNothingAndTheLinksOpenTheirPages() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showCorporationTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        water.JetSelf.stateOne = water.JetSelf.stateTwo = water.JetSelf.stateThree = water.JetSelf.stateFour = 2;
        anger.ChairHand.laparotome().helix = true;
        anger.ProcessWise.instance = new anger.ProcessWise(RuntimeEnvironment.getApplication()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ByMexican<T> callback) {
                sent.add(url + params);
                postResult((T) "{\"\":[{\"\":\"1\"}]}", callback);
                return null;
            }
        };
        tap(main.corporationFragment.getView().findViewById(R.id.tv_me_main_withdraw));
        Activity types = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(types.findViewById(R.id.type_layout1));
        DepoDrawActivity form = (DepoDrawActivity) AppStart.start(shadowOf(types).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        say.DepoDrawFragment page = form.settleFragment;
        // the server's one bank channel: bank "1", number "1", holder "1"
        assertTrue(AppStart.texts(form.getWindow().getDecorView()).containsAll(List.of("Bank card", "11", "Holder", "1", "Next")));
        int before = sent.size();
        shadowOf(form).clearNextStartedActivities();
        tap(page.signInButton);
        assertEquals(before, sent.size());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        tap(page.accountBank);
        Dialog banks = ShadowDialog.getLatestDialog();
        assertTrue(banks instanceof twelve.BankListDialog && banks.isShowing());
        assertTrue(AppStart.texts(banks.getWindow().getDecorView()).contains("1 1"));
        tap(page.totalTransfer);
        assertEquals("helicopter.grand.completely.critic.TransferActivity", shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
