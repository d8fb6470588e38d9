package announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import anger.UserManager;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A locked account: the requests' tip tells it, and its button logs the user out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountBaseTest {

    @Test
    public void confirmingTheLockTipLogsOutAndOpensLogin() {
        UserManager.getInstance().token = "t0k3n";
        UserManager.getInstance().userId = "42";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountBase requests = new AccountBase() { };
        requests.showDialog(host);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests.dialog.isShowing());
        assertEquals(host.getString(R.string.password_lock), ((TextView) requests.dialog.titleView).getText().toString());
        requests.dialog.findViewById(R.id.tv_dialog_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(requests.dialog.isShowing());
        assertEquals("", UserManager.getInstance().token);
        assertEquals("", UserManager.getInstance().userId);
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
