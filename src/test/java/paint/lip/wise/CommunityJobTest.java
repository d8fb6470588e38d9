/*
 * Drives the app's community-area screens under Robolectric, each reached the way a user would
 * reach it. The shared open helper starts the home screen, runs the main looper, forgets earlier
 * activity starts, lets an Opener start the target screen, and then starts that recorded intent.
 * It returns the screen with its queued work run. Some tests feed server answers straight into the
 * screen. Others replace the HttpClient singleton with a fake and put it back in a finally block,
 * so later tests use no fake.
 */
package paint.lip.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The community area's screens, each opened from the home screen through the app's own opener. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    /**
     * Starts one screen from the home screen, the way the app's own code does it; open then picks
     * up whatever activity this call records.
     */
    interface Opener {
        void open(MainActivity main) throws Exception;
    }

    /**
     * Holds the last home screen started; it is shared by all tests because open and the grocery
     * test overwrite it each time.
     */
    static MainActivity main;

    static Activity open(Opener opener) throws Exception {
        main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle();
        // Without this clear, an activity started with the home screen would be taken as the
        // opened screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        opener.open(main);
        // Robolectric only records the started intent, so the screen is built from that intent
        // here.
        Activity screen = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle();
        return screen;
    }

    /**
     * Runs everything posted to the main looper, so tasks posted by views and callbacks are done
     * before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the app's fast-click interval (kept in real time) has passed. */
    static void tap(View view) throws InterruptedException {
        // The sleep is real time because the app's fast-click guard reads the wall clock, and a
        // tap inside the interval would be dropped.
        Thread.sleep(sudden.Badge.intervalMs);
        view.performClick();
    }

    @Test
    public void questionCountsWhatIsTypedAndSubmitFailsBackWithoutServer() throws Exception {
        CommunityQuestionActivity screen = (CommunityQuestionActivity) open(m -> anger.JetSelf.openRaceFormer(m, 3, "Gold"));
        // With no text typed, submit is off.
        assertFalse(screen.commitButton.isClickable());
        screen.inputText.setText("Why gold?");
        idle();
        // The counter shows the typed length: "Why gold?" is 9 characters, so "9".
        assertEquals("9", screen.numText.getText().toString());
        assertTrue(screen.commitButton.isClickable());
        tap(screen.commitButton);
        idle();
        // With no server the submit fails, and the screen stays open with its progress hidden and
        // the button label restored.
        assertFalse(screen.isFinishing());
        assertEquals(View.INVISIBLE, screen.commitProgress.getVisibility());
        assertEquals(screen.getString(R.string.btn_submit), screen.commitButton.getText().toString());
    }
    @Test
    public void contractDetailsListItsTermsAndSwitchOpensTheProductPicker() throws Exception {
        paint.darkness.basic.greate.CircleMealActivity screen = (paint.darkness.basic.greate.CircleMealActivity)
                open(m -> anger.JetSelf.openCircleMeal(m, 1, 2, "Gold", "5"));
        // A count above zero shows the terms were bound; a child count above zero shows rows were
        // also laid out.
        assertTrue(screen.recyclerView.getAdapter().getItemCount() > 0);
        assertTrue(screen.recyclerView.getChildCount() > 0);
        tap(screen.findViewById(R.id.title_right_btn));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("accuse.production.size.bone.AllProductActivity", next.getComponent().getClassName());
    }

    @Test
    public void withdrawalAddressesShowTheNetworkErrorAndAddOpensTheAddressForm() throws Exception {
        Activity screen = open(m -> anger.JetSelf.openExistingAttention(m, "7", "1"));
        // No server answers in tests, so the list screen shows its network error layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.net_error_layout).getVisibility());
        tap(screen.findViewById(R.id.title_right_btn));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("AddressAddActivity"));
    }

    @Test
    public void withdrawalAddressPickedGoesBackWithItOnlyWhenItCanBeUsed() throws Exception {
        paint.darkness.communicate.regularly.ExistingAttentionActivity screen = (paint.darkness.communicate.regularly.ExistingAttentionActivity)
                open(m -> anger.JetSelf.openExistingAttention(m, "7", "1"));
        // The page is built by hand and applied as if the server had answered it, so there is no
        // network round trip.
        position.JetSelf answer = new position.JetSelf();
        recording.JsonHelper.fillList(answer, new org.json.JSONArray("[{\"\":\"false\"}]"));
        screen.applyPage(answer);
        idle();
        // Waits out the click throttle so the row tap is not swallowed.
        Thread.sleep(assign.TimeUtil.minInterval);
        screen.listView.findViewById(R.id.rl_content).performClick();
        assertFalse(screen.isFinishing());
        // The row from this answer is one the screen refuses: it stays open and shows the tips8
        // toast.
        assertEquals(screen.getString(R.string.depo_ut_draw_tips8), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        answer = new position.JetSelf();
        recording.JsonHelper.fillList(answer, new org.json.JSONArray("[{\"\":\"true\"}]"));
        screen.applyPage(answer);
        idle();
        // A successful page hides the network error layout that showed at start.
        assertEquals(View.GONE, screen.findViewById(R.id.net_error_layout).getVisibility());
        Thread.sleep(assign.TimeUtil.minInterval);
        screen.listView.findViewById(R.id.rl_content).performClick();
        assertTrue(screen.isFinishing());
        // A usable address closes the screen with result code 213.
        assertEquals(213, shadowOf(screen).getResultCode());
    }

    @Test
    public void aDeletedWithdrawalAddressLeavesTheNextOneShownAndTappedAsItself() throws Exception {
        paint.darkness.communicate.regularly.ExistingAttentionActivity screen = (paint.darkness.communicate.regularly.ExistingAttentionActivity)
                open(m -> anger.JetSelf.openExistingAttention(m, "7", "1"));
        position.JetSelf answer = new position.JetSelf();
        recording.JsonHelper.fillList(answer, new org.json.JSONArray("[{\"\":\"true\"},{\"\":\"false\"}]"));
        screen.applyPage(answer);
        idle();
        // The fake answers every postJson at once with an empty JSON object as success, so the
        // delete goes through without a network call.
        anger.HttpClient.instance = new anger.HttpClient(RuntimeEnvironment.getApplication()) {
            @Override
            public <T> okhttp3.Call postJson(String url, java.util.HashMap<String, String> params, anger.ClientCallback<T> callback) {
                postResult((T) "{}", callback); // the server deletes it
                return null;
            }
        };
        try {
            Thread.sleep(assign.TimeUtil.minInterval);
            // Opens the first row's menu, which belongs to the usable address.
            screen.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemMore).performClick();
            screen.adapter.actionMenu.contentView.getChildAt(1).performClick(); // Delete
            // The second of idle time lets delayed list updates after the delete finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        } finally {
            // The singleton is reset even when a step fails, so other tests get no fake.
            anger.HttpClient.instance = null;
        }
        // the address left is the one that can't be used: its row shows it so and a tap on it says so
        View row = screen.listView.findViewHolderForAdapterPosition(0).itemView;
        // The unusable address left in row 0 shows no menu button, which shows the row was rebound
        // to the second address.
        assertEquals(View.GONE, row.findViewById(R.id.tvItemMore).getVisibility());
        Thread.sleep(assign.TimeUtil.minInterval);
        row.findViewById(R.id.rl_content).performClick();
        assertEquals(screen.getString(R.string.depo_ut_draw_tips8), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingDetailsShowTheSideAndTheNetworkError() throws Exception {
        Activity screen = open(m -> anger.JetSelf.openIrishGreatest(m, "Gold", "u", "1", "0"));
        // With these arguments the side label reads the sell title.
        assertEquals(screen.getString(R.string.quote_title_sell_new), ((TextView) screen.findViewById(R.id.tvItemDirection)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.net_error_layout).getVisibility());
    }

    @Test
    public void closingDetailsListEachChangeWithAPlaceholderForAPriceNotSet() throws Exception {
        paint.darkness.basic.terrible.IrishGreatestActivity screen = (paint.darkness.basic.terrible.IrishGreatestActivity)
                open(m -> anger.JetSelf.openIrishGreatest(m, "Gold", "u", "1", "0"));
        // The parsed bean goes in as if the server had sent it: one change with a loss price and
        // an unset win price.
        screen.applyResult(new com.google.gson.Gson().fromJson(
                "{\"data\":{\"data\":[{\"lossPrice1\":\"1890.5\",\"winPrice1\":\"\",\"time\":1765872000000}]}}",
                criteria.paint.advice.reservation.HistoryLossBean.class));
        idle();
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        // The loss price is shown as sent.
        assertEquals("1890.5", ((TextView) screen.listView.findViewById(R.id.loss_price1)).getText().toString());
        // The unset win price shows the empty-order placeholder.
        assertEquals(screen.getString(R.string.order_title_empty), ((TextView) screen.listView.findViewById(R.id.win_price1)).getText().toString());
    }

    @Test
    public void modifyResultWarnsWhenNothingIsSetAndPositionsGoesBack() throws Exception {
        // This screen is started straight from the home screen and not through JetSelf.
        Activity screen = open(m -> m.startActivity(new Intent(m, criteria.immediately.pollution.devote.SeriouslyResponseActivity.class)));
        screen.findViewById(R.id.go_set_btn).performClick();
        idle();
        // Going to set with nothing set shows a warning dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.go_position_btn).performClick();
        assertTrue(screen.isFinishing());
        // The positions button closes the screen with result code 120.
        assertEquals(120, shadowOf(screen).getResultCode());
    }

    @Test
    public void groceryOpensNoScreenForAProductTheAppDoesNotHold() throws Exception {
        // Repeats open's first steps by hand, because here the point is that no screen is started.
        main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        anger.JetSelf.openGroceryDiscover(main, new for_.JetSelf());
        idle();
        // A fresh product the app does not hold starts no activity and shows a dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
