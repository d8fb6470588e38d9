package ear;

import static ear.OutageRecordJobTest.settle;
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

/** The daily reports: a report written on the form is saved and listed under its date. */
@RunWith(RobolectricTestRunner.class)
public class ReportRecordJobTest {

    @Test
    public void aDailyReportWrittenOnTheFormIsListed() throws Exception {
        OutageRecordJobTest.emptyDatabase();
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        ReportRecordFragment list = new ReportRecordFragment();
        screen.showFragment(list, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getView();
        settle(() -> root.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyView).getVisibility());

        root.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getCurrentFragment() instanceof AddReportRecordFragment);
        View form = screen.getCurrentFragment().getView();
        ((TextView) form.findViewById(R.id.tvDate)).setText("2026/12/16");
        ((TextView) form.findViewById(R.id.etFinishedWork)).setText("Release notes");
        ((TextView) form.findViewById(R.id.etUnFinishedWork)).setText("Review");
        form.findViewById(R.id.btnSave).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, screen.getCurrentFragment());

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rows.getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Release notes", ((TextView) row.findViewById(R.id.tvFinishedWork)).getText().toString());
    }
}
