/*
 * Opens the office main screen through Office, switches to the third tab and drives the alert
 * form. A tap with nothing chosen is refused by toast; with report, time and rule set, the add
 * succeeds and the form resets. The header button then opens the record list, where the one alert
 * shows its report text and time, and its row button deletes it. Each condition passed to
 * Office.settle is awaited before the matching asserts.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The alerts, from the office main screen's Alerts tab: the form asks for each choice in turn, an alert
 * added there is listed behind the header's button with its report and time, and the row's button deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertRecordJobTest {

    @Test
    public void anAlertAddedOnTheAlertsTabIsListedAndItsButtonDeletesIt() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // Index 2 is the tab whose fragment must be AlertFragment.
        Office.tapTab(main, 2);
        assertTrue(main.getCurrentFragment() instanceof AlertFragment);
        View form = main.getCurrentFragment().getView();
        Spinner report = form.findViewById(R.id.alertProjectInput);
        Spinner time = form.findViewById(R.id.alertTimeInput);
        Spinner rule = form.findViewById(R.id.alertRuleInput);

        // With nothing chosen yet, the add is refused with the report-select message.
        form.findViewById(R.id.alertAddButton).performClick();
        assertEquals(main.getString(R.string.record_alert_report_select), ShadowToast.getTextOfLatestToast());
        report.setSelection(1);
        // Time index 10 is shown as 09:00 in the listed row later on.
        time.setSelection(10);
        rule.setSelection(2);
        // Idling lets the spinners' selection callbacks run before the report text is read and the
        // form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        String reportText = report.getSelectedItem().toString();
        form.findViewById(R.id.alertAddButton).performClick();
        settle(() -> main.getString(R.string.record_alert_add_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.record_alert_add_success), ShadowToast.getTextOfLatestToast());
        // After a successful add, the report spinner is back at its first item.
        assertEquals(0, report.getSelectedItemPosition());

        form.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof AlertRecordFragment);
        RecyclerView rows = main.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates the rows, so getChildAt(0) returns a view.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(reportText, ((TextView) rows.getChildAt(0).findViewById(R.id.tvReportType)).getText().toString());
        assertEquals("09:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());

        // The row's btnDetail button deletes the alert.
        rows.getChildAt(0).findViewById(R.id.btnDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        // A condition that never holds makes settle run to its end before the count is checked
        // again, so a deleted alert that came back would be seen.
        settle(() -> false);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
