/*
 * Drives the Me tab (index 3) of the office main screen through three journeys: a signed-in user
 * signing out through the menu's last row and a confirm dialog, a signed-in user signing out
 * through the header button, and a guest tapping favourites and the push switch. Sign-in state
 * lives in AppPreferences and is written before the tab is tapped, so the page reads it when it is
 * built. The sign-out request goes to an OfficeServer that answers by path and records each
 * request body.
 */
package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import leaf.OfficeServer;
import northern.AppPreferences;

import com.mimedor.mktapp.ui.activity.XHSBLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Me tab of a signed-in user: it names the account by its masked phone, and its sign-out item, once
 * confirmed and accepted by the server, signs the user out and leaves the guest's menu; its header button signs
 * out on the phone alone. A guest's favourites ask for the login, and the push-notices row switches the
 * stored setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Test
    public void aSignedInUserSignsOutFromTheMeTab() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // Stored after Office.open has set the login flag but before the tab is built, so the page
        // reads this phone when it first shows.
        AppPreferences.getInstance().saveLogin("13800138000", "abc12345", true, "0");
        Office.tapTab(main, 3);
        View page = main.getCurrentFragment().getView();
        // The notice masks the middle of the phone: 13800138000 keeps its first three and last
        // four digits, giving 138****8000.
        assertEquals(main.getString(R.string.login_notice_format, "138****8000"),
                ((TextView) page.findViewById(R.id.noticeText)).getText().toString());
        RecyclerView menu = page.findViewById(R.id.recycler);
        // A signed-in menu has five rows; a guest's has four, so position 4 is the extra last row
        // that signs out.
        assertEquals(5, menu.getAdapter().getItemCount());

        try (OfficeServer server = new OfficeServer().answer("user/logout", "{\"code\":0}")) {
            Office.tapRow(menu, 4);
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            // Waits, for at most 80 rounds of 25 ms, until the stored flag turns false, which
            // happens only after the server's code 0 reply.
            Office.settle(() -> !AppPreferences.getInstance().isLoggedIn());
            assertTrue(server.requests.get(0).contains("\"phoneNumber\":\"13800138000\""));
        }
        // The settle above stops as soon as the flag flips, so work still queued on the main
        // looper, such as the menu rebuild, runs here before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertEquals(4, menu.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.loginButton).getVisibility());
    }

    @Test
    public void theHeaderButtonSignsOutWithoutTheServer() throws Exception {
        // No server is opened here: the assertions right after the click show that the header
        // button signs out at once, with no reply to wait for.
        XHSBMainActivity main = Office.open(true);
        AppPreferences.getInstance().saveLogin("13800138000", "abc12345", true, "0");
        Office.tapTab(main, 3);
        View page = main.getCurrentFragment().getView();
        page.findViewById(R.id.loginButton).performClick();
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aGuestsFavouritesAskForTheLoginAndThePushRowSwitches() throws Exception {
        XHSBMainActivity main = Office.open(false);
        Office.tapTab(main, 3);
        RecyclerView menu = main.getCurrentFragment().getView().findViewById(R.id.recycler);
        // Row 0 asks a guest to log in; Robolectric only records the started login screen, so the
        // Me page stays current for the push checks below.
        Office.tapRow(menu, 0);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(XHSBLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("MY_PAGE", asked.intent.getStringExtra("FROM_PAGE"));

        // Child 2 exists because tapRow has already laid the menu out at full size.
        View push = menu.getChildAt(2).findViewById(R.id.ivSwitch);
        assertEquals(View.VISIBLE, push.getVisibility());
        // Each click flips the stored push flag, which reads false when absent: false to true,
        // then back to false.
        push.performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("PUSH_MANAGER", false));
        push.performClick();
        assertFalse(AppPreferences.getInstance().getBoolean("PUSH_MANAGER", false));
    }
}
