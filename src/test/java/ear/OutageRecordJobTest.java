package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import constant.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The outage records: the list starts empty, its header button opens the entry form, a saved outage
 * comes back on the list with its times. Nothing in the first commit opens the list, so it is shown in
 * an office screen on the base, as the base shows any fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class OutageRecordJobTest {

    /** Lets Room's background work and the main looper settle until the check holds. */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The office database outlives a test in the same run; each test starts from empty tables. */
    static void emptyDatabase() throws InterruptedException {
        Thread clear = new Thread(() -> com.mimedor.mktapp.database.XHSBDatabase.Companion
                .hula(org.robolectric.RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
    }

    @Test
    public void anOutageAddedThroughTheFormIsListed() throws Exception {
        emptyDatabase();
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        OutageRecordFragment list = new OutageRecordFragment();
        screen.showFragment(list, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getView();
        settle(() -> root.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutEmpty).getVisibility());

        root.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getCurrentFragment() instanceof AddOutageFragment);
        View form = screen.getCurrentFragment().getView();
        ((TextView) form.findViewById(R.id.startDate)).setText("2026/12/16 09:00");
        ((TextView) form.findViewById(R.id.endDate)).setText("2026/12/16 11:30");
        assertEquals(screen.getString(R.string.edit_result_text, 2, 30),
                ((TextView) form.findViewById(R.id.resultView)).getText().toString());
        ((TextView) form.findViewById(R.id.reason)).setText("Power cut");
        form.findViewById(R.id.submitButton).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog saved = ShadowDialog.getLatestDialog();
        saved.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, screen.getCurrentFragment());

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutContent).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("2026/12/16 09:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvValueSecond)).getText().toString());
        assertEquals("02", ((TextView) root.findViewById(R.id.tvHours)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.tvMinutes)).getText().toString());
    }
}
