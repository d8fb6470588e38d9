/*
 * Shows the account switch dialog in three states. With stored accounts, the list appears and a
 * tap on a row passes that position to the callback and closes the dialog. With none stored, only
 * the login button shows, and it closes the dialog and starts the login screen. The third test
 * starts a switch while the host already shows a loading dialog, and the switch's loading must
 * close once both the host's and the helper's hide calls run. Accounts are stored in the shared
 * login settings singleton.
 */
package fiber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anger.LoginSettings;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The account switch dialog: the kept accounts, less the system's real and demo ones; a tap hands one on; none: log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeDialogJobTest {

    @Test
    public void keptAccountsAreListedAndATapHandsTheAccountOn() {
        // Three accounts are stored, the second with the demo prefix, and the last is made
        // current. The dialog is expected to list two of them.
        LoginSettings.getInstance().setAccount("13800000001");
        LoginSettings.getInstance().setAccount(anger.AccountConstants.demoPrefix + "77");
        LoginSettings.getInstance().setAccount("13800000002");
        LoginSettings.getInstance().currentAccount = "13800000002";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> chosen = new ArrayList<>();
        AccountChangeDialog dialog = new AccountChangeDialog(host, (position, item) -> chosen.add(position));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.pop_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.login_btn).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The shared double-tap guard is reset, so this click is not dropped as too soon after a
        // click in an earlier test.
        sudden.Badge.lastClickTime = 0;
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        assertEquals(1, chosen.size());
        // The callback gets the tapped row's position, 0 for the first row.
        assertEquals(0, (int) chosen.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoKeptAccountTheLoginButtonOpensTheLoginScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountChangeDialog dialog = new AccountChangeDialog(host, (position, item) -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The list hides when no account is stored, leaving the login button to use.
        assertEquals(View.GONE, dialog.findViewById(R.id.pop_list).getVisibility());
        dialog.findViewById(R.id.login_btn).performClick();
        assertFalse(dialog.isShowing());
        // The login screen's start is checked by the end of its class name.
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void theSwitchsLoadingClosesWhenAnOlderLoadingClosedFirst() throws Exception {
        LoginSettings.getInstance().setAccount("13800000001");
        // One stored account that is not the current one gives a row to tap that starts a switch.
        LoginSettings.getInstance().currentAccount = "13800000002";
        conflict.BaseActivity host = (conflict.BaseActivity) AppStart.start(
                new Intent(RuntimeEnvironment.getApplication(), paint.educational.original.sake.MainActivity.class));
        // An older loading dialog is showing on the host before the switch begins.
        host.showLoading();
        AccountChangeDialog dialog = new AccountChangeDialog(host, (position, item) -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.pop_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        sudden.Badge.lastClickTime = 0;
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // The tap opens the switch's own loading dialog, read back as the current one.
        activity.LoadingDialog switching = activity.LoadingDialog.getCurrent();
        assertTrue(switching.isShowing());

        // The host's hide closes the older loading, then the helper's hide must also close the
        // switch's loading.
        host.hideLoading();
        addition.LoadingHelper.hide(host);
        assertFalse(switching.isShowing());
    }
}
