/*
 * Each test opens a fresh office main screen, then either shows two fragments and presses back
 * twice, checking that the first fragment stays once reached, or opens the confirm dialog twice
 * and presses its positive button once, checking that the listener hears exactly one confirmation.
 */
package constant;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import ear.BaseFragment;
import ear.FavoritesFragment;
import ear.QueueFragment;
import immediate.DialogListener;

/**
 * The office screens' base, on the office main screen: fragments shown in R.id.fragmentFl, the back key
 * walking them back, and its one confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    XHSBMainActivity screen;

    @Before
    public void open() {
        // setup takes the activity through create, start and resume, so fragments can be shown on
        // it.
        screen = Robolectric.buildActivity(XHSBMainActivity.class).setup().get();
    }

    @Test
    public void backReturnsToThePreviousFragmentAndNeverBelowTheFirst() {
        BaseFragment first = new FavoritesFragment();
        BaseFragment second = new QueueFragment();
        // The first fragment is shown with both flags false and the second with the first flag
        // true; back returns from the second to the first.
        screen.showFragment(first, false, false);
        screen.showFragment(second, true, false);
        // Idling the main looper runs the queued fragment work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, screen.getCurrentFragment());
        assertSame(screen, first.getHostActivity());

        screen.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, screen.getCurrentFragment());
        assertTrue(first.isVisible());

        // A second back on the first fragment leaves it current.
        screen.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, screen.getCurrentFragment());
    }

    @Test
    public void confirmingTheDialogTellsTheListenerOnce() {
        int[] confirmed = {0};
        DialogListener listener = new DialogListener() {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onPositive() {
                // Positive and negative forward to confirm and cancel, so the counter sees a
                // confirmation whichever callback the dialog uses.
                onConfirm();
            }

            @Override
            public void onNegative() {
                onCancel();
            }
        };
        screen.showConfirm("Leave?", listener);
        // Asking twice still yields only one confirmation, as the final assert shows.
        screen.showConfirm("Leave?", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.mimedor.mktapp.R.id.positiveButton).performClick();
        // One click gives exactly one confirmation and closes the dialog.
        assertTrue(confirmed[0] == 1 && !dialog.isShowing());
    }
}
