/*
 * Drives one trip from the add form to the list. The test opens the office home's trip entry and
 * fills the add-trip form. It submits and confirms, then checks that the list shows a single row
 * with the form's dates and places. The list's root view is taken before the form opens, so the
 * later checks read that same list screen once the form has been left.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business trips, from the office home's trip item: a trip filled in on the form counts its days, is saved and listed with its route. */
@RunWith(RobolectricTestRunner.class)
public class TripRecordJobTest {

    @Test
    public void aTripAddedThroughTheFormIsListed() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // Home item 1 leads to the trip list, which the instanceof check on the next line
        // requires.
        BaseFragment list = Office.openFromHome(main, 1);
        assertTrue(list instanceof TripRecordFragment);
        View root = list.getView();
        // With no trips stored yet, the list's empty layout is the way into the add form; the
        // returned view is that form's root.
        View form = Office.openTheForm(main, list, R.id.emptyLayout, AddTripFragment.class);
        ((Spinner) form.findViewById(R.id.tripMethodInput)).setSelection(2);
        ((TextView) form.findViewById(R.id.tripStartDateInput)).setText("2026/12/14");
        ((TextView) form.findViewById(R.id.tripEndDateInput)).setText("2026/12/17");
        // 14 to 17 December counts as 17 − 14 = 3 days. It is checked against the screen's own
        // format string, so wording changes in the resource don't break the test.
        assertEquals(main.getString(R.string.format_day_count, 3),
                ((TextView) form.findViewById(R.id.tripDayCountText)).getText().toString());
        ((TextView) form.findViewById(R.id.tripFromInput)).setText("Lyon");
        ((TextView) form.findViewById(R.id.tripToInput)).setText("Paris");
        ((Spinner) form.findViewById(R.id.tripApplyStatusInput)).setSelection(1);
        Office.submitAndConfirm(main, form, R.id.tripSubmitButton);

        RecyclerView rows = root.findViewById(R.id.tripRecyclerView);
        // Saving and reloading finish later, so the test waits until the adapter exists and holds
        // exactly the one new trip.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.contentLayout).getVisibility());
        // The trip count is zero-padded to two digits, so 1 shows as "01".
        assertEquals("01", ((TextView) root.findViewById(R.id.tripCountText)).getText().toString());
        // With no window, RecyclerView creates no rows until it is measured and laid out; doing
        // this by hand at 1080×1920 makes getChildAt(0) the first trip.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        // A row joins its start and end dates, and its from and to places, with a tilde.
        assertEquals("2026/12/14~2026/12/17", ((TextView) row.findViewById(R.id.start_text)).getText().toString());
        assertEquals("Lyon~Paris", ((TextView) row.findViewById(R.id.end_text)).getText().toString());
    }
}
