/*
 * Robolectric tests for leaving the crypto deposit screen. A helper opens it through the account
 * head's deposit page and its pay button. It then swaps in a fake HTTP client that either accepts
 * the feedback or fails with a given message, presses back and picks "Leave" to reach the feedback
 * dialog. The tests submit a reason and check what was sent, the toast, and whether the dialog and
 * screen stay open.
 */
package target.milk.bill.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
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

/** Leaving the crypto deposit: "Leave" asks why (increased.FeedbackDialog); the reason goes to the server, whose answer closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class EliminateSpendActivityJobTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Taps with the last click time zeroed, runs the looper 0.5 s ahead and returns whatever
     * dialog is newest, so a dialog the tap opens comes back to the caller.
     */
    static Dialog tap(View view) {
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void resetServer() {
        anger.HttpClient.instance = null;
    }

    /** The deposit screen, as the deposit page's pay button opens it, left by the back key and "Leave". */
    increased.FeedbackDialog leave(String... refusal) throws Exception {
        // With no refusal the fake server accepts; with one, it fails with code "1" and refusal[0]
        // as its message.
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) AppStart.start(
                new Intent(app(), paint.educational.original.sake.MainActivity.class));
        // the account head's deposit for a wallet (the Trade tab's Deposit button passes its extras under one hidden key and stops)
        shadowOf(app()).clearNextStartedActivities();
        anger.JetSelf.openExistingStand(main, conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL);
        android.app.Activity page = AppStart.start(shadowOf(main).getNextStartedActivity());
        // The deposit page's pay button starts the crypto deposit screen.
        tap(page.findViewById(R.id.tv_topay));
        deposit = (EliminateSpendActivity) AppStart.start(shadowOf(page).getNextStartedActivity());
        // Installed only after the deposit screen is open, so sent collects only the requests made
        // from here on, in these tests the feedback.
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                // Only the content parameter (the reason text) is recorded.
                sent.add(params.get("content"));
                if (refusal.length == 0) {
                    postResult((T) "{\"code\":\"0\"}", callback);
                } else {
                    postFailure("1", refusal[0], callback);
                }
                return null;
            }
        };
        // Back is delivered as a key-down event straight to the activity, which asks before
        // leaving.
        deposit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Leave the deposit?", "Leave", "Stay"), AppStart.texts(ask.getWindow().getDecorView()));
        // The negative button, "Leave", opens the feedback dialog in place of closing.
        return (increased.FeedbackDialog) tap(ask.findViewById(R.id.action_btn_neg));
    }

    final List<String> sent = new java.util.ArrayList<>();
    EliminateSpendActivity deposit;

    @Test
    public void theChosenReasonIsSentAndTheAnswerClosesTheScreen() throws Exception {
        increased.FeedbackDialog feedback = leave();
        assertTrue(feedback.isShowing());
        tap(feedback.submitButton);
        // With no reason tapped, the first radio's string is what gets sent.
        assertEquals(List.of(app().getString(R.string.deposit_feedback_radio_1)), sent);
        assertFalse(feedback.isShowing());
        assertTrue(deposit.isFinishing());
    }

    @Test
    public void aRefusedReasonSaysSoAndTheQuestionStays() throws Exception {
        increased.FeedbackDialog feedback = leave("busy");
        // Picks the second reason and types extra text before submitting.
        tap(feedback.radio2Layout);
        feedback.inputEdit.setText("Card declined");
        tap(feedback.submitButton);
        // The toast joins the local failure text with the server's message ("busy").
        assertEquals(app().getString(R.string.deposit_feedback_failed) + "busy", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
    }
}
