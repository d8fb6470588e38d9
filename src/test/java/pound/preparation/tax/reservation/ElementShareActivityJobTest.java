/*
 * Goes through the forgotten-password flow from the home screen: a tap on the home fragment's icon
 * opens login, and the forgot link opens this screen. open then swaps the HttpClient singleton for
 * a fake that counts requests and takes the refusals list in order. The test checks that local
 * checks send nothing, a refusal keeps the code step, and a success moves to the password step. A
 * matching password sends the last request and closes the screen. resetServer clears the fake
 * after each test.
 */
package pound.preparation.tax.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.shadows.ShadowToast;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The login screen's forgotten-password link: the phone and SMS code are checked (ForgetPasswordFragment), then the new password is set (ProposedPet). */
@RunWith(RobolectricTestRunner.class)
public class ElementShareActivityJobTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clears the click guard before each tap, so quick taps are not taken as double taps, then
     * runs 500 ms of looper time so posted work is done.
     */
    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The server's answers, in turn: null answers, else a refusal with that message. */
    final List<String> refusals = new ArrayList<>();
    /**
     * Counts postJson calls made since the fake was installed.
     */
    int requests;

    @After
    public void resetServer() {
        anger.HttpClient.instance = null;
    }

    ElementShareActivity open() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(app()).clearNextStartedActivities();
        tap(main.claimFragment.getView().findViewById(R.id.title_left_secondary_icon));
        effective.democrat.talent.LoginActivity login = (effective.democrat.talent.LoginActivity) AppStart.start(shadowOf(app()).getNextStartedActivity());
        tap(login.findViewById(R.id.login_forgot_password));
        ElementShareActivity screen = (ElementShareActivity) AppStart.start(shadowOf(login).getNextStartedActivity());
        // The fake is installed after the screens open, so requests made while opening are not
        // counted.
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                requests++;
                // Takes the first queued refusal, or null when the list is empty; null answers
                // with code "0", which the flow takes as success.
                String refusal = refusals.isEmpty() ? null : refusals.remove(0);
                if (refusal == null) {
                    postResult((T) "{\"code\":\"0\"}", callback);
                } else {
                    postFailure("1", refusal, callback);
                }
                return null;
            }
        };
        return screen;
    }

    @Test
    public void aCheckedCodeLeadsToTheNewPasswordWhichClosesTheScreen() throws Exception {
        ElementShareActivity screen = open();
        assertTrue(screen.fragment.isVisible());
        assertFalse(screen.profile.isVisible());
        // a phone number one digit short is refused before any request
        screen.fragment.phoneInput.setText("1380000000");
        screen.fragment.codeInput.setText("123456");
        tap(screen.fragment.signInButton);
        assertEquals(app().getString(R.string.login_title_forget_error_phone), ShadowToast.getTextOfLatestToast());
        // The check is local: a 10-digit phone sends nothing, so the count stays at 0.
        assertEquals(0, requests);
        // a wrong code: the server's refusal is shown and the first step stays
        screen.fragment.phoneInput.setText("13800000000");
        refusals.add("Wrong code");
        tap(screen.fragment.signInButton);
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.fragment.isVisible());
        // the checked code: the new password's step shows
        tap(screen.fragment.signInButton);
        assertFalse(screen.fragment.isVisible());
        assertTrue(screen.profile.isVisible());
        screen.profile.passwordInput.setText("abc12345");
        screen.profile.confirmInput.setText("abc12346");
        tap(screen.profile.getView().findViewById(R.id.reset_submit));
        assertEquals(app().getString(R.string.login_prompt_password_differ), ShadowToast.getTextOfLatestToast());
        // The count is 2: the refused code, then the checked code. The password mismatch is caught
        // locally and sends nothing.
        assertEquals(2, requests);
        screen.profile.confirmInput.setText("abc12345");
        tap(screen.profile.getView().findViewById(R.id.reset_submit));
        // The matching password sends the third request, and its success closes the screen.
        assertEquals(3, requests);
        assertTrue(screen.isFinishing());
    }
}
