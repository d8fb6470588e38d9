/*
 * Writes two leaves straight into XHSBDatabase on a separate thread, one with the first leave
 * status and one with the second, then shows LeaveMenuFragment. The menu's first row opens a
 * record list that holds the leaves of the status picked in its spinner. Its second row opens the
 * settlement, whose day and hour totals are checked.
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
import com.mimedor.mktapp.database.XHSBDatabase;
import com.mimedor.mktapp.model.record.LeaveRecordItem;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.RecordTexts;

/**
 * The leave menu (nothing in the first commit opens it; the office main screen shows it as any page): its
 * leave query lists the stored leaves of the chosen status, and its settlement gives their total days and hours.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveMenuJobTest {

    @Test
    public void theLeaveQueryListsTheStoredLeavesByStatusAndTheSettlementTotalsThem() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // The first two status texts go to the two leaves, so the first two spinner positions each
        // find one of them.
        List<String> statuses = new ArrayList<>(RecordTexts.INSTANCE.getLeaveStatusTexts().values());
        // The inserts run on their own thread, which is joined before the menu opens so both
        // leaves exist when the list loads.
        Thread writer = new Thread(() -> {
            XHSBDatabase database = XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
            database.leaveRecordDao().insert(new LeaveRecordItem(0, "Sick leave", "2026/12/16 09:00", "2026/12/16 12:15", statuses.get(0), ""));
            database.leaveRecordDao().insert(new LeaveRecordItem(0, "Annual leave", "2026/12/17 09:00", "2026/12/17 10:00", statuses.get(1), ""));
        });
        writer.start();
        writer.join();
        BaseFragment menu = Office.show(main, new LeaveMenuFragment());

        // Menu row 0 opens the leave records.
        Office.tapRow(menu.getView().findViewById(R.id.menuList), 0);
        assertTrue(main.getCurrentFragment() instanceof LeaveRecordFragment);
        RecyclerView rows = main.getCurrentFragment().getView().findViewById(R.id.rvLeaveRecord);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The list starts with only the sick leave, which has the first status.
        assertEquals("2026/12/16 09:00", ((TextView) rows.getChildAt(0).findViewById(R.id.start_text)).getText().toString());
        ((Spinner) main.getCurrentFragment().getView().findViewById(R.id.xhsbLeaveStatusSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("2026/12/17 09:00", ((TextView) rows.getChildAt(0).findViewById(R.id.start_text)).getText().toString());

        // handleBack returns to the menu, whose row 1 opens the settlement.
        main.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        Office.tapRow(menu.getView().findViewById(R.id.menuList), 1);
        View settlement = main.getCurrentFragment().getView();
        // The hours field is awaited because the totals fill in after loading. The pair 03 and 15
        // matches the 09:00 to 12:15 leave, whose form hint in the leave record test also reads 3
        // and 15.
        settle(() -> "15".contentEquals(((TextView) settlement.findViewById(R.id.tvTotalHours)).getText()));
        assertEquals("03", ((TextView) settlement.findViewById(R.id.tvTotalDays)).getText().toString());
        assertEquals("15", ((TextView) settlement.findViewById(R.id.tvTotalHours)).getText().toString());
    }
}
