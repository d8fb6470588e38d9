/*
 * Fills the shared order store with two closed orders and refreshes a profit adapter over a
 * load-more list. The recent order is stamped with the current time in seconds and the old one
 * with 12 seconds after the epoch, so only the recent one falls in the last two days. The list is
 * measured and laid out so that a row view exists to read. The store is a singleton, so it is
 * emptied before and after use.
 */
package episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import deposit.DepositRecommendFragmentTest;
import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import shell.emission.response.think.LoadMoreRecyclerView;
import start.AppStart;

/** The trade profit list: the closed orders of the last two days become rows, each showing its profit, a gain signed "+". */
@RunWith(RobolectricTestRunner.class)
public class ProfitAdapterJobTest {

    @Test
    public void aRecentClosedOrderShowsItsSignedProfitAndAnOldOneIsLeftOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, MainActivity.class));
        DepositRecommendFragmentTest.Host host = Robolectric.buildActivity(DepositRecommendFragmentTest.Host.class).setup().get();
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ProfitAdapter adapter = new ProfitAdapter(host, list);
        list.setAdapter(adapter);

        // The order's values are read under hidden names, which all read "" here: one value fills them all.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        for_.DataItem recent = new for_.DataItem();
        recent.put("", now);
        // A stamp of 12 seconds lies decades before now, far outside the two-day window, so this
        // order must not become a row.
        for_.DataItem old = new for_.DataItem();
        old.put("", "12");
        // The store is shared across tests, so its old orders are cleared first, or they could add
        // rows.
        glance.OrderStore.getInstance().orderList.clear();
        glance.OrderStore.getInstance().orderList.add(recent);
        glance.OrderStore.getInstance().orderList.add(old);

        adapter.refresh();
        // Rows only exist after measure and layout, at 1080 by 1920 here, so the first row can be
        // found for the text checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, adapter.getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        // The same value fills the profit, so a positive profit shows with a "+" before it, as in
        // "+" followed by the seconds value.
        assertEquals("+" + now, ((TextView) row.findViewById(R.id.trade_profit)).getText().toString());
        assertEquals(now, ((TextView) row.findViewById(R.id.trade_prd_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.lotV_type)).getText().length() > 0);
        // Empties the shared store so later tests start without these orders.
        glance.OrderStore.getInstance().orderList.clear();
    }
}
