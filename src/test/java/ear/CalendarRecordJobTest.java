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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The day calendar (nothing in the first commit opens it; the office main screen shows it as any page): today's office hours are listed, and a note typed into an hour is stored and shown there. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRecordJobTest {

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
        assertEquals(10, rows.getAdapter().getItemCount());
        TextView hour = content(rows, 0);
        assertEquals("08:00", ((TextView) rows.getChildAt(0).findViewById(R.id.timeText)).getText().toString());
        assertEquals("", hour.getText().toString());

        hour.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.inputField)).setText("Team meeting");
        input.findViewById(R.id.confirmButton).performClick();
        settle(() -> "Team meeting".contentEquals(content(rows, 0).getText()));
        assertEquals("Team meeting", content(rows, 0).getText().toString());
    }
}
