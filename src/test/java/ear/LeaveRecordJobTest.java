/*
 * Opens the leave records from the office home's first item, then opens AddLeaveFragment from the
 * empty layout. It checks that saving with no leave type is refused, then fills in type, times,
 * status and reason and saves through Office.submitAndConfirm. The list then shows the leave's
 * start and end times, its content layout becomes visible, and the totals read 03 and 15.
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

/** The leave records, from the office home's leave item: a form with no kind chosen is refused, a leave filled in on the form is saved and listed with its times and the total. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRecordJobTest {

    @Test
    public void aLeaveAddedThroughTheFormIsListed() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // Home item 0 opens the leave records.
        BaseFragment list = Office.openFromHome(main, 0);
        assertTrue(list instanceof LeaveRecordFragment);
        View root = list.getView();
        // With no leaves yet, layoutEmpty is what opens the form.
        View form = Office.openTheForm(main, list, R.id.layoutEmpty, fragment.AddLeaveFragment.class);
        // Saving before a type is chosen is refused with the select_leave_type text.
        assertEquals(main.getString(R.string.select_leave_type), Office.refusal(form, R.id.saveButton));
        ((Spinner) form.findViewById(R.id.typeSpinner)).setSelection(1);
        ((TextView) form.findViewById(R.id.startDateInput)).setText("2026/12/16 09:00");
        ((TextView) form.findViewById(R.id.endDateInput)).setText("2026/12/16 12:15");
        // 09:00 to 12:15 is 3 hours 15 minutes, so hint_leave_days is filled with 3 and 15.
        assertEquals(main.getString(R.string.hint_leave_days, 3, 15),
                ((TextView) form.findViewById(R.id.hintText)).getText().toString());
        ((Spinner) form.findViewById(R.id.statusSpinner)).setSelection(1);
        ((TextView) form.findViewById(R.id.reasonInput)).setText("Dentist");
        Office.submitAndConfirm(main, form, R.id.saveButton);

        RecyclerView rows = root.findViewById(R.id.rvLeaveRecord);
        // The list fills after the save, so its single row is awaited.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Once a leave exists, the content layout is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutContent).getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16 09:00", ((TextView) row.findViewById(R.id.start_text)).getText().toString());
        assertEquals("2026/12/16 12:15", ((TextView) row.findViewById(R.id.end_text)).getText().toString());
        // The totals repeat the hint's 3 and 15, padded to two digits.
        assertEquals("03", ((TextView) root.findViewById(R.id.tvTotalDays)).getText().toString());
        assertEquals("15", ((TextView) root.findViewById(R.id.tvTotalHours)).getText().toString());
    }
}
