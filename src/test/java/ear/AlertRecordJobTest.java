package ear;

import static ear.OutageRecordJobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.database.XHSBDatabase;
import com.mimedor.mktapp.model.record.AlertRecordItem;

import constant.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stored alerts: the list shows each alert's report, time and rule, and its button deletes it.
 * The alert form (AlertFragment) is not on the build, so the alert is stored as that form stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertRecordJobTest {

    @Test
    public void aStoredAlertIsListedAndItsButtonDeletesIt() throws Exception {
        OutageRecordJobTest.emptyDatabase();
        volunteer.JetSelf dao = XHSBDatabase.Companion.hula(RuntimeEnvironment.getApplication()).alertDao();
        Thread store = new Thread(() -> dao.insert(new AlertRecordItem(0, "Daily report", "09:00", "Every day", "")));
        store.start();
        store.join();
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        AlertRecordFragment list = new AlertRecordFragment();
        screen.showFragment(list, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Daily report", ((TextView) rows.getChildAt(0).findViewById(R.id.tvReportType)).getText().toString());
        assertEquals("09:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.btnDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        settle(() -> false);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
