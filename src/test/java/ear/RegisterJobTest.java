/*
 * Takes a guest from the Me tab's notice link to the register page, which the login screen opens
 * on because of INIT_PAGE 1. It then drives the page against an OfficeServer that answers the
 * code, register and login paths. The first test follows a successful sign-up to a finished page
 * and a stored login. The second sends the code with a real touch and has the login refused, so
 * the page stays open. Requests are recorded in order as the path, a space, then the JSON body.
 */
package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.activity.XHSBLoginActivity;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import leaf.OfficeServer;
import northern.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * Sign-up from the Me tab: the notice's register link opens the register page, a code is sent to the phone,
 * a password that is too short is refused, and with the code and consent the server makes the account and
 * signs it in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void aGuestRegistersFromTheMeTab() throws Exception {
        XHSBMainActivity main = Office.open(false);
        Office.tapTab(main, 3);
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        // tapLink finds the clickable span in the notice that starts at the sign-up word and calls
        // its onClick.
        Office.tapLink(main.findViewById(R.id.noticeText), main.getString(R.string.sign_now));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // INIT_PAGE picks the login screen's first page; 1 is expected here, and 0 would be read
        // if the extra were absent.
        assertEquals(1, asked.intent.getIntExtra("INIT_PAGE", 0));
        // The intent is only recorded by Robolectric, so it is started explicitly to get the login
        // screen it names.
        XHSBLoginActivity page = (XHSBLoginActivity) AppStart.start(asked.intent);
        assertTrue(page.getCurrentFragment() instanceof RegisterFragment);

        try (OfficeServer server = new OfficeServer().answer("sms/register", "{\"code\":0}")
                .answer("user/register", "{\"code\":0}").answer("user/login", "{\"code\":0}")) {
            ((TextView) page.findViewById(R.id.phoneInput)).setText("13800138000");
            page.findViewById(R.id.getCodeText).performClick();
            // Sending the code is asynchronous; the wait ends when the expected toast appears,
            // after the sms/register reply.
            Office.settle(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码发送成功！", ShadowToast.getTextOfLatestToast());

            ((TextView) page.findViewById(R.id.passwordInput)).setText("abc1");
            // A four-character password is refused inside the click: the toast is checked with no
            // wait, and no request is made, which is why the register request is at index 1, right
            // after sms/register at 0.
            page.findViewById(R.id.submitButton).performClick();
            assertEquals("密码长度不符", ShadowToast.getTextOfLatestToast());

            ((TextView) page.findViewById(R.id.passwordInput)).setText("abc12345");
            ((TextView) page.findViewById(R.id.codeInput)).setText("2468");
            ((android.widget.CheckBox) page.findViewById(R.id.agreeCheck)).setChecked(true);
            page.findViewById(R.id.submitButton).performClick();
            Office.settle(page::isFinishing);
            // Index 1 is the register call, and its body carries the typed code.
            assertTrue(server.requests.get(1).startsWith("user/register {"));
            assertTrue(server.requests.get(1).contains("\"verificationCode\":\"2468\""));
        }
        assertTrue(page.isFinishing());
        // The page finishes with result code 4 for its caller, and the login answer has stored the
        // signed-in state.
        assertEquals(4, shadowOf(page).getResultCode());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
    }

    /** A finger's tap on the get-code label asks for one code; a login refused with no message leaves the page open. */
    @Test
    public void aTapOnTheCodeLabelSendsOneCodeAndARefusedLoginKeepsThePage() throws Exception {
        XHSBMainActivity main = Office.open(false);
        Office.tapTab(main, 3);
        Office.tapLink(main.findViewById(R.id.noticeText), main.getString(R.string.sign_now));
        XHSBLoginActivity page = (XHSBLoginActivity) AppStart.start(shadowOf(main).getNextStartedActivityForResult().intent);
        try (OfficeServer server = new OfficeServer().answer("sms/register", "{\"code\":0}")
                .answer("user/register", "{\"code\":0}").answer("user/login", "{\"code\":1}")) {
            ((TextView) page.findViewById(R.id.phoneInput)).setText("13800138000");
            // A touch is sent instead of performClick to check that one finger tap, DOWN then UP,
            // sends only one code request.
            TextView label = page.findViewById(R.id.getCodeText);
            // x is the left padding plus the offset of the second character, and y is one pixel
            // above the first line's baseline, so the touch lands on the text itself.
            float x = label.getTotalPaddingLeft() + label.getLayout().getPrimaryHorizontal(1);
            float y = label.getTotalPaddingTop() + label.getLayout().getLineBaseline(0) - 1;
            long now = SystemClock.uptimeMillis();
            label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            label.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            Office.settle(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));

            ((TextView) page.findViewById(R.id.passwordInput)).setText("abc12345");
            ((TextView) page.findViewById(R.id.codeInput)).setText("2468");
            ((android.widget.CheckBox) page.findViewById(R.id.agreeCheck)).setChecked(true);
            page.findViewById(R.id.submitButton).performClick();
            // The page never finishes here, so this wait runs its full 80 rounds of 25 ms, about
            // two seconds, before the checks.
            Office.settle(page::isFinishing);
            // Exactly one sms/register request shows the tap was handled once.
            assertEquals(1, server.requests.stream().filter(r -> r.startsWith("sms/register")).count());
            // The login call was the last request made, so the refused login is what keeps the
            // page open and the user signed out.
            assertTrue(server.requests.get(server.requests.size() - 1).startsWith("user/login"));
        }
        assertFalse(page.isFinishing());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
    }
}
