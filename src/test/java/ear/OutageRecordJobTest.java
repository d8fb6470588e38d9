package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** A new screen over empty tables shows the list, which shows its empty layout; the header's add button opens the form, a formClass. */
    static BaseActivityTest.Screen openTheFormFromTheEmptyList(BaseFragment list, int emptyId, Class<?> formClass) throws InterruptedException {
        emptyDatabase();
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        screen.showFragment(list, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getView();
        settle(() -> root.findViewById(emptyId).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(emptyId).getVisibility());

        root.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(formClass.isInstance(screen.getCurrentFragment()));
        return screen;
    }

    /** The form's submit button saves it, the dialog that follows is confirmed, and the list is back. */
    static void submitAndConfirm(BaseActivityTest.Screen screen, View form, int submitId, BaseFragment list) throws InterruptedException {
        form.findViewById(submitId).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, screen.getCurrentFragment());
    }

    @Test
    public void anOutageAddedThroughTheFormIsListed() throws Exception {
        OutageRecordFragment list = new OutageRecordFragment();
        BaseActivityTest.Screen screen = openTheFormFromTheEmptyList(list, R.id.layoutEmpty, AddOutageFragment.class);
        View root = list.getView();
        View form = screen.getCurrentFragment().getView();
        ((TextView) form.findViewById(R.id.startDate)).setText("2026/12/16 09:00");
        ((TextView) form.findViewById(R.id.endDate)).setText("2026/12/16 11:30");
        assertEquals(screen.getString(R.string.edit_result_text, 2, 30),
                ((TextView) form.findViewById(R.id.resultView)).getText().toString());
        ((TextView) form.findViewById(R.id.reason)).setText("Power cut");
        submitAndConfirm(screen, form, R.id.submitButton, list);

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
