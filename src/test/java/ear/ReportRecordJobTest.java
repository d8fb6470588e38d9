/*
 * Covers the daily reports under the Report tab (index 1). One test refuses an empty form, then
 * saves a report and finds it listed under its date with its finished work. The other writes two
 * reports straight into the database and folds each row with its own expand button. Both wait for
 * the list's asynchronous load before laying it out.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.database.XHSBDatabase;
import com.mimedor.mktapp.model.record.DayReportRecordItem;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily reports, from the office's Report tab: a form with no date is refused, a report written on the form is saved and listed under its date. */
@RunWith(RobolectricTestRunner.class)
public class ReportRecordJobTest {

    @Test
    public void aDailyReportWrittenOnTheFormIsListed() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.openReportTab(main);
        assertTrue(list instanceof ReportRecordFragment);
        View root = list.getView();
        // This list's empty state has the id emptyView, unlike the other record lists.
        View form = Office.openTheForm(main, list, R.id.emptyView, AddReportRecordFragment.class);
        // An untouched form is refused, and the message must match the app string with that
        // resource id.
        assertEquals(main.getString(2131757410), Office.refusal(form, R.id.btnSave));
        ((TextView) form.findViewById(R.id.tvDate)).setText("2026/12/16");
        ((TextView) form.findViewById(R.id.etFinishedWork)).setText("Release notes");
        ((TextView) form.findViewById(R.id.etUnFinishedWork)).setText("Review");
        Office.submitAndConfirm(main, form, R.id.btnSave);

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // This list is checked through the visibility of the recycler itself.
        assertEquals(View.VISIBLE, rows.getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Release notes", ((TextView) row.findViewById(R.id.tvFinishedWork)).getText().toString());
    }

    @Test
    public void eachReportFoldsOnItsOwnExpandButton() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // Both reports are inserted on one joined thread, so the list reads two rows when the tab
        // opens.
        Thread writer = new Thread(() -> {
            XHSBDatabase database = XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
            database.dayReportRecordDao().insert(new DayReportRecordItem(0, 0, "2026/12/16", "Release notes", ""));
            database.dayReportRecordDao().insert(new DayReportRecordItem(0, 0, "2026/12/17", "Review", ""));
        });
        writer.start();
        writer.join();
        RecyclerView rows = Office.openReportTab(main).getView().findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The rows are clicked in turn, and each must end with its own content GONE after its own
        // click.
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            row.findViewById(R.id.ivExpand).performClick();
            assertEquals(View.GONE, row.findViewById(R.id.layoutContent).getVisibility());
        }
    }
}
