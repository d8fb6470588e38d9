package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The outage records: the list starts empty, its header button opens the entry form, a saved outage
 * comes back on the list with its times. Nothing in the first commit opens the list, so the office main
 * screen shows it as it shows any page.
 */
@RunWith(RobolectricTestRunner.class)
public class OutageRecordJobTest {

    @Test
    public void anOutageAddedThroughTheFormIsListed() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.show(main, new OutageRecordFragment());
        View root = list.getView();
        View form = Office.openTheForm(main, list, R.id.layoutEmpty, AddOutageFragment.class);
        ((TextView) form.findViewById(R.id.startDate)).setText("2026/12/16 09:00");
        ((TextView) form.findViewById(R.id.endDate)).setText("2026/12/16 11:30");
        assertEquals(main.getString(R.string.edit_result_text, 2, 30),
                ((TextView) form.findViewById(R.id.resultView)).getText().toString());
        ((TextView) form.findViewById(R.id.reason)).setText("Power cut");
        Office.submitAndConfirm(main, form, R.id.submitButton);
        assertSame(list, main.getCurrentFragment());

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        Office.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutContent).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("2026/12/16 09:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvValueSecond)).getText().toString());
        assertEquals("02", ((TextView) root.findViewById(R.id.tvHours)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.tvMinutes)).getText().toString());
    }
}
