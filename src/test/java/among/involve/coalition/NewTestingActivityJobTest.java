/*
 * Drives the floating-quote settings screen the way a user reaches it: the app is booted, the
 * quote tab's second right title button is tapped, and whatever activity that tap queued is
 * started. Each test then taps one row and checks the checkbox, the value stored through
 * Prefs.getInstance() and the next activity or service started. Prefs.instance is cleared before
 * and after each test so stored values come from the current test's application. The last-tap time
 * is zeroed before each tap so the tap is not taken for a double tap.
 */
package among.involve.coalition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import hyh.ph.bn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import start.AppStart;

/** The floating-quote settings, opened from the home page's title bar. */
@RunWith(RobolectricTestRunner.class)
public class NewTestingActivityJobTest {

    NewTestingActivity settings;

    @Before
    public void openFromHome() throws Exception {
        support.Prefs.instance = null; // a fresh process: the settings of this test's device, not the last one's
        // The second activity that boot returns is taken as the home screen; if the order were
        // different, the cast would throw ClassCastException.
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) AppStart.boot(3000).get(1);
        // Drains Robolectric's queue of started activities so the read after the click returns the
        // intent the title button opened, not one queued during start-up.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened on its own (the first-start guide)
        }
        sudden.Badge.lastClickTime = 0;
        ((claim.MainQuoteFragment) main.claimFragment).titleBar.findViewById(R.id.title_right_btn2).performClick();
        // Runs the main-looper work the click posted before its started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        settings = (NewTestingActivity) AppStart.start(next);
        assign.TimeUtil.lastTime = 0;
    }

    @org.junit.After
    public void leaveNoSettingsBehind() {
        support.Prefs.instance = null; // the next test's device starts with its own settings
    }

    @Test
    public void tickingWithOverlayLeaveSavesTheSwitchAndStartsTheFloatingWindow() {
        // With overlay permission granted, one tap must leave the box checked, store true and make
        // PauseThemselvesService the next started service.
        ShadowSettings.setCanDrawOverlays(true);
        settings.floatCheck.performClick();
        assertTrue(settings.floatCheck.isChecked());
        assertTrue(support.Prefs.getInstance().getFlag("", false));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(criteria.immediately.personnel.estate.PauseThemselvesService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void tickingWithoutOverlayLeaveAsksForItAndStaysOff() {
        // Without the permission the tap is undone: the box stays unchecked, false is stored, and
        // an activity is started for result with request code 1.
        ShadowSettings.setCanDrawOverlays(false);
        settings.floatCheck.performClick();
        assertFalse(settings.floatCheck.isChecked());
        assertFalse(support.Prefs.getInstance().getFlag("", false));
        assertEquals(1, shadowOf(settings).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pickingANumberOfQuotesShowsAndKeepsIt() {
        settings.findViewById(R.id.float_num_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.dialog.isShowing());
        // The dialog's list is measured and laid out by hand at 480 by 2000 because a RecyclerView
        // binds no view holders before a layout pass, and findViewHolderForAdapterPosition(1)
        // would then return null.
        settings.dialog.list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        settings.dialog.list.layout(0, 0, 480, 2000);
        // The expected text is read from the same position 1 that is tapped, so the check holds
        // whatever the items are.
        String picked = settings.dialog.items[1];
        sudden.Badge.lastClickTime = 0;
        settings.dialog.list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
        assertFalse(settings.dialog.isShowing());
        assertEquals(picked, settings.floatNumSelect.getText().toString());
        assertEquals(picked, support.Prefs.getInstance().getString("", ""));
    }

    @Test
    public void addOpensTheFloatingQuotesProductPicker() throws Exception {
        settings.findViewById(R.id.float_add_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
        // Request code 120 is the one the settings screen starts the product picker with.
        assertEquals(120, next.requestCode);
        assertEquals(effective.decade.shade.stand.QuoteSelfAddActivity.class.getName(), next.intent.getComponent().getClassName());
        android.app.Activity picker = AppStart.start(next.intent);
        shadowOf(Looper.getMainLooper()).idle();
        // On failure, the assertion message prints every text found in the picker's view tree.
        java.util.List<String> texts = AppStart.texts(picker.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Add products"));
        assertFalse(picker.isFinishing());
    }
}
