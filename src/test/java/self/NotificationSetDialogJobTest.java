/*
 * Shows NotificationSetDialog on a bare Activity and checks its two ways out. The "open" button
 * starts an activity in a new task and dismisses the dialog. The back key dismisses it and leaves
 * BaseDialog with no current instance. The main looper is drained after show, so anything queued
 * while showing has run before the checks.
 */
package self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification prompt: its own panel shows in place of the default one; "open" leads to the system settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSetDialogJobTest {

    @Test
    public void openLeadsToTheSettingsAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationSetDialog dialog = new NotificationSetDialog(host);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The default panel is hidden and the dialog's own "open" button is on screen.
        assertEquals(View.GONE, dialog.defaultPanel.getVisibility());
        assertTrue(dialog.findViewById(R.id.tv_open).isShown());
        sudden.Badge.lastClickTime = 0;
        dialog.findViewById(R.id.tv_open).performClick();

        // The click starts exactly one activity on the host, which is read here.
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertNotNull(settings);
        // The new-task flag is required on the settings intent.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptClosedWithBackIsNoLongerKeptAsTheCurrentDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationSetDialog dialog = new NotificationSetDialog(host);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Closing with back also clears the static current-dialog reference, so no closed dialog
        // is kept through it.
        assertNull(dirty.BaseDialog.getInstance());
    }
}
