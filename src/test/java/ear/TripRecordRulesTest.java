/*
 * Checks two rules of the trip screens: the order in which the add form reports missing fields,
 * and the list's filter by apply status. The first test presses submit again after filling each
 * field in turn. Each refusal must name the next field still missing, and backing out must leave
 * the list empty. The second test writes three trips straight to the database, then opens the list
 * and counts the rows shown for the first and second status.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.database.XHSBDatabase;
import com.mimedor.mktapp.model.record.TripRecordItem;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.RecordTexts;

/** The rules the trip screens carry: the form's checks in order, the list's filter by status. */
@RunWith(RobolectricTestRunner.class)
public class TripRecordRulesTest {

    /**
     * Presses the trip form's submit button and returns the refusal text that Office.refusal reads
     * from it.
     */
    static String submitAndReadMessage(View form) {
        return Office.refusal(form, R.id.tripSubmitButton);
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndStoresNothing() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.openFromHome(main, 1);
        View form = Office.openTheForm(main, list, R.id.emptyLayout, AddTripFragment.class);
        // On an untouched form, the trip method is the first field checked.
        assertEquals(main.getString(R.string.placeholder_no_select_method), submitAndReadMessage(form));
        ((Spinner) form.findViewById(R.id.tripMethodInput)).setSelection(1);
        ((TextView) form.findViewById(R.id.tripStartDateInput)).setText("16.12.2026");
        // A start date written day.month.year is not accepted, so the refusal still names the
        // start date; the year/month/day form on the next step passes.
        assertEquals(main.getString(R.string.tips_select_start_date), submitAndReadMessage(form));
        ((TextView) form.findViewById(R.id.tripStartDateInput)).setText("2026/12/16");
        assertEquals(main.getString(R.string.tips_select_end_date), submitAndReadMessage(form));
        ((TextView) form.findViewById(R.id.tripEndDateInput)).setText("2026/12/18");
        // With both dates set, the places are checked next, starting with the one the trip leaves
        // from.
        assertEquals(main.getString(R.string.tips_fill_in_start_place), submitAndReadMessage(form));
        ((TextView) form.findViewById(R.id.tripFromInput)).setText("Lyon");
        assertEquals(main.getString(R.string.tips_fill_in_end_place), submitAndReadMessage(form));
        ((TextView) form.findViewById(R.id.tripToInput)).setText("Paris");
        // The apply status spinner was never moved from its first entry, and the form counts that
        // as no status chosen.
        assertEquals(main.getString(R.string.placeholder_no_select_status), submitAndReadMessage(form));

        // None of the refused submits may have stored a trip. Going back must show the list's
        // empty layout again; settle waits for the list to finish reloading before the check.
        main.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        settle(() -> list.getView().findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void theListShowsOnlyTheChosenStatusAndRefiltersOnChange() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // The status texts in the map's iteration order; entries 0 and 1 are the statuses the
        // trips below are stored under.
        List<String> statuses = new ArrayList<>(RecordTexts.INSTANCE.getApplyStatusTexts().values());
        // The rows are written on another thread, which is joined before the list opens, so all
        // three exist when the list first loads.
        Thread store = new Thread(() -> {
            XHSBDatabase database = XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
            // One trip is stored under the first status and two under the second; each row is
            // given id 0.
            database.tripRecordDao().insert(new TripRecordItem(0, "Train", "2026/12/14", "2026/12/15", "Lyon", "Paris", statuses.get(0), ""));
            database.tripRecordDao().insert(new TripRecordItem(0, "Plane", "2026/12/20", "2026/12/22", "Paris", "Rome", statuses.get(1), ""));
            database.tripRecordDao().insert(new TripRecordItem(0, "Car", "2026/12/27", "2026/12/28", "Rome", "Milan", statuses.get(1), ""));
        });
        store.start();
        store.join();
        BaseFragment list = Office.openFromHome(main, 1);
        View root = list.getView();
        RecyclerView rows = root.findViewById(R.id.tripRecyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The list starts filtered by its status spinner's first entry, so only the one trip under
        // the first status shows.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("01", ((TextView) root.findViewById(R.id.tripCountText)).getText().toString());

        ((Spinner) root.findViewById(R.id.tripStatusSpinner)).setSelection(1);
        // Selecting position 1 refilters once the main looper runs; the two trips under the second
        // status are then listed and the count reads "02".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("02", ((TextView) root.findViewById(R.id.tripCountText)).getText().toString());
    }
}
