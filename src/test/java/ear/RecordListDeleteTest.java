/*
 * Runs one delete journey for each of the five record lists (outage, reimbursement, overtime, trip
 * and leave) through a single helper. The helper stores one record, opens its list, taps the row's
 * delete button and waits for the empty layout. The tests differ only in the insert, how the list
 * is reached and the view ids that list uses.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.database.XHSBDatabase;
import com.mimedor.mktapp.model.record.LeaveRecordItem;
import com.mimedor.mktapp.model.record.OutageRecordItem;
import com.mimedor.mktapp.model.record.ReimburseRecordItem;
import com.mimedor.mktapp.model.record.TripRecordItem;
import com.mimedor.mktapp.model.record.WorkRecordItem;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.RecordTexts;

/**
 * Each record list's delete button takes the row off the list and its record out of the database, so the
 * list falls back to its empty layout (the lists hand their screen to the adapters for that).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListDeleteTest {

    /**
     * The store step runs against the database before the list opens; rowsId, deleteId and emptyId
     * are the list's own view ids, which are not the same across lists.
     */
    static void deleteTheOnlyRow(Consumer<XHSBDatabase> store, Function<XHSBMainActivity, BaseFragment> open, int rowsId, int deleteId,
                                 int emptyId) throws Exception {
        XHSBMainActivity main = Office.open(true);
        // The record is written on its own thread and joined, as Office.emptyDatabase does, so it
        // is in the table before the list makes its first read.
        Thread writer = new Thread(() -> store.accept(XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())));
        writer.start();
        writer.join();
        BaseFragment list = open.apply(main);
        RecyclerView rows = list.getView().findViewById(rowsId);
        // The list loads its rows asynchronously; the wait ends once the adapter exists and holds
        // exactly the one stored row.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Laying the list out at 1080×1920 creates the row views, so child 0 can be reached.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(deleteId).performClick();
        View empty = list.getView().findViewById(emptyId);
        // The delete works asynchronously, so the empty layout is awaited before both it and the
        // adapter's count of zero are checked.
        settle(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Takes the first value in the map's iteration order, so the stored status is a text the app's
     * own table holds.
     */
    static String firstApplyStatus() {
        return new ArrayList<>(RecordTexts.INSTANCE.getApplyStatusTexts().values()).get(0);
    }

    static String firstLeaveStatus() {
        return new ArrayList<>(RecordTexts.INSTANCE.getLeaveStatusTexts().values()).get(0);
    }

    @Test
    public void anOutageIsDeleted() throws Exception {
        // Nothing on the main screen opens the outage list, so Office.show puts it on screen
        // directly.
        deleteTheOnlyRow(db -> db.outageDao().insert(new OutageRecordItem(0, "2026/12/16 09:00", "2026/12/16 10:00", "Power cut")),
                main -> Office.show(main, new OutageRecordFragment()), R.id.recyclerView, R.id.btnDelete, R.id.layoutEmpty);
    }

    @Test
    public void aReimbursementIsDeleted() throws Exception {
        // Home item 2 is reimbursement, which uses emptyLayout where the outage list uses
        // layoutEmpty.
        deleteTheOnlyRow(db -> db.reimburseDao().insert(new ReimburseRecordItem(0, 40, "2026/12/16", "Taxi", "Receipt", firstApplyStatus(), "")),
                main -> Office.openFromHome(main, 2), R.id.recyclerView, R.id.btnDelete, R.id.emptyLayout);
    }

    @Test
    public void anOvertimeIsDeleted() throws Exception {
        // Home item 3 opens the overtime list, whose rows and delete button carry their own ids.
        deleteTheOnlyRow(db -> db.workRecordDao().insert(new WorkRecordItem(0, "2026/12/16 18:00", "2026/12/16 19:00", firstLeaveStatus(), "")),
                main -> Office.openFromHome(main, 3), R.id.workRecordList, R.id.delete_button, R.id.emptyLayout);
    }

    @Test
    public void aTripIsDeleted() throws Exception {
        // Home item 1 opens the trips.
        deleteTheOnlyRow(db -> db.tripRecordDao().insert(new TripRecordItem(0, "Train", "2026/12/14", "2026/12/15", "Lyon", "Paris", firstApplyStatus(), "")),
                main -> Office.openFromHome(main, 1), R.id.tripRecyclerView, R.id.delete_button, R.id.emptyLayout);
    }

    @Test
    public void aLeaveIsDeleted() throws Exception {
        // Home item 0 opens the leaves.
        deleteTheOnlyRow(db -> db.leaveRecordDao().insert(new LeaveRecordItem(0, "Sick leave", "2026/12/16 09:00", "2026/12/16 12:00", firstLeaveStatus(), "")),
                main -> Office.openFromHome(main, 0), R.id.rvLeaveRecord, R.id.delete_button, R.id.layoutEmpty);
    }
}
