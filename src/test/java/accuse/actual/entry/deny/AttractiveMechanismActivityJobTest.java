/*
 * Drives the history records activity under Robolectric the way a user reaches it: from the main
 * activity, either through the transfer screen's title button or through the trade navigator with
 * a type argument. Network access is replaced by an anonymous HttpClient subclass put in the
 * static instance field, and it answers every postJson at once with canned JSON. reset clears that
 * field and the user manager's id and token after each test, so no fake client or login carries
 * into the next test. Every tap goes through tap, and the looper is drained after each start so
 * the first load has already run.
 */
package accuse.actual.entry.deny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The history records screen: the transfer records, opened from the transfer page's records button, and the closed positions. */
@RunWith(RobolectricTestRunner.class)
public class AttractiveMechanismActivityJobTest {

    /**
     * Both static time fields are set to 0 before each click, so a tap that comes right after
     * another is not measured against the earlier one. Idling the main looper then runs the work
     * the click posted before the assertions read the result.
     */
    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        assign.TimeUtil.lastTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main activity is started first so the transfer screen runs inside a started app. The
     * records activity is then built from the intent that the title's right button fires.
     */
    static AttractiveMechanismActivity openFromTransferPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, MainActivity.class));
        helicopter.grand.completely.critic.TransferActivity transfer = (helicopter.grand.completely.critic.TransferActivity)
                AppStart.start(new Intent(app, helicopter.grand.completely.critic.TransferActivity.class));
        // Without this clear, getNextStartedActivity could return an intent queued while the
        // earlier screens started instead of the one the records button sends.
        shadowOf(app).clearNextStartedActivities();
        tap(transfer.titleBar.findViewById(R.id.title_right_btn));
        AttractiveMechanismActivity records = (AttractiveMechanismActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return records;
    }

    @After
    public void reset() {
        anger.HttpClient.instance = null;
        anger.UserManager.getInstance().userId = "";
        anger.UserManager.getInstance().token = "";
    }

    @Test
    public void theClosedPositionsLoadTheirNextPageWhenAFullFirstPageIsScrolledToItsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.UserManager.getInstance().userId = "5001";
        anger.UserManager.getInstance().token = "t-5001";
        // The answer is ten identical rows, which fills the first page. Every later request gets
        // the same ten rows back, so after one more page the adapter holds 20.
        final String page = "{\"data\":{\"totalProfit\":\"12.50\",\"totalLots\":\"10\",\"totalInterest\":\"0.30\",\"list\":["
                + String.join(",", Collections.nCopies(10, "{\"orderType\":1,\"productName\":\"EURUSD\",\"winLoss\":\"1.25\"}")) + "]}}";
        final List<String> pagesAsked = new ArrayList<>();
        anger.HttpClient.instance = new anger.HttpClient(app) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                // Records the value that each request carries under this key. After the scroll,
                // the last recorded value is expected to be "2".
                pagesAsked.add(params.get(""));
                postResult((T) page, callback);
                return null;
            }
        };
        shadowOf(app).clearNextStartedActivities();
        // After opening with type 3, the test reads profitFragment as the list under test.
        anger.TradeNavigator.openAttractiveMechanism(main, 3);
        AttractiveMechanismActivity records = (AttractiveMechanismActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        bother.HistoryRecordFragment list = records.profitFragment;
        assertEquals(10, list.adapter.getItemCount());

        // A 1000x20000 area lays out all ten rows at once, so the last row counts as shown. The
        // idle scroll-state call then runs the list's scroll handling as if a scroll had stopped
        // at the end, and that handling asks for the next page.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1000, 20000);
        list.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", pagesAsked.get(pagesAsked.size() - 1));
        assertEquals(20, list.adapter.getItemCount());
    }

    @Test
    public void theTransferRecordsShowTheirTitleAndEachPeriodAsksForItsRecords() throws Exception {
        AttractiveMechanismActivity records = openFromTransferPage();
        // Opening from the transfer page's button gives history type 10 and the moneyTransferDeal
        // title.
        assertEquals(10, records.historyType);
        assertTrue(AppStart.texts(records.titleBar).contains(records.getString(R.string.moneyTransferDeal)));
        // weekTab sets the transfer list's start date to TimeUtil.dateString(2) and monthTab sets
        // it to dateString(3). The end date stays equal to the screen's todayText.
        tap(records.weekTab);
        assertEquals(assign.TimeUtil.dateString(2), records.transferFragment.startDate);
        tap(records.monthTab);
        assertEquals(assign.TimeUtil.dateString(3), records.transferFragment.startDate);
        assertEquals(records.todayText, records.transferFragment.endDate);
    }

    @Test
    public void thePickedRangeIsCheckedBeforeItIsAskedFor() throws Exception {
        AttractiveMechanismActivity records = openFromTransferPage();
        tap(records.timeTab);
        assertTrue(records.timePicker.dialog.isShowing());
        // The picker takes the chosen start from the text view's tag. A start one day after today
        // is refused: the show_day_date1 toast appears and the dialog stays open.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 1);
        records.startTimeText.setTag(later.getTime());
        tap(records.timePicker.dialog.findViewById(R.id.time_sure));
        assertEquals(records.getString(R.string.show_day_date1), ShadowToast.getTextOfLatestToast());
        assertTrue(records.timePicker.dialog.isShowing());

        // Five days back passes the check. The tag is set as a Date and the text as formatLogDate
        // of that Date, and after confirm the fragment's start date equals that formatted text.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -5);
        records.startTimeText.setTag(earlier.getTime());
        records.startTimeText.setText(assign.TimeUtil.formatLogDate(earlier.getTime()));
        tap(records.timePicker.dialog.findViewById(R.id.time_sure));
        assertFalse(records.timePicker.dialog.isShowing());
        assertEquals(assign.TimeUtil.formatLogDate(earlier.getTime()), records.transferFragment.startDate);
    }

    @Test
    public void aVolumeKeyLeavesTheScreenOpenAndBackClosesIt() throws Exception {
        AttractiveMechanismActivity records = openFromTransferPage();
        // A volume-up key-down is passed on without finishing the screen. Only the back key-down
        // leaves it finishing.
        records.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(records.isFinishing());
        records.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(records.isFinishing());
    }
}
