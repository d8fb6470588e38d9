/*
 * Builds a deposit adapter by hand on a bare host activity. It gives the adapter its own list,
 * empty view and content view, then fills it with one order. Removing an unknown order id must
 * change nothing. Removing the only order must empty the adapter, show the empty view and hide
 * both the list and the content view.
 */
package elementary;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import deposit.DepositRecommendFragmentTest;
import paint.educational.original.sake.MainActivity;
import position.DepositList;
import start.AppStart;

/** The unpaid deposit list: the server's orders fill it, and a cancelled order leaves it; with none left the empty view shows. */
@RunWith(RobolectricTestRunner.class)
public class DepositAdapterTest {

    @Test
    public void aCancelledOrderLeavesTheListAndTheLastOneShowsTheEmptyView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The main screen is started first, because the host activity is then built in an app that
        // has already gone through its start.
        AppStart.start(new Intent(app, MainActivity.class));
        DepositRecommendFragmentTest.Host host = Robolectric.buildActivity(DepositRecommendFragmentTest.Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        View empty = new View(host);
        empty.setVisibility(View.GONE);
        View content = new View(host);
        // The adapter gets the three views whose visibility it switches between.
        DepositAdapter adapter = new DepositAdapter(host, list, empty, content);

        DepositList orders = new DepositList();
        orders.add(orders.newItem(new JSONObject("{\"\":\"A1\"}")));
        adapter.setDeposits(orders);
        // The refresh is ended after the data is set, as a finished load would do, before the
        // count is checked.
        adapter.stopRefresh();
        assertEquals(1, adapter.getItemCount());
        assertEquals("A1", adapter.getDeposit(0).get(""));

        // An id no row holds leaves the single row in place.
        adapter.removeDeposit("B2");
        assertEquals(1, adapter.getItemCount());
        adapter.removeDeposit("A1");
        assertEquals(0, adapter.getItemCount());
        // The last removal flips all three views: empty shown, list and content gone.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
    }
}
