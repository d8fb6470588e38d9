/*
 * Tests the login flow, entered from the Quotes tab, where a guest's tap on the edit button opens
 * the login screen. A stub replaces anger.HttpClient.instance to answer the sign-in request. The
 * stub is set only inside a try block and put back to null in finally, so no other test sees it.
 * After a successful answer, all nine login-state readers must say signed in, and after the app's
 * logout all must say signed out. Other cases cover an answer that arrives after the user left the
 * page, a refused non-phone account where the third failed password offers a reset, and the
 * sign-up screen.
 */
package effective.democrat.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The login: what the server answers is the signed-in state every screen reads, until the logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Taps a view and returns the activity start the tap caused, or null if there was none. Both
     * click timestamps are zeroed first, so each tap in a test starts from the same click-timing
     * state. Starts recorded earlier are cleared, so only this tap's start is returned. The half
     * second of looper time lets the click's handlers run before the start is read.
     */
    static Intent tap(View view) {
        sudden.Badge.lastClickTime = 0;
        assign.TimeUtil.lastTime = 0;
        shadowOf(app()).clearNextStartedActivities();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Every place the app keeps the signed-in state, in a fixed order. Comparing the whole list
     * shows by position which reader disagrees. AppState counts as signed in for any nonzero login
     * state.
     */
    static List<Boolean> readers() {
        return List.of(assign.LoginState.isLoggedIn(), assign.UserState.isLoggedIn(), anger.UserSession.getInstance().isLoggedIn(),
                anger.AccountManager.getInstance().isLoggedIn(), anger.UserSettings.getInstance().loggedIn, glance.Session.get().isLogin(),
                whether.Session.isValid(), anger.AppState.getInstance().getLoginState() != 0, assign.TimeUtil.isLoggedIn());
    }

    @Test
    public void loginAnswerSignsInEveryScreenAndLogoutSignsOut() throws Exception {
        // Starts the main screen and gives it half a second to build its tabs before the Quotes
        // tab's views are read.
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the Quotes tab's edit button asks a guest to log in first
        View edit = main.claimFragment.getView().findViewById(R.id.title_left_secondary_icon);
        Intent next = tap(edit);
        // A guest's tap must start the login activity, which is then started by hand from the same
        // Intent.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) AppStart.start(next);
        // the login request gets the server's answer
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                postResult((T) "{\"code\":\"0\",\"data\":{\"account\":\"5001\",\"token\":\"t-5001\"}}", callback);
                return null;
            }
        };
        try {
            login.usernameEdit.setText("13800000000");
            login.passwordEdit.setText("abc12345");
            tap(login.signInButton);
        } finally {
            anger.HttpClient.instance = null;
        }
        // A successful answer closes the login page.
        assertTrue(login.isFinishing());
        assertEquals(List.of(true, true, true, true, true, true, true, true, true), readers());
        next = tap(edit);
        // Once signed in, the edit button no longer leads to the login screen; it may start some
        // other screen or none.
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        // the app's logout
        announce.AccountBase.exit(main, true);
        // After the logout every reader is back to false, and the next tap on the edit button
        // leads to the login screen again.
        assertEquals(List.of(false, false, false, false, false, false, false, false, false), readers());
        assertEquals(LoginActivity.class.getName(), tap(edit).getComponent().getClassName());
    }

    @Test
    public void aLoginAnsweredAfterTheUserLeftThePageSignsNoOneIn() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LoginActivity login = (LoginActivity) AppStart.start(tap(main.claimFragment.getView().findViewById(R.id.title_left_secondary_icon)));
        // A one-slot array lets the stub keep the answer for later, since the anonymous class and
        // the lambda may only capture effectively final locals.
        Runnable[] answer = {null};
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                answer[0] = () -> postResult((T) "{\"code\":\"0\",\"data\":{\"account\":\"5001\",\"token\":\"t-5001\"}}", callback);
                return null;
            }
        };
        try {
            login.usernameEdit.setText("13800000000");
            login.passwordEdit.setText("abc12345");
            tap(login.signInButton);
        } finally {
            anger.HttpClient.instance = null;
        }
        // the user leaves with the title bar's back button before the server answers
        tap(login.titleBar.findViewById(R.id.title_left_btn));
        assertTrue(login.isFinishing());
        // The held answer is delivered only once the login page is finishing; after the looper
        // drains, every reader must still say signed out.
        answer[0].run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, false, false, false, false, false, false, false, false), readers());
    }

    @Test
    public void aNonPhoneAccountIsRefusedAndAThirdWrongPasswordOffersTheReset() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LoginActivity login = (LoginActivity) AppStart.start(tap(main.claimFragment.getView().findViewById(R.id.title_left_secondary_icon)));
        login.usernameEdit.setText("12345");
        login.passwordEdit.setText("abc12345");
        tap(login.signInButton);
        // "12345" is refused with a toast before any stub is set, because the login asks for a
        // phone number.
        assertEquals(login.getString(R.string.please_phone_login), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the server refuses each request (HTTP 401)
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                postFailure("401", "", callback);
                return null;
            }
        };
        try {
            // Only the username changes to a phone number; the password is still the one typed
            // above, and the stub refuses every attempt.
            login.usernameEdit.setText("13800000000");
            tap(login.signInButton);
            tap(login.signInButton);
            // After two refusals no dialog has been made yet, so the third attempt is the one that
            // creates and shows it.
            assertEquals(null, login.loginDialog);
            tap(login.signInButton);
        } finally {
            anger.HttpClient.instance = null;
        }
        // A refused login keeps the page open.
        assertFalse(login.isFinishing());
        assertTrue(login.loginDialog.isShowing());
        assertTrue(AppStart.texts(login.loginDialog.getWindow().getDecorView()).contains(login.getString(R.string.login_error_contact_1)));
        // The dialog's positive button starts the reset screen, checked by its class name string.
        Intent next = tap(login.loginDialog.findViewById(R.id.action_btn_pos));
        assertEquals("pound.preparation.tax.reservation.ElementShareActivity", next.getComponent().getClassName());
    }

    /** The login's add-account button opens the sign-up screen; its "Log in" button, with no place to go on to, closes it again. */
    @Test
    public void addAccountOpensTheSignUpScreenAndItsLoginButtonClosesIt() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LoginActivity login = (LoginActivity) AppStart.start(tap(main.claimFragment.getView().findViewById(R.id.title_left_secondary_icon)));
        // The login title bar's right button starts the sign-up screen.
        android.app.Activity signUp = AppStart.start(tap(login.titleBar.findViewById(R.id.title_right_btn)));
        assertEquals(target.milk.habit.PsychologyPantActivity.class, signUp.getClass());
        assertTrue(AppStart.texts(signUp.getWindow().getDecorView()).containsAll(List.of(login.getString(R.string.btn_login), login.getString(R.string.login_title_register_btn2))));
        tap(signUp.findViewById(R.id.title_right_btn));
        assertTrue(signUp.isFinishing());
    }
}
