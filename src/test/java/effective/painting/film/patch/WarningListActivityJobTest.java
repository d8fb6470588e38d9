/*
 * Opens the price alerts screen from the home screen three ways, checking what the list shows in
 * each. The first has no server answer, so the empty state appears with an add button that opens a
 * choice dialog. The second has no active network, so the empty state shows its network error part
 * and hides the add button. The third uses a stubbed HTTP client that answers page one with a
 * single alert and fails any later page. A pull for page two must then leave the one alert on
 * screen. Each test starts its own home screen, and only the HTTP client singleton is reset
 * afterwards.
 */
package effective.painting.film.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The price alerts list: with no answer from the server it shows its empty state and offers to add an alert; offline, to retry; a later page that fails keeps the alerts shown. */
@RunWith(RobolectricTestRunner.class)
public class WarningListActivityJobTest {

    @After
    public void reset() {
        // The third test replaces the shared client with a stub, so it is cleared here to keep the
        // stub's canned answers out of later tests.
        anger.HttpClient.instance = null;
    }

    @Test
    public void anUnansweredListShowsItsEmptyStateAndTheAddButtonAsksForAProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        // Each call takes one queued start, so this loop drains everything the home screen
        // started. After it, the next queued start is the one the alerts shortcut makes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first-start guide, started with the home screen
        }
        anger.JetSelf.openBrushMessage(main);
        WarningListActivity alerts = (WarningListActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
        // Runs the main looper's pending tasks, so the list's load and its result reach the views
        // before the visibilities are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppStart.texts(alerts.getWindow().getDecorView()).contains("Price alerts"));
        assertEquals(View.VISIBLE, alerts.warningListPage.emptyView.getVisibility());
        assertEquals(View.GONE, alerts.warningListPage.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, alerts.warningListPage.addWarnLayout.getVisibility());

        // The latest dialog is saved first, so the check below can tell a dialog opened by the
        // click from one that was already there.
        Dialog before = ShadowDialog.getLatestDialog();
        alerts.warningListPage.addWarnLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown != before && shown instanceof slide.ActionDialog);
        assertTrue(shown.isShowing());
    }

    @Test
    public void offlineTheListOffersToRetryInsteadOfAddingAnAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees itself as offline when the list loads.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.JetSelf.openBrushMessage(main);
        Intent next;
        // Here the drain stops at the alerts screen's start instead of discarding it, because the
        // guide's starts and the alerts start are queued together.
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(WarningListActivity.class.getName())) {
            // the first-start guide, started with the home screen
        }
        WarningListActivity alerts = (WarningListActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, alerts.warningListPage.emptyView.getVisibility());
        assertEquals(View.VISIBLE, alerts.warningListPage.emptyView.netErrorLayout.getVisibility());
        assertEquals(View.GONE, alerts.warningListPage.addWarnLayout.getVisibility());
    }

    @Test
    public void aLaterPageThatFailsKeepsTheAlertsAlreadyShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        final List<String> pagesAsked = new ArrayList<>();
        // The stub answers synchronously and records the page value of each request. Page "1" gets
        // one alert (symbol 7, price 1.25), and every other page gets a 500 failure.
        anger.HttpClient.instance = new anger.HttpClient(app) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                pagesAsked.add(params.get(""));
                if ("1".equals(params.get(""))) {
                    postResult((T) "{\"data\":[{\"symbolCode\":7,\"price\":\"1.25\",\"direct\":\"B\",\"id\":\"a1\"}]}", callback);
                } else {
                    postFailure("500", "", callback);
                }
                return null;
            }
        };
        // Dropping earlier starts in one call makes the next queued start the alerts screen's,
        // instead of draining in a loop as the other tests do.
        shadowOf(app).clearNextStartedActivities();
        anger.JetSelf.openBrushMessage(main);
        WarningListActivity alerts = (WarningListActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        give.WarningListFragment list = alerts.warningListPage;
        // Page one's single alert is now the adapter's only row.
        assertEquals(1, list.adapter.getItemCount());

        // A press at y 400 followed, 50 ms later, by a move up to y 100 is a 300-pixel upward drag
        // on the refresh layout. The test expects this drag to ask for the next page.
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The last request must be page 2, which the stub fails.
        assertEquals("2", pagesAsked.get(pagesAsked.size() - 1));
        assertEquals(View.VISIBLE, list.refreshLayout.getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());
        // After the failure, the list stays visible with the empty view hidden, and the row count
        // is still one.
        assertEquals(1, list.adapter.getItemCount());
    }
}
