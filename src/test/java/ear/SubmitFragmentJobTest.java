package ear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The apply menu's first item opens the submit page (nothing in the first commit opens the apply menu; the office main screen shows it as any page): a tap waits with the loading dialog, then says it is done, and confirming leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class SubmitFragmentJobTest {

    @Test
    public void submittingWaitsThenConfirmsAndLeaves() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment apply = Office.show(main, new ApplyFragment());
        Office.tapRow(apply.getView().findViewById(R.id.applyList), 0);
        assertTrue(main.getCurrentFragment() instanceof SubmitFragment);
        BaseFragment submit = main.getCurrentFragment();

        submit.getView().findViewById(R.id.submitButton).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(apply, main.getCurrentFragment());
    }
}
