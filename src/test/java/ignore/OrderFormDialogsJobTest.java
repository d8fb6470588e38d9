/*
 * Opens the order forms through OrderScreensJobTest's helpers and taps the labels that pop
 * dialogs. Each check covers the dialog's type and the texts AppStart.texts reads from its decor
 * view. tap() is the shared step: it resets the click time, clicks, idles the main looper and
 * returns the latest dialog. The @After hook reuses OrderScreensJobTest's cleanup and also empties
 * orderList, which the modify test fills.
 */
package ignore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The order forms' own dialogs: the close form's lot title (noise.ConfirmDialog, a noise.LotDialog), the tips (ocean.TipsDialog), the modify form's order pick (media.OrderSelectDialog). */
@RunWith(RobolectricTestRunner.class)
public class OrderFormDialogsJobTest {

    @After
    public void forgetRecords() {
        // A fresh OrderScreensJobTest is enough, since its forgetRecords touches only the shared
        // singletons.
        new OrderScreensJobTest().forgetRecords();
        glance.OrderStore.getInstance().orderList.clear();
    }

    static Dialog tap(View view) {
        // Reset before every click, as the tests do before each click that has to take effect.
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        TradeJobTest.idle();
        // getLatestDialog returns the most recent dialog shown, so a click that shows none hands
        // back an earlier dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void placeFormsTipsExplainTheOffsetAndTheExpiry() throws Exception {
        effective.myself.boss.ugly.OrderBaseActivity order = OrderScreensJobTest.openPlaceOrder(OrderScreensJobTest.home());
        View form = order.orderListFragment.rootView;
        Dialog offset = tap(form.findViewById(R.id.input_offset_title));
        assertTrue(offset instanceof ocean.TipsDialog && offset.isShowing());
        assertEquals("Max. slippage", AppStart.texts(offset.getWindow().getDecorView()).get(0));
        Dialog expiry = tap(form.findViewById(R.id.ivLossWin_tips));
        List<String> texts = AppStart.texts(expiry.getWindow().getDecorView());
        // Only the title at index 0 and the button at index 2 are pinned; the text between them is
        // left open.
        assertEquals(List.of("Stop loss / take profit", "Got it"), List.of(texts.get(0), texts.get(2)));
        // button is the TipsDialog's own field, and tapping it dismisses the dialog.
        tap(((ocean.TipsDialog) expiry).button);
        assertFalse(expiry.isShowing());
    }

    @Test
    public void closeFormsLotTitleShowsThePositionToClose() throws Exception {
        MainActivity main = OrderScreensJobTest.home();
        model.OrderItem o = OrderScreensJobTest.record(new model.OrderItem());
        anger.TradeNavigator.openCloseOrder(main, o, 7);
        criteria.current.meat.sector.CloseOrderActivity close = (criteria.current.meat.sector.CloseOrderActivity) OrderScreensJobTest.next("criteria.current.meat.sector.CloseOrderActivity");
        Dialog lot = tap(close.contentFragment.rootView.findViewById(R.id.morder_input_lot_left_text));
        assertTrue(lot instanceof noise.ConfirmDialog && lot.isShowing());
        assertTrue(AppStart.texts(lot.getWindow().getDecorView()).containsAll(List.of("Lots", "Contract unit", "Currency unit", "Lot")));
    }

    @Test
    public void modifyFormsOrderIdListsTheProductsOpenOrdersAndTheTappedOneIsModified() throws Exception {
        MainActivity main = OrderScreensJobTest.home();
        model.OrderModel order = OrderScreensJobTest.record(new model.OrderModel());
        // record() fills only the orders map, so the order is also added to orderList, which the
        // @After hook clears.
        glance.OrderStore.getInstance().orderList.add(order);
        anger.Navigator.openModifyOrder(main, order);
        target.reservation.tired.myself.ModifyMarketOrderActivity modify = (target.reservation.tired.myself.ModifyMarketOrderActivity) OrderScreensJobTest.next("target.reservation.tired.myself.ModifyMarketOrderActivity");
        wing.OrderModifyMarketFragment form = modify.orderFragment;
        media.OrderSelectDialog pick = (media.OrderSelectDialog) tap(form.tradeOrderIdView);
        assertTrue(pick.isShowing());
        // The picker's one row is the order added above, shown as "7 7".
        assertEquals(List.of("7 7"), List.of(pick.adapter.getItem(0)));
        // The dialog's content view holds the ListView as its first child, and performItemClick at
        // position 0 picks that row.
        ListView list = (ListView) ((android.view.ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertFalse(pick.isShowing());
        // Picking the row dismisses the dialog and sets the form's orderId to 7, the id the order
        // was recorded under.
        assertEquals(7, form.orderId);
    }
}
