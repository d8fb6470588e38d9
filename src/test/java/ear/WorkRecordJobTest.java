package ear;

import static ear.OutageRecordJobTest.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import constant.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The overtime records: an overtime filled in on the form is saved and listed with its times. */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordJobTest {

    @Test
    public void anOvertimeAddedThroughTheFormIsListed() throws Exception {
        WorkRecordFragment list = new WorkRecordFragment();
        BaseActivityTest.Screen screen = OutageRecordJobTest.openTheFormFromTheEmptyList(list, R.id.emptyLayout, AddWorkFragment.class);
        View root = list.getView();
        View form = screen.getCurrentFragment().getView();
        ((TextView) form.findViewById(R.id.startTimeInput)).setText("2026/12/16 18:00");
        ((TextView) form.findViewById(R.id.endTimeInput)).setText("2026/12/16 20:30");
        assertEquals(screen.getString(R.string.work_summary, 2, 30),
                ((TextView) form.findViewById(R.id.summaryText)).getText().toString());
        ((Spinner) form.findViewById(R.id.statusSpinner)).setSelection(1);
        ((TextView) form.findViewById(R.id.durationInput)).setText("Release");
        OutageRecordJobTest.submitAndConfirm(screen, form, R.id.submitButton, list);

        RecyclerView rows = root.findViewById(R.id.workRecordList);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.contentLayout).getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16 18:00", ((TextView) row.findViewById(R.id.start_text)).getText().toString());
        assertEquals("2026/12/16 20:30", ((TextView) row.findViewById(R.id.end_text)).getText().toString());
        assertEquals("02", ((TextView) root.findViewById(R.id.startHourText)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.endHourText)).getText().toString());
    }
}
