package ear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.mimedor.mktapp.R;

import constant.BaseActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The submit page: a tap waits with the loading dialog, then says it is done, and confirming leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class SubmitFragmentJobTest {

    @Test
    public void submittingWaitsThenConfirmsAndLeaves() {
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        BaseActivityTest.Page first = new BaseActivityTest.Page();
        SubmitFragment submit = new SubmitFragment();
        screen.showFragment(first, true, false);
        screen.showFragment(submit, true, false);
        shadowOf(Looper.getMainLooper()).idle();

        submit.getView().findViewById(R.id.submitButton).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, screen.getCurrentFragment());
    }
}
