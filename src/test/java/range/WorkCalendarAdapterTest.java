/*
 * Drives WorkCalendarAdapter as a user would. It builds one row for an hour with empty content,
 * binds it, taps the row's text to open an input dialog, types a plan and confirms. It then reads
 * the result through a new CalendarViewModel's LiveData instead of the adapter, so the test passes
 * only if confirming wrote the entry where that view model reads.
 */
package range;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.model.record.CalendarRecordItem;
import com.mimedor.mktapp.model.viewmodel.CalendarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;
import painting.ItemViewHolder;

/** The work calendar: tapping an empty hour asks for its plan, and the answer is stored for the calendar's view model. */
@RunWith(RobolectricTestRunner.class)
public class WorkCalendarAdapterTest {

    @Test
    public void aPlanTypedForAnEmptyHourIsStored() throws Exception {
        XHSBMainActivity screen = Robolectric.buildActivity(XHSBMainActivity.class).setup().get();
        // The row's content is the empty string, so the tap below takes the empty-hour path.
        WorkCalendarAdapter adapter = new WorkCalendarAdapter(
                Collections.singletonList(new CalendarRecordItem(0, "2026/12/16", "09:00", "")));
        adapter.setActivity(screen);
        ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(holder, 0);

        holder.itemView.findViewById(R.id.contentText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputField)).setText(" Weekly meeting ");
        dialog.findViewById(R.id.confirmButton).performClick();

        List<CalendarRecordItem> stored = new ArrayList<>();
        // observeForever needs no lifecycle owner; each emission replaces what was collected, so
        // only the latest list counts.
        new CalendarViewModel(RuntimeEnvironment.getApplication()).getCalendarList().observeForever(list -> {
            stored.clear();
            stored.addAll(list);
        });
        // The store may answer off the main thread, so the loop sleeps and drains the main looper
        // up to 80 times, about two seconds, until a non-empty list arrives.
        for (int i = 0; i < 80 && stored.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, stored.size());
        assertEquals("Weekly meeting", stored.get(0).getContent());
        assertEquals("09:00", stored.get(0).getTime());
    }
}
