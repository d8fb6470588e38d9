/*
 * Takes a guest from home item 1 to the login screen, then to the password reset screen through
 * its forget link. The reset screen runs against an OfficeServer that answers the code and reset
 * paths. The code step moves the screen to its reset page. Two passwords that differ are refused,
 * and only the matching pair reaches the server. Confirming the final notice closes the screen.
 */
package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.activity.XHSBForgetPasswordActivity;
import com.mimedor.mktapp.ui.activity.XHSBLoginActivity;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import leaf.OfficeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * A forgotten password, from the login page's link: a code is asked for the phone, two passwords that
 * differ are refused, and the server changes the password; confirming the notice closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    @Test
    public void aForgottenPasswordIsChanged() throws Exception {
        XHSBMainActivity main = Office.open(false);
        // As a guest, tapping home item 1 asks for the login screen.
        Office.tapRow(main.findViewById(R.id.homeList), 1);
        XHSBLoginActivity login = (XHSBLoginActivity) AppStart.start(shadowOf(main).getNextStartedActivityForResult().intent);
        Office.tapLink(login.findViewById(R.id.tvForgetPassword), login.getString(R.string.forget_password));
        // The forget link uses a plain start rather than one for a result.
        Intent next = shadowOf(login).getNextStartedActivity();
        XHSBForgetPasswordActivity forget = (XHSBForgetPasswordActivity) AppStart.start(next);

        try (OfficeServer server = new OfficeServer().answer("sms/send", "{\"code\":0,\"message\":\"sent\"}")
                .answer("user/password/reset", "{\"code\":0}")) {
            ((TextView) forget.findViewById(R.id.verifyPhoneInput)).setText("13800138000");
            forget.findViewById(R.id.verifyGetCode).performClick();
            // The toast shows the reply's message field, so the wait ends on the text sent back.
            Office.settle(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("sent", ShadowToast.getTextOfLatestToast());
            ((TextView) forget.findViewById(R.id.verifyCodeInput)).setText("1357");
            forget.findViewById(R.id.verifyNext).performClick();
            // The move to the reset page is queued on the main looper, so it is run before the
            // page is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(forget.getCurrentFragment() instanceof ResetPasswordFragment);

            ((TextView) forget.findViewById(R.id.etPassword)).setText("abc12345");
            ((TextView) forget.findViewById(R.id.etConfirmPassword)).setText("abc12346");
            forget.findViewById(R.id.btnSubmit).performClick();
            // The mismatch is refused inside the click with no request, so the reset call is
            // request 1, right after sms/send at 0.
            assertEquals("两个密码不一致", ShadowToast.getTextOfLatestToast());

            ((TextView) forget.findViewById(R.id.etConfirmPassword)).setText("abc12345");
            forget.findViewById(R.id.btnSubmit).performClick();
            // The wait ends once both requests are recorded and the result dialog, which carries a
            // message view, is showing.
            Office.settle(() -> server.requests.size() == 2 && ShadowDialog.getLatestDialog().findViewById(R.id.messageText) != null);
            assertTrue(server.requests.get(1).startsWith("user/password/reset {"));
            assertTrue(server.requests.get(1).contains("\"password\":\"abc12345\""));
        }
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(forget.getString(R.string.byte_reset), ((TextView) done.findViewById(R.id.messageText)).getText().toString());
        // Confirming the notice finishes the reset screen.
        done.findViewById(R.id.positiveButton).performClick();
        assertTrue(forget.isFinishing());
    }
}
