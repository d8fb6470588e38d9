/*
 * Reaches the adviser page by starting the main activity, removing its claimFragment, clearing
 * currentFragment, and calling showAdviserTab directly. The first test taps the page's right
 * button twice. With the default user type, the tap starts WarningListActivity. With userType 2,
 * it starts nothing and shows a dialog that contains the upgrade_verify_title text, and the type
 * is reset in finally.
 */
package adviser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The home screen's adviser page (its own call showAdviserTab: the tabs' hidden tags match no tap): its message button. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentJobTest {

    static IndexFragment open(Application app) throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // commitNow removes the current fragment at once, and currentFragment is set to null.
        // showAdviserTab then adds the adviser fragment as if no tab were open.
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showAdviserTab("", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Clears intents queued while the app started, so the next getNextStartedActivity returns
        // the one the button fires.
        shadowOf(app).clearNextStartedActivities();
        return (IndexFragment) main.adviserFragment;
    }

    static void tap(android.view.View view) {
        // TimeUtil.lastTime is set to 0 before every click, so the second tap on rightBtn is
        // handled like the first.
        assign.TimeUtil.lastTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMessageButtonOpensTheMessagesAndAsksAnUnverifiedUserToUpgradeFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IndexFragment page = open(app);
        assertTrue(page.isVisible());
        tap(page.rightBtn);
        assertEquals(effective.painting.film.patch.WarningListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        anger.UserSession.getInstance().userType = 2;
        try {
            tap(page.rightBtn);
            assertNull(shadowOf(app).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.upgrade_verify_title)));
        } finally {
            anger.UserSession.getInstance().userType = 0;
        }
    }

    /** The home tab's web page reads the record of its settings that the tab gives it, up to the page's view, at Color.parseColor(""). */
    @Test
    public void theHomeTabsWebPageReadsTheSettingsTheTabGivesIt() throws Exception {
        IndexFragment page = open(RuntimeEnvironment.getApplication());
        try {
            page.refreshTab();
            shadowOf(Looper.getMainLooper()).idle();
            fail();
        } catch (RuntimeException stop) {
            // The loop follows getCause down to the innermost exception. The first frame outside
            // java-prefixed and android. packages is then expected to be WebProgressBar.init.
            Throwable cause = stop;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            StackTraceElement at = java.util.Arrays.stream(cause.getStackTrace())
                    .filter(frame -> !frame.getClassName().startsWith("java") && !frame.getClassName().startsWith("android.")).findFirst().get();
            assertEquals(pound.laboratory.gesture.place.WebProgressBar.class.getName() + ".init", at.getClassName() + "." + at.getMethodName());
        }
    }
}
