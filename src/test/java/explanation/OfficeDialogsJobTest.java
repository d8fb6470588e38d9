/*
 * Drives two office dialogs through the app's own forms and list. A trip form's date fields open a
 * calendar dialog, and picking two days three apart must fill both fields and the day count. A
 * saved report's menu is opened three times: its view button adds a copy, cancel changes nothing,
 * and delete removes a row. Rows are measured and laid out before each menu tap, so the first
 * row's view exists. Office's helpers open the screens and wait on list conditions.
 */
package explanation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import ear.AddReportRecordFragment;
import ear.AddTripFragment;
import ear.BaseFragment;
import ear.Office;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The office dialogs that the record forms and lists open: the calendar that fills a date (ResistPrivate)
 * and a report's menu (SchoolConsistent), whose view copies the report, cancel leaves it and delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeDialogsJobTest {

    /** Picks a day on the calendar dialog now showing, as a tap on that day does. */
    static void pick(int year, int month, int day) {
        // The calendar is looked up in whichever dialog is latest, so a calendar dialog must be
        // showing when this is called.
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        // The day-change listener is held by the calendar's private delegate, so reflection reads
        // it through these two field names.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // The listener takes a zero-based month, so a month of 12 is passed as 11.
        listener.onSelectedDayChange(calendar, year, month - 1, day);
        // Runs the posted work, so the dialog's handling of the picked day, including closing, is
        // done before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTripsDatesArePickedOnTheCalendar() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.openFromHome(main, 1);
        View form = Office.openTheForm(main, list, R.id.emptyLayout, AddTripFragment.class);
        form.findViewById(R.id.tripStartDateInput).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar instanceof ResistPrivate);
        pick(2026, 12, 14);
        // Picking a day closes the calendar, so the end date's tap opens a fresh calendar for the
        // next pick.
        assertTrue(!calendar.isShowing());
        form.findViewById(R.id.tripEndDateInput).performClick();
        pick(2026, 12, 17);
        assertEquals("2026/12/14", ((TextView) form.findViewById(R.id.tripStartDateInput)).getText().toString());
        assertEquals("2026/12/17", ((TextView) form.findViewById(R.id.tripEndDateInput)).getText().toString());
        // The two picked days are 17 minus 14, which is 3 apart, and the count text must equal the
        // app's own format string filled with 3.
        assertEquals(main.getString(R.string.format_day_count, 3), ((TextView) form.findViewById(R.id.tripDayCountText)).getText().toString());
    }

    @Test
    public void aReportsMenuCopiesLeavesAndDeletesIt() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.openReportTab(main);
        View form = Office.openTheForm(main, list, R.id.emptyView, AddReportRecordFragment.class);
        ((TextView) form.findViewById(R.id.tvDate)).setText("2026/12/16");
        ((TextView) form.findViewById(R.id.etFinishedWork)).setText("Release notes");
        ((TextView) form.findViewById(R.id.etUnFinishedWork)).setText("Review");
        Office.submitAndConfirm(main, form, R.id.btnSave);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Waits until the saved report shows as the list's single row.
        Office.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        // Measuring with zero specs and laying out at 1080 by 1920 creates the row views, so the
        // first row's menu button can be tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.ivMore).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof SchoolConsistent);
        menu.findViewById(R.id.viewButton).performClick();
        // The view button leaves a copy of the report, so the list grows to two rows.
        Office.settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        // The list changed, so it is laid out again before the first row is used.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.ivMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        // A condition that never holds makes settle run its full wait, giving a wrong removal time
        // to show before the count is checked.
        Office.settle(() -> false);
        assertEquals(2, rows.getAdapter().getItemCount());

        // No new layout is needed here, because the count is unchanged since the last layout.
        rows.getChildAt(0).findViewById(R.id.ivMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        Office.settle(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
