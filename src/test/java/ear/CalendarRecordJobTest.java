/*
 * Shows CalendarRecordFragment on the office main screen and checks its hour rows. There are ten
 * rows from 08:00, and a note typed into an hour's input dialog and confirmed appears in that row.
 * For an hour still to come today, the note is drawn in grey_c2. The second test shifts the
 * default time zone so the current hour is 9, then restores it.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The day calendar (nothing in the first commit opens it; the office main screen shows it as any page): today's office hours are listed, and a note typed into an hour is stored and shown there. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRecordJobTest {

    /**
     * Lays the list out 4000 px tall so every row read here has a view, then returns the given
     * row's content text. It is called again after each change so the current views are read.
     */
    static TextView content(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.getChildAt(position).findViewById(R.id.contentText);
    }

    @Test
    public void aNoteWrittenIntoAnHourIsShownThere() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment calendar = Office.show(main, new CalendarRecordFragment());
        RecyclerView rows = calendar.getView().findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter().getItemCount() > 0);
        // Ten hourly rows from 08:00; row 4 reads 12:00, so the rows step by one hour up to 17:00.
        assertEquals(10, rows.getAdapter().getItemCount());
        TextView hour = content(rows, 0);
        assertEquals("08:00", ((TextView) rows.getChildAt(0).findViewById(R.id.timeText)).getText().toString());
        // An hour with no note shows empty text.
        assertEquals("", hour.getText().toString());

        hour.performClick();
        // Clicking the content opens the input dialog, which is then the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.inputField)).setText("Team meeting");
        input.findViewById(R.id.confirmButton).performClick();
        // Waits until row 0, read afresh, shows the stored note.
        settle(() -> "Team meeting".contentEquals(content(rows, 0).getText()));
        assertEquals("Team meeting", content(rows, 0).getText().toString());
    }

    @Test
    public void aNoteForAnHourStillToComeTodayIsShownAsNotYetReached() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now between 9 and 10 in the morning, so the 12:00 hour is two to three hours away
        int offset = Math.floorMod(9 - OffsetDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+03d gives a signed two-digit hour, such as GMT+06:00 or GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            XHSBMainActivity main = Office.open(true);
            BaseFragment calendar = Office.show(main, new CalendarRecordFragment());
            RecyclerView rows = calendar.getView().findViewById(R.id.recyclerView);
            settle(() -> rows.getAdapter().getItemCount() > 0);
            // Row 4 is the 12:00 hour, as the next check confirms.
            TextView noon = content(rows, 4);
            assertEquals("12:00", ((TextView) rows.getChildAt(4).findViewById(R.id.timeText)).getText().toString());

            noon.performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((TextView) input.findViewById(R.id.inputField)).setText("Lunch with the client");
            input.findViewById(R.id.confirmButton).performClick();
            settle(() -> "Lunch with the client".contentEquals(content(rows, 4).getText()));
            assertEquals("Lunch with the client", content(rows, 4).getText().toString());
            // A note for an hour not yet reached is drawn in grey_c2.
            assertEquals(main.getColor(R.color.grey_c2), content(rows, 4).getCurrentTextColor());
        } finally {
            // The default zone is shared by the whole process, so it is restored even if an assert
            // fails.
            TimeZone.setDefault(zone);
        }
    }
}
