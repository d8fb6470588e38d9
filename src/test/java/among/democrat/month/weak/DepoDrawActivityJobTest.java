/*
 * Walks the withdraw flow through real screens. form starts the main activity, opens the Me tab
 * directly, sets the four static check states and the login, installs an HttpClient subclass, taps
 * the withdraw entry and then the first type, and returns the form. The fake client counts
 * requests and answers each postJson at once with the current answer, or fails when answer is
 * null, so a test steers later screens by changing answer before a tap. reset puts the static
 * state and the client back after each test.
 */
package among.democrat.month.weak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/**
 * The withdraw form (Me tab -> Withdraw -> first withdraw type): its bank card choice, its records
 * (title's right button) and the transfer records (the transfer link -> the transfer screen's records).
 */
@RunWith(RobolectricTestRunner.class)
public class DepoDrawActivityJobTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Both static click times are reset so that repeated taps count. The looper is advanced 500 ms
     * rather than only idled, so work that the click posts with a delay of up to half a second
     * also runs.
     */
    public static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        assign.TimeUtil.lastTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * next prefers an intent started by the given activity and falls back to one started by the
     * application. It builds that activity and then lets 500 ms of posted work run.
     */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = AppStart.start(intent != null ? intent : shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return next;
    }

    /** What the server answers each request with; null: the request fails. */
    public String answer = "{\"\":[{\"\":\"6222000011112222\"},{\"\":\"6222000033334444\"}]}";
    /**
     * Counts every postJson call, whether it succeeds or fails. Tests compare the count before and
     * after a tap to tell whether a request was sent.
     */
    public int requests;

    @After
    public void reset() {
        anger.HttpClient.instance = null;
        // The static check states and the flag are set back to 0 and false, so the next test
        // starts without the all-passed account.
        water.JetSelf.stateOne = water.JetSelf.stateTwo = water.JetSelf.stateThree = water.JetSelf.stateFour = 0;
        anger.ChairHand.laparotome().helix = false;
        anger.UserManager.getInstance().userId = "";
        anger.UserManager.getInstance().token = "";
    }

    /** The withdraw form, reached from the app's start (also the way to the withdraw records' other tests). */
    public DepoDrawActivity form() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        // Removing claimFragment and clearing currentFragment lets showCorporationTab show the Me
        // tab as the only fragment.
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showCorporationTab(); // the Me tab (the tabs' hidden keys are all "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the account's checks as the server last gave them: all passed
        water.JetSelf.stateOne = water.JetSelf.stateTwo = water.JetSelf.stateThree = water.JetSelf.stateFour = 2;
        anger.ChairHand.laparotome().helix = true;
        anger.UserManager.getInstance().userId = "5001";
        anger.UserManager.getInstance().token = "t-5001";
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                requests++;
                if (answer == null) {
                    // With a null answer, every request fails with code "1" and message "offline".
                    // The records list shows this as its error view.
                    postFailure("1", "offline", callback);
                } else {
                    postResult((T) answer, callback);
                }
                return null;
            }
        };
        // The Me tab's withdraw entry opens a type chooser, and type_layout1 on that chooser leads
        // to the form.
        tap(main.corporationFragment.getView().findViewById(R.id.tv_me_main_withdraw));
        Activity types = next(main);
        tap(types.findViewById(R.id.type_layout1));
        return (DepoDrawActivity) next(types);
    }

    @Test
    public void bankChoiceListsTheServersCardsAndThePickedOneIsTheFormsCard() throws Exception {
        DepoDrawActivity form = form();
        // The form starts on the card ending 4444, which is the second entry of the default
        // answer.
        String first = form.settleFragment.accountBank.getText().toString();
        assertTrue(first, first.startsWith("6222000033334444"));
        tap(form.settleFragment.accountBank);
        twelve.BankListDialog banks = (twelve.BankListDialog) ShadowDialog.getLatestDialog();
        assertTrue(banks.isShowing());
        assertEquals(2, banks.recyclerView.getAdapter().getItemCount());
        // closing without a choice keeps the card
        tap(banks.closeButton);
        assertEquals(first, form.settleFragment.accountBank.getText().toString());
        tap(form.settleFragment.accountBank);
        // Specs of 0 mean unspecified, and the 1000x1000 layout creates the row views so
        // getChildAt can return them.
        banks.recyclerView.measure(0, 0);
        banks.recyclerView.layout(0, 0, 1000, 1000);
        // Tapping the row at index 1 selects the card ending 2222. After the close, the form shows
        // that card and the dialog is hidden.
        tap(banks.recyclerView.getChildAt(1));
        tap(banks.closeButton);
        assertFalse(banks.isShowing());
        assertTrue(form.settleFragment.accountBank.getText().toString().startsWith("6222000011112222"));
    }

    @Test
    public void recordsShowTheServersRowsAndAFailureOffersTheNetworkTips() throws Exception {
        DepoDrawActivity form = form();
        tap(form.findViewById(R.id.title_right_btn));
        target.reservation.senate.nerve.DepoDrawRecordActivity records = (target.reservation.senate.nerve.DepoDrawRecordActivity) next(form);
        tragedy.DepoRecordFragment list = records.presenter;
        // The default answer holds two entries, so the records list shows two rows and the list
        // view is visible.
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.listView.getVisibility());
        // none
        answer = "{\"\":[]}";
        // onRefresh sends a new request. With an empty-list answer, the empty title layout is
        // shown.
        list.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.emptyTitleLayout.getVisibility());
        // the request fails: the error view, whose tips open the network check
        answer = null;
        list.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.errorLayout.getVisibility());
        tap(list.errorLayout.tipsView);
        target.milk.satisfaction.AppNetworkActivity check = (target.milk.satisfaction.AppNetworkActivity) next(records);
        // its report: refused, it offers to send again, which the server accepts; OK leaves the screen
        tap(check.signInButton);
        // getLatestDialog returns the dialog shown most recently, so each dialog is read right
        // after the tap that shows it.
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(refused.getWindow().getDecorView()).contains(check.getString(R.string.app_network_tips2)));
        answer = "{\"\":\"\"}";
        tap(refused.findViewById(R.id.action_btn_pos));
        android.app.Dialog accepted = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(accepted.getWindow().getDecorView()).contains(check.getString(R.string.app_network_tips1)));
        tap(accepted.findViewById(R.id.action_btn_pos));
        assertTrue(check.isFinishing());
    }

    @Test
    public void transferRecordsListTheServersRowsAndTheFilterAsksAgain() throws Exception {
        DepoDrawActivity form = form();
        answer = "{\"\":{\"\":\"100\"}}"; // the transfer screen's balances
        tap(form.findViewById(R.id.total_transfer));
        Activity transfer = next(form);
        answer = "[{\"\":\"6222000011112222\"},{\"\":\"6222000033334444\"}]"; // the records, as their reader takes them
        tap(transfer.findViewById(R.id.title_right_btn));
        // The transfer screen's title button opens the history activity, whose transferFragment
        // holds the records list.
        accuse.actual.entry.deny.AttractiveMechanismActivity history = (accuse.actual.entry.deny.AttractiveMechanismActivity) next(transfer);
        symbol.HistoryRecordFragment list = history.transferFragment;
        // After the tvhistoryTowenday tap, the list holds the two records of the answer set just
        // before it.
        tap(history.findViewById(R.id.tvhistoryTowenday));
        assertEquals(2, list.adapter.getItemCount());
        tap(history.findViewById(R.id.ivHostoryFilter));
        strongly.FundingDetailsPicker picker = list.dialog;
        assertTrue(picker.isShowing());
        RecyclerView types = picker.findViewById(R.id.rcv_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        // The filter picker offers seven types. Tapping the radio button in row 2 sets
        // selectedPosition to 2.
        assertEquals(7, types.getAdapter().getItemCount());
        tap(types.getChildAt(2).findViewById(R.id.rb_country));
        assertEquals(2, picker.selectedPosition);
        int before = requests;
        // offline, the picker says so and stays
        android.net.ConnectivityManager net = app().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network info, confirm is refused before any request is sent: requests
        // stays the same and the picker stays open. The saved info is put back afterwards so the
        // next confirm is online.
        shadowOf(net).setActiveNetworkInfo(null);
        tap(picker.findViewById(R.id.tv_confirm));
        assertTrue(picker.isShowing());
        assertEquals(before, requests);
        shadowOf(net).setActiveNetworkInfo(online);
        // With an empty-array answer, confirm sends a request, closes the picker, and shows the
        // list's empty view.
        answer = "[]";
        tap(picker.findViewById(R.id.tv_confirm));
        assertFalse(picker.isShowing());
        assertNotEquals(before, requests);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void nextWithoutAnAmountSendsNothingAndTheTransferLinkOpensTheTransferScreen() throws Exception {
        DepoDrawActivity form = form();
        say.DepoDrawFragment page = form.settleFragment;
        assertTrue(AppStart.texts(form.getWindow().getDecorView()).containsAll(java.util.List.of("Bank card", "Holder", "Next")));
        int before = requests;
        // The clear makes the later null check mean that the Next tap started nothing.
        shadowOf(form).clearNextStartedActivities();
        // With no amount entered, Next sends no request and starts no activity.
        tap(page.signInButton);
        assertEquals(before, requests);
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        // The total transfer link starts the transfer activity, which is checked by its class
        // name.
        tap(page.totalTransfer);
        assertEquals("helicopter.grand.completely.critic.TransferActivity", shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
