/*
 * Drives the order screens one Activity at a time. home() starts MainActivity, a navigator call
 * queues the next Intent, and next() checks that Intent's class name and starts it with
 * AppStart.start, idling the looper after each step. record() puts a test record, and a Product
 * keyed by its id, into the OrderStore and ProductManager singletons, and forgetRecords clears
 * those stores after each test. Answers from the trade server are fed by calling the forms'
 * callbacks directly (onOrderResult, onResponse, onTradeResult) with the sequence number each form
 * is waiting on. The static helpers are shared with the package's other job tests.
 */
package ignore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/**
 * The order screens that the Trade tab's rows open. The account's orders and products come from the trade server,
 * which can't be reached: each test puts the one record that the server would have sent into the app's stores.
 * The hidden keys all read "", so a record holds one value, here the id 7.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensJobTest {

    /** The records a test put into the app's stores go again; the stores outlive a test. */
    @After
    public void forgetRecords() {
        // The orders map is cleared whole, while products are removed only by the ids this class
        // records, 7 by default and 0 from openPlaceOrder.
        glance.OrderStore.getInstance().orders.clear();
        glance.ProductManager.getInstance().itemsById.remove("7");
        glance.ProductManager.getInstance().itemsById.remove("0");
        // entries is reset, and HistorianJacket.instance is set back to null so openPlaceOrder's
        // anonymous override does not reach later tests.
        hypothesis.ContractStore.getInstance().entries.reset();
        childbirth.digs.HistorianJacket.instance = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static MainActivity home() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        TradeJobTest.idle();
        // Drops the intents queued while the home screen came up, so the next
        // getNextStartedActivity sees only what the test triggers.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    static <T extends for_.DataItem> T record(T item) {
        // The default id 7 matches the "7" that record(item, id) puts into the item.
        return record(item, 7);
    }

    static <T extends for_.DataItem> T record(T item, int id) {
        // The item always gets "7", whatever id it is stored under; callers that need another
        // value, such as the id-1 order in TradeJobTest, overwrite it afterwards.
        item.put("", "7");
        glance.OrderStore.getInstance().orders.put(id, item);
        for_.Product product = new for_.Product();
        // The product holds the id as text and is stored under that same text, so record(item, 0)
        // puts a Product holding "0" under "0".
        product.put("", "" + id);
        glance.ProductManager.getInstance().itemsById.put("" + id, product);
        return item;
    }

    static Activity next(String screen) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        Intent next = shadowOf(app()).getNextStartedActivity();
        // When nothing was started, the failure message names the expected screen.
        assertNotNull(screen + " was not started", next);
        assertEquals(screen, next.getComponent().getClassName());
        Activity activity = AppStart.start(next);
        TradeJobTest.idle();
        return activity;
    }

    /** The place-order screen, as its own opener (anger.JetSelf.openSituationStorage) opens it. */
    static effective.myself.boss.ugly.OrderBaseActivity openPlaceOrder(MainActivity main) throws Exception {
        // the order screen's own opener hands on a bundle whose ids collapse under the hidden key to 0
        record(new model.OrderModel(), 0);
        // the trade engine keeps each product's trade settings; its stand-in holds none, so here it holds the product's
        childbirth.digs.HistorianJacket.instance = new childbirth.digs.HistorianJacket() {
            // For product 0 this returns the JSON {"": "0"}; groupId is not used.
            @Override
            public String getText(int productId, int groupId) {
                return "{\"\": \"" + productId + "\"}";
            }
        };
        // The position holds "0", the same id as the record made above, and is opened with the
        // arguments 1 and 0.
        for_.JetSelf position = new for_.JetSelf();
        position.put("", "0");
        anger.JetSelf.openSituationStorage(main, position, 1, 0);
        return (effective.myself.boss.ugly.OrderBaseActivity) next("effective.myself.boss.ugly.OrderBaseActivity");
    }

    @Test
    public void placeOrderFormOpensOnTheProductPicksSellSwitchesToPendingAndShowsTheAnswer() throws Exception {
        effective.myself.boss.ugly.OrderBaseActivity order = openPlaceOrder(home());
        List<String> texts = AppStart.texts(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("7", "Sell", "Buy", "Lots")));
        conference.communication.apparently.MarketOrderCreateFragment form = order.orderListFragment;
        // The form starts at tradeType 1; tapping the sell price layout moves it to 2 and selects
        // sell over buy.
        assertEquals(1, form.tradeType);
        form.rootView.findViewById(R.id.sell_price_layout).performClick();
        assertEquals(2, form.tradeType);
        assertTrue(form.sellPriceLayout.isSelected());
        assertTrue(!form.buyPriceLayout.isSelected());
        // the title's right tab switches to the pending-order form, the left one back
        sudden.Badge.lastClickTime = 0;
        // Each tab click has a Badge reset before it and idle() after it, so the fragment switch
        // has run before visibility is read.
        order.tabTitle.rightTab.performClick();
        TradeJobTest.idle();
        assertTrue(order.pendingOrderFragment.isVisible());
        assertTrue(form.isHidden());
        sudden.Badge.lastClickTime = 0;
        order.tabTitle.leftTab.performClick();
        TradeJobTest.idle();
        assertTrue(form.isVisible());
        // the product's name in the title opens the product list to switch the order's product
        shadowOf(app()).clearNextStartedActivities();
        // The product list is checked only as the next queued intent and is not started.
        sudden.Badge.lastClickTime = 0;
        order.titleBar.appTitleText.performClick();
        assertEquals("accuse.production.size.bone.AllProductActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // the trade server's answer to the placed order shows the order's result
        form.orderSeq = 5;
        // orderSeq was set to 5 and the answer carries 5, so it matches the request the form waits
        // on; the rest is 0 and an empty TradeData.
        form.onOrderResult(5, 0, new model.TradeData());
        TradeJobTest.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof soil.TradeResultDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void placeOrderFormOpensOnAProductTheOrderBookHoldsNoOrderFor() throws Exception {
        MainActivity main = home();
        for_.JetSelf position = new for_.JetSelf();
        position.put("", "0");
        anger.JetSelf.openSituationStorage(main, position, 1, 0);
        effective.myself.boss.ugly.OrderBaseActivity order = (effective.myself.boss.ugly.OrderBaseActivity) next("effective.myself.boss.ugly.OrderBaseActivity");
        // Without the id-0 record or the HistorianJacket override that openPlaceOrder sets up, the
        // screen still opens and its market form is visible.
        assertTrue(order.orderListFragment.isVisible());
    }

    @Test
    public void closeOrderFormShowsTheOrderToClose() throws Exception {
        MainActivity main = home();
        model.OrderItem o = record(new model.OrderItem());
        anger.TradeNavigator.openCloseOrder(main, o, 7);
        Activity close = next("criteria.current.meat.sector.CloseOrderActivity");
        List<String> texts = AppStart.texts(close.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Sell", "Lots to close", "Close position (demo account)")));
    }

    @Test
    public void modifyOrderFormShowsTheOrderAndTheAnswer() throws Exception {
        MainActivity main = home();
        model.OrderModel o = record(new model.OrderModel());
        anger.Navigator.openModifyOrder(main, o);
        Activity modify = next("target.reservation.tired.myself.ModifyMarketOrderActivity");
        List<String> texts = AppStart.texts(modify.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Modify order", "7", "Stop loss", "Take profit", "Confirm (demo account)")));
        // the trade server's answer to the modify request shows its result
        wing.OrderModifyMarketFragment form = ((target.reservation.tired.myself.ModifyMarketOrderActivity) modify).orderFragment;
        // The answer carries the form's own seqId, so the form takes it as the reply to its
        // request.
        form.onResponse(form.seqId, 0, new for_.DataModel());
        TradeJobTest.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof soil.TradeResultDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dealDetailShowsTheDeal() throws Exception {
        MainActivity main = home();
        pound.opening.justify.appeal.DealRecordBean.DataBeanX.DataBean deal = new pound.opening.justify.appeal.DealRecordBean.DataBeanX.DataBean();
        deal.setDealType(160);
        deal.setDirection("");
        deal.setDisplayName("7");
        anger.PageRouter.openDealDetail(main, deal);
        Activity detail = next("law.object.wide.identify.OrderDetailsActivity");
        // assertEquals on the whole list pins the texts and their order: title, side, then the
        // display name "7".
        assertEquals(List.of("Order details", "Buy", "7"), AppStart.texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void dealClosedAtTheEndTimeShowsItsPageWhichTakesNoScriptFromAPlainHttpAddress() throws Exception {
        MainActivity main = home();
        pound.opening.justify.appeal.DealRecordBean.DataBeanX.DataBean deal = new pound.opening.justify.appeal.DealRecordBean.DataBeanX.DataBean();
        deal.setDealType(160);
        deal.setDirection("");
        // Unlike the test above, the deal also gets an empty report type and no display name, and
        // its detail is checked for a loaded web page.
        deal.setReportType("");
        anger.PageRouter.openDealDetail(main, deal);
        law.object.wide.identify.OrderDetailsActivity detail = (law.object.wide.identify.OrderDetailsActivity) next("law.object.wide.identify.OrderDetailsActivity");
        assertNotNull(shadowOf((android.webkit.WebView) detail.webView.getView()).getLastLoadedUrl());
        // The mode is read through the settings' system field, and compatibility mode is expected.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, detail.webView.getSettings().system.getMixedContentMode());
    }

    @Test
    public void oneKeyCloseConfirmOpensTheCloseScreenWhichLeadsBackToThePositions() throws Exception {
        MainActivity main = home();
        entry.Entry contract = new entry.Entry();
        contract.put("", "7");
        // The contract entry holds "7", the same value given twice to OrderOnekeyDialog.
        hypothesis.ContractStore.getInstance().entries.add(contract);
        suspect.OrderOnekeyDialog dialog = new suspect.OrderOnekeyDialog(main, 7, 7);
        dialog.show();
        sudden.Badge.lastClickTime = 0;
        dialog.findViewById(R.id.btn_confirm).performClick();
        Activity close = next("paint.negative.lose.suffer.OneKeyCloseActivity");
        assertTrue(AppStart.texts(close.getWindow().getDecorView()).containsAll(List.of("One-key close", "Close price", "Closed lots")));
        // The close screen stays open until go_position_btn is clicked, which finishes it with
        // result code 120.
        assertTrue(!close.isFinishing());
        close.findViewById(R.id.go_position_btn).performClick();
        assertTrue(close.isFinishing());
        assertEquals(120, shadowOf(close).getResultCode());
    }

    @Test
    public void closeAnswerShowsTheResultDialogWhichLeadsBack() throws Exception {
        MainActivity main = home();
        model.OrderItem o = record(new model.OrderItem());
        anger.TradeNavigator.openCloseOrder(main, o, 7);
        criteria.current.meat.sector.CloseOrderActivity close = (criteria.current.meat.sector.CloseOrderActivity) next("criteria.current.meat.sector.CloseOrderActivity");
        // the trade server's answer to the form's close request
        for_.Order answer = new for_.Order();
        // The answer holds "7" and is sent with the fragment's own requestSeq, so it is taken as
        // the reply to the close request.
        answer.put("", "7");
        close.contentFragment.onTradeResult(close.contentFragment.requestSeq, 0, answer);
        TradeJobTest.idle();
        android.app.Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof soil.TradeResultDialog && result.isShowing());
        // The dialog's first button finishes the close screen with the same result code 120 that
        // one-key close uses.
        result.findViewById(R.id.tv_dialog_btn1).performClick();
        assertTrue(close.isFinishing());
        assertEquals(120, shadowOf(close).getResultCode());
    }
}
