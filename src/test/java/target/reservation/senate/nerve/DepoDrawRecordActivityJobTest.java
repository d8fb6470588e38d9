/*
 * Robolectric test for the withdraw records' date range. It reuses another test's helpers to open
 * the withdraw form, opens Records, then opens the date picker. The test checks how far back the
 * earliest date goes, that cancel sends no request, that the chosen start and end dates are stored
 * as Date tags on the records screen, and that confirming sends another records request.
 */
package target.reservation.senate.nerve;

import static among.democrat.month.weak.DepoDrawActivityJobTest.next;
import static among.democrat.month.weak.DepoDrawActivityJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;

/**
 * The withdraw records' date range (domestic.TimePickerDialog), reached from the Me tab's Withdraw: its
 * withdraw types -> the first type's form -> Records -> Pick dates. The picked range reloads the records.
 */
@RunWith(RobolectricTestRunner.class)
public class DepoDrawRecordActivityJobTest {

    /**
     * Borrowed test instance: its form() opens the withdraw form and its requests counter counts
     * the requests made.
     */
    among.democrat.month.weak.DepoDrawActivityJobTest withdraw = new among.democrat.month.weak.DepoDrawActivityJobTest();

    @After
    public void reset() {
        // Delegates clean-up to the borrowed test so its stubs do not leak into other tests.
        withdraw.reset();
    }

    @Test
    public void pickedDatesReloadTheRecordsAndCancelLeavesThem() throws Exception {
        Activity form = withdraw.form();
        tap(form.findViewById(R.id.title_right_btn));
        DepoDrawRecordActivity records = (DepoDrawRecordActivity) next(form);

        tap(records.findViewById(R.id.tvhistorytime));
        domestic.TimePickerDialog picker = (domestic.TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Calendar day = Calendar.getInstance();
        // at most 90 days back
        assertTrue(picker.datePicker.getMinDate() <= day.getTimeInMillis() - 89L * 24 * 3600 * 1000);
        // Request count before cancelling; cancel must leave it unchanged.
        int shown = withdraw.requests;
        tap(picker.findViewById(R.id.time_cancel));
        assertFalse(picker.isShowing());
        assertEquals(shown, withdraw.requests);

        tap(records.findViewById(R.id.tvhistorytime));
        // Choosing the start tab makes the next date change set the start date.
        tap(picker.findViewById(R.id.start_time));
        // Start is today minus 10 days; the end set below is that plus 7, so today minus 3.
        day.add(Calendar.DAY_OF_MONTH, -10);
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.findViewById(R.id.end_time));
        day.add(Calendar.DAY_OF_MONTH, 7);
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The chosen dates are kept as Date tags on the records screen's start and end views.
        Date start = (Date) records.startTime.getTag();
        Date end = (Date) records.endTime.getTag();
        // Dividing by a day in milliseconds and rounding keeps the gap at 7 even when a clock
        // shift makes it an hour off.
        assertEquals(7L, Math.round((end.getTime() - start.getTime()) / (24 * 3600 * 1000.0)));
        int before = withdraw.requests;
        // Confirming closes the picker and must send at least one new records request.
        tap(picker.findViewById(R.id.time_sure));
        assertFalse(picker.isShowing());
        assertTrue(withdraw.requests > before);
    }
}
