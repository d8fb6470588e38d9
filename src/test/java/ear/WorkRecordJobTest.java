/*
 * Covers the overtime list reached through the office home's item 3, and its add form. The first
 * test submits an empty form and expects a refusal. It then fills in the start and end times and
 * checks the computed duration summary. After submitting and confirming, it reads the saved record
 * back from a list row and from the list's two totals. The second test drives each time field
 * through a date picker and then a time picker, and checks the text the field ends with.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The overtime records, from the office home's overtime item: a form with no start time is refused, an overtime filled in on the form is saved and listed with its times, a time field takes the day and time picked. */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordJobTest {

    @Test
    public void anOvertimeAddedThroughTheFormIsListed() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.openFromHome(main, 3);
        assertTrue(list instanceof WorkRecordFragment);
        View root = list.getView();
        View form = Office.openTheForm(main, list, R.id.emptyLayout, AddWorkFragment.class);
        // Submitting before any time is filled in is refused; the message must equal the text of
        // the string resource with this id.
        assertEquals(main.getString(2131757336), Office.refusal(form, R.id.submitButton));
        ((TextView) form.findViewById(R.id.startTimeInput)).setText("2026/12/16 18:00");
        ((TextView) form.findViewById(R.id.endTimeInput)).setText("2026/12/16 20:30");
        // 18:00 to 20:30 is 2 hours 30 minutes, passed to the summary format as 2 and 30.
        assertEquals(main.getString(R.string.work_summary, 2, 30),
                ((TextView) form.findViewById(R.id.summaryText)).getText().toString());
        ((Spinner) form.findViewById(R.id.statusSpinner)).setSelection(1);
        ((TextView) form.findViewById(R.id.durationInput)).setText("Release");
        Office.submitAndConfirm(main, form, R.id.submitButton);

        RecyclerView rows = root.findViewById(R.id.workRecordList);
        // The save and the list reload finish later, so the test waits for the adapter to hold
        // exactly the one record.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.contentLayout).getVisibility());
        // Rows exist only after a measure and layout pass, done here by hand so that getChildAt(0)
        // is the first record.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16 18:00", ((TextView) row.findViewById(R.id.start_text)).getText().toString());
        assertEquals("2026/12/16 20:30", ((TextView) row.findViewById(R.id.end_text)).getText().toString());
        // The list's header shows the 2 h 30 min of overtime as "02" in startHourText and "30" in
        // endHourText, each zero-padded to two digits.
        assertEquals("02", ((TextView) root.findViewById(R.id.startHourText)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.endHourText)).getText().toString());
    }

    @Test
    public void eachTimeFieldTakesTheDayAndTimePickedForIt() throws Exception {
        XHSBMainActivity main = Office.open(true);
        View form = Office.openTheForm(main, Office.openFromHome(main, 3), R.id.emptyLayout, AddWorkFragment.class);
        // pick always chooses 16 December 2026, so only the time differs: 18:00 for the start
        // field and 20:30 for the end field.
        pick(form.findViewById(R.id.startTimeInput), 18, 0);
        pick(form.findViewById(R.id.endTimeInput), 20, 30);
        assertEquals("2026/12/16 18:00", ((TextView) form.findViewById(R.id.startTimeInput)).getText().toString());
        assertEquals("2026/12/16 20:30", ((TextView) form.findViewById(R.id.endTimeInput)).getText().toString());
    }

    /** Taps the field, picks 16 December 2026 in the day picker and the hour and minute in the time picker that follows. */
    private static void pick(View field, int hour, int minute) {
        field.performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 11 is December.
        day.updateDate(2026, 11, 16);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper after the date's OK lets the time picker appear, so it is the latest
        // dialog when fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper after the time's OK so the field's text is written before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
