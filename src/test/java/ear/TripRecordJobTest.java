package ear;

import static ear.OutageRecordJobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import constant.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The business trips: a trip filled in on the form counts its days, is saved and listed with its route. */
@RunWith(RobolectricTestRunner.class)
public class TripRecordJobTest {

    @Test
    public void aTripAddedThroughTheFormIsListed() throws Exception {
        OutageRecordJobTest.emptyDatabase();
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        TripRecordFragment list = new TripRecordFragment();
        screen.showFragment(list, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getView();
        settle(() -> root.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyLayout).getVisibility());

        root.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getCurrentFragment() instanceof AddTripFragment);
        View form = screen.getCurrentFragment().getView();
        ((Spinner) form.findViewById(R.id.tripMethodInput)).setSelection(2);
        ((TextView) form.findViewById(R.id.tripStartDateInput)).setText("2026/12/14");
        ((TextView) form.findViewById(R.id.tripEndDateInput)).setText("2026/12/17");
        assertEquals(screen.getString(R.string.format_day_count, 3),
                ((TextView) form.findViewById(R.id.tripDayCountText)).getText().toString());
        ((TextView) form.findViewById(R.id.tripFromInput)).setText("Lyon");
        ((TextView) form.findViewById(R.id.tripToInput)).setText("Paris");
        ((Spinner) form.findViewById(R.id.tripApplyStatusInput)).setSelection(1);
        form.findViewById(R.id.tripSubmitButton).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, screen.getCurrentFragment());

        RecyclerView rows = root.findViewById(R.id.tripRecyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.contentLayout).getVisibility());
        assertEquals("01", ((TextView) root.findViewById(R.id.tripCountText)).getText().toString());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/14~2026/12/17", ((TextView) row.findViewById(R.id.start_text)).getText().toString());
        assertEquals("Lyon~Paris", ((TextView) row.findViewById(R.id.end_text)).getText().toString());
    }
}
