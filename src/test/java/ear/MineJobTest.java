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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Me tab of a signed-in user: it names the account by its masked phone, and its sign-out item, once
 * confirmed and accepted by the server, signs the user out and leaves the guest's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Test
    public void aSignedInUserSignsOutFromTheMeTab() throws Exception {
        XHSBMainActivity main = Office.open(true);
        AppPreferences.getInstance().saveLogin("13800138000", "abc12345", true, "0");
        Office.tapTab(main, 3);
        View page = main.getCurrentFragment().getView();
        assertEquals(main.getString(R.string.login_notice_format, "138****8000"),
                ((TextView) page.findViewById(R.id.noticeText)).getText().toString());
        RecyclerView menu = page.findViewById(R.id.recycler);
        assertEquals(5, menu.getAdapter().getItemCount());

        try (OfficeServer server = new OfficeServer().answer("user/logout", "{\"code\":0}")) {
            Office.tapRow(menu, 4);
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            Office.settle(() -> !AppPreferences.getInstance().isLoggedIn());
            assertTrue(server.requests.get(0).contains("\"phoneNumber\":\"13800138000\""));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertEquals(4, menu.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.loginButton).getVisibility());
    }
}
