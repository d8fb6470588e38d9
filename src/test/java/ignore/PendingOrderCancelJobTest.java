package ignore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;
import start.AppStart;

/** The Trade tab's pending page: a row's Cancel asks to confirm (dirty.ConfirmDialog); a second Cancel while the first runs says so. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderCancelJobTest {

    static Dialog tapForDialog(View view) {
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        TradeJobTest.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The Trade tab's pending page, its rows laid out. */
    static ban.TradeListFragment pendingList() throws Exception {
        MainTradeFragment trade = TradeJobTest.openTrade();
        trade.viewPager.setCurrentItem(1);
        TradeJobTest.idle();
        ban.TradeListFragment list = (ban.TradeListFragment) trade.currentFragment;
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void cancelAsksToConfirmAndASecondCancelWaitsForTheFirst() throws Exception {
        TradeJobTest.signInWithAPendingOrder();
        try {
            ban.TradeListFragment list = pendingList();
            View cancel = list.recyclerView.getChildAt(0).findViewById(R.id.cancel_btn);

            Dialog confirm = tapForDialog(cancel);
            assertTrue(confirm instanceof dirty.ConfirmDialog && confirm.isShowing());
            List<String> texts = AppStart.texts(confirm.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.get(0).contains("1999999999"));
            sudden.Badge.lastClickTime = 0;
            confirm.findViewById(R.id.action_btn_pos).performClick();
            TradeJobTest.idle();
            assertFalse(confirm.isShowing());
            assertEquals(1999999999, ((financial.TradeListAdapter) list.recyclerView.getAdapter()).pendingOrderId);

            Dialog busy = tapForDialog(cancel);
            assertTrue(busy != confirm && busy.isShowing());
        } finally {
            TradeJobTest.signOut();
        }
    }

    /** A cancel answered at once lets its answer's handler go and gives the next cancel of the order its own five seconds: the first one's timeout doesn't end it. */
    @Test
    public void theTimeoutOfAnAnsweredCancelLeavesTheNextCancelRunning() throws Exception {
        TradeJobTest.signInWithAPendingOrder();
        try {
            ban.TradeListFragment list = pendingList();
            View cancel = list.recyclerView.getChildAt(0).findViewById(R.id.cancel_btn);
            financial.TradeListAdapter adapter = (financial.TradeListAdapter) list.recyclerView.getAdapter();

            tapForDialog(cancel).findViewById(R.id.action_btn_pos).performClick();
            TradeJobTest.idle();
            idea.EventBus.getInstance().post("", new Bundle()); // the engine's answer: cancelled (result 0)
            TradeJobTest.idle();
            assertEquals(0, adapter.pendingOrderId);
            assertNull("the answered cancel's handler is let go", adapter.subscription);

            Thread.sleep(2000);
            tapForDialog(cancel).findViewById(R.id.action_btn_pos).performClick();
            TradeJobTest.idle();
            assertEquals(1999999999, adapter.pendingOrderId);
            Thread.sleep(4000); // past the first cancel's five seconds, within the second's
            TradeJobTest.idle();
            assertEquals(1999999999, adapter.pendingOrderId);
        } finally {
            TradeJobTest.signOut();
        }
    }
}
