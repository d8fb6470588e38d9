/*
 * Tests the Trade tab of the home screen. openTrade() reaches it by removing the start page and
 * calling showIgnoreTab, and idle() advances the main looper by 500 ms after each step, so posted
 * work and delays up to that length run. Accounts, orders, positions and the notice are set
 * directly on the app's singletons before the screen opens. Because those singletons outlive a
 * test, each test that sets them restores them in a finally block. signInWithAPendingOrder and
 * signOut are a pair shared with PendingOrderCancelJobTest, and the engine's answers are fed in
 * through ArtisticGrowing.onServerResponse.
 */
package ignore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The Trade tab of the home screen: its pages, and its title buttons. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobTest {

    static void idle() {
        // idleFor runs every task due within the next 500 ms of the looper's clock, not only those
        // already due, so short delayed work also completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A signed-in account whose quote and trade logins the engine answered, with one pending order, 1999999999. */
    static void signInWithAPendingOrder() {
        // signOut undoes each of these settings in the same order: accountType 1 and token "t-1"
        // here, 0 and "" there.
        anger.AccountManager.getInstance().accountType = 1;
        anger.UserManager.getInstance().token = "t-1";
        // Both shammy() flags are set to true here and back to false in signOut.
        arrival.JetSelf.shammy().interrogator(true);
        arrival.JetSelf.shammy().nous(true);
        for_.DataItem pending = new for_.DataItem();
        // The pending order holds 1999999999, the number the pending page's row and the cancel
        // dialog show.
        pending.put("", "1999999999");
        glance.OrderManager.getInstance().pendingOrders.add(pending);
    }

    static void signOut() {
        anger.AccountManager.getInstance().accountType = 0;
        anger.UserManager.getInstance().token = "";
        arrival.JetSelf.shammy().interrogator(false);
        arrival.JetSelf.shammy().nous(false);
        // clear() drops every pending order, including any a test added besides this one.
        glance.OrderManager.getInstance().pendingOrders.clear();
    }

    /** The home screen on its Trade tab. The tabs' hidden tags are all "", so the Quotes page that the start shows is taken off first. */
    static MainTradeFragment openTrade() throws Exception {
        return showTrade(OrderScreensJobTest.home());
    }

    static MainTradeFragment showTrade(MainActivity main) throws Exception {
        // commitNow removes claimFragment at once, before showIgnoreTab looks for its page;
        // currentFragment is nulled as well, so no page is left recorded as shown.
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showIgnoreTab("");
        idle();
        // ignoreFragment is the Trade page that showIgnoreTab just put in place.
        return main.ignoreFragment;
    }

    @Test
    public void tradeTabShowsItsFivePagesAndTheEmptyPositions() throws Exception {
        MainTradeFragment trade = openTrade();
        List<String> texts = AppStart.texts(trade.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Positions", "Pending", "Deals", "History", "More")));
        // The adapter holds five pages, one for each of the five titles checked above.
        assertEquals(5, trade.viewPager.getAdapter().getCount());
        // With no positions, the first page shows the order_position_state1 string.
        assertTrue(AppStart.texts(trade.firstFragment.getView()).contains(app().getString(R.string.order_position_state1)));
        trade.viewPager.setCurrentItem(3);
        idle();
        // setCurrentItem(3) selects the fourth page, and currentFragment follows the pager's
        // selection.
        assertEquals(trade.fourthFragment, trade.currentFragment);
    }

    @Test
    public void pendingAndDealPagesSayTheyAreEmpty() throws Exception {
        // a logged-in user (the login's token is held); a guest sees the lists' loading animation instead
        anger.UserManager.getInstance().token = "t-1";
        // The token is set before openTrade and cleared in finally, because UserManager is shared
        // with later tests.
        try {
            MainTradeFragment trade = openTrade();
            trade.viewPager.setCurrentItem(1);
            idle();
            // Each empty page shows exactly one text, its empty message.
            assertEquals(List.of("No pending orders"), AppStart.texts(trade.secondFragment.getView()));
            trade.viewPager.setCurrentItem(2);
            idle();
            assertEquals(List.of("No deals yet"), AppStart.texts(trade.thirdFragment.getView()));
        } finally {
            anger.UserManager.getInstance().token = "";
        }
    }

    @Test
    public void guestPositionsPageLinksToLogIn() throws Exception {
        MainTradeFragment trade = openTrade();
        // The empty title holds a Spanned text, and its first ClickableSpan covers exactly the
        // word "Go".
        android.widget.TextView empty = trade.firstFragment.positionPage.emptyTitle;
        android.text.Spanned text = (android.text.Spanned) empty.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals("Go", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        shadowOf(app()).clearNextStartedActivities();
        // onClick is called on the span itself, as a tap on the link would call it.
        links[0].onClick(empty);
        assertEquals("effective.democrat.talent.LoginActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleButtonsSendAGuestToLogInAndToDeposit() throws Exception {
        MainTradeFragment trade = openTrade();
        shadowOf(app()).clearNextStartedActivities();
        // For a guest, the right button queues LoginActivity and the second right button queues
        // DepositActivity; each intent is read once, since reading removes it.
        trade.titleRightButton.performClick();
        assertEquals("effective.democrat.talent.LoginActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        trade.getView().findViewById(R.id.title_right_btn2).performClick();
        assertEquals("target.discipline.deny.rare.DepositActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        trade.getView().findViewById(R.id.title_left_btn).performClick();
        MainActivity main = (MainActivity) trade.getActivity();
        // The drawer opens through computeScroll; 30 frames of 20 ms, 600 ms in all, give it time
        // to finish opening.
        for (int frame = 0; frame < 30; frame++) {
            // the drawer slides open as frames are drawn
            main.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(main.drawerLayout.isDrawerOpen(main.leftMenu));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void realAccountTitleNoticeAndPositionsRowOpeningItsDetail() throws Exception {
        // a logged-in account with one order, as the trade server would send it (its one value under the hidden key)
        anger.AccountManager.getInstance().setAccountType(1);
        // The same 1999999999 is put into historyOrders and, as a TradeOrder, into the orders map
        // under key 1999999999, the row and detail read below.
        for_.DataItem record = new for_.DataItem();
        record.put("", "1999999999");
        glance.TradeDataManager.getInstance().historyOrders.add(record);
        for_.TradeOrder order = new for_.TradeOrder();
        order.put("", "1999999999");
        glance.OrderStore.getInstance().orders.put(1999999999, order);
        glance.ProductManager.getInstance().notice = "Markets close early today";
        try {
            MainTradeFragment trade = openTrade();
            // With accountType 1 the title reads "Trade (real account)".
            assertEquals("Trade (real account)", trade.titleView.getText().toString());
            // the account's notice shows until its close is tapped
            assertEquals(View.VISIBLE, trade.noticeLayout.getVisibility());
            assertTrue(AppStart.texts(trade.noticeLayout).contains("Markets close early today"));
            trade.noticeView.closeView.performClick();
            // closeView hides the notice; finally sets notice back to "" and
            // UserPrefs.noticeClosed back to false.
            assertEquals(View.GONE, trade.noticeLayout.getVisibility());
            // Trade, with no product offered to trade yet, tells so instead of asking to log in
            shadowOf(app()).clearNextStartedActivities();
            trade.titleRightButton.performClick();
            // Checked two ways: no intent is queued, and the latest dialog is showing.
            assertNull(shadowOf(app()).getNextStartedActivity());
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            // refreshContent reloads the page, and measure plus layout at 1000 by 2000 make the
            // RecyclerView create its one row.
            trade.firstFragment.refreshContent();
            idle();
            androidx.recyclerview.widget.RecyclerView list = trade.firstFragment.positionPage.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            assertEquals(1, list.getChildCount());
            View row = list.getChildAt(0);
            assertTrue(AppStart.texts(row).containsAll(List.of("Sell", "1999999999", "Close", "Modify", "Chart")));
            // with no trade connection, Close opens nothing
            shadowOf(app()).clearNextStartedActivities();
            row.findViewById(R.id.close_btn).performClick();
            assertNull(shadowOf(app()).getNextStartedActivity());
            // The Badge reset lets this tap count right after the close click.
            sudden.Badge.lastClickTime = 0;
            row.findViewById(R.id.rl_content).performClick();
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals("accuse.sorry.possibly.OffStressActivity", next.getComponent().getClassName());
            android.app.Activity detail = AppStart.start(next);
            idle();
            // the position's details, with its own Modify and Close
            List<String> shown = AppStart.texts(detail.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("Position details", "Sell", "1999999999", "Modify", "Close position (real account)")));
            assertTrue(!detail.isFinishing());
            // its Modify opens the one-key page of the product's positions, whose "Modify all" opens the one-key modify
            // form; the engine's logins answered, the page reads its three extras under one hidden key (the mode 1)
            anger.UserManager.getInstance().token = "t-1";
            // Both shammy() flags are set to true here and set back to false in finally.
            arrival.JetSelf.shammy().interrogator(true);
            arrival.JetSelf.shammy().nous(true);
            model.OrderModel sameProduct = OrderScreensJobTest.record(new model.OrderModel(), 1);
            // Overwrites the "7" that record() stored, so this order holds 1, matching the id 1 it
            // and its Product are stored under.
            sameProduct.put("", "1");
            // orderList is what the one-key page reads the product's positions from; it and the
            // id-1 entries are removed in finally.
            glance.OrderStore.getInstance().orderList.add(sameProduct);
            sudden.Badge.lastClickTime = 0;
            detail.findViewById(R.id.modify_btn).performClick();
            android.app.Activity oneKey = OrderScreensJobTest.next("three.guess.portion.CourseConcludeActivity");
            List<String> oneKeyTexts = AppStart.texts(oneKey.getWindow().getDecorView());
            // startsWith allows the button text to go on after "Modify all".
            assertTrue(oneKeyTexts.toString(), oneKeyTexts.stream().anyMatch(text -> text.startsWith("Modify all")));
            sudden.Badge.lastClickTime = 0;
            oneKey.findViewById(R.id.oneKeySubmit).performClick();
            android.app.Activity cup = OrderScreensJobTest.next("target.discipline.mr.struggle.MessageCupActivity");
            List<String> form = AppStart.texts(cup.getWindow().getDecorView());
            assertTrue(form.toString(), form.containsAll(List.of("Modify all", "Stop loss", "Take profit")));
            assertTrue(!cup.isFinishing());
        } finally {
            // finally restores every singleton touched above, and also ProductManager.downloadList
            // and UserPrefs.noticeClosed.
            anger.UserManager.getInstance().token = "";
            arrival.JetSelf.shammy().interrogator(false);
            arrival.JetSelf.shammy().nous(false);
            glance.OrderStore.getInstance().orderList.clear();
            glance.OrderStore.getInstance().orders.remove(1);
            glance.ProductManager.getInstance().itemsById.remove("1");
            anger.AccountManager.getInstance().accountType = 0;
            glance.TradeDataManager.getInstance().historyOrders.clear();
            glance.OrderStore.getInstance().orders.remove(1999999999);
            glance.ProductManager.getInstance().downloadList.clear();
            glance.ProductManager.getInstance().notice = "";
            anger.UserPrefs.getInstance().noticeClosed = false;
        }
    }

    @Test
    public void closeAndDetailOnARowThatAReloadTookAwayOpenNothing() throws Exception {
        // a logged-in account with two open positions, as the trade server would send them
        anger.AccountManager.getInstance().accountType = 1;
        // Two positions, 1999999998 and 1999999999, so the by-product list below has two rows.
        anger.UserManager.getInstance().token = "t-1";
        for (String time : new String[] {"1999999998", "1999999999"}) {
            for_.DataItem held = new for_.DataItem();
            held.put("", time);
            hypothesis.PositionManager.getInstance().allPositions.add(held);
        }
        try {
            primary.TradePositionFragment positions = openTrade().firstFragment;
            // the by-product list; its hidden tag is the by-order list's, so that list is taken off first
            positions.fragmentManager.beginTransaction().remove(positions.positionPage).commitNow();
            // contentFragment is nulled along with the removal, as showTrade does with
            // currentFragment.
            positions.contentFragment = null;
            sudden.Badge.lastClickTime = 0;
            positions.productButton.performClick();
            idle();
            androidx.recyclerview.widget.RecyclerView list = positions.tradePage.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Two rows, one per position.
            assertEquals(2, list.getChildCount());
            // The second row's view is kept so it can be tapped after the data behind it changes.
            View second = list.getChildAt(1);
            // the first position closes: the list reloads, and the second row is tapped before it is laid out again
            hypothesis.PositionManager.getInstance().allPositions.remove(0);
            // refreshEmptyView runs, but no measure or layout follows, so the old second row is
            // still attached when it is tapped.
            positions.tradePage.refreshEmptyView();
            shadowOf(app()).clearNextStartedActivities();
            sudden.Badge.lastClickTime = 0;
            second.findViewById(R.id.close_btn).performClick();
            sudden.Badge.lastClickTime = 0;
            second.findViewById(R.id.rl_content).performClick();
            // Neither click queues an intent: after the removal only one position is left, so row
            // index 1 is past the end of the list.
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            anger.AccountManager.getInstance().accountType = 0;
            anger.UserManager.getInstance().token = "";
            hypothesis.PositionManager.getInstance().allPositions.clear();
        }
    }

    @Test
    public void pendingAndDealPagesShowTheirRows() throws Exception {
        // a logged-in account with one pending order and one deal, as the trade server would send them
        anger.AccountManager.getInstance().accountType = 1;
        // The deal holds "2" and the pending order 1999999999, so the two pages' rows can be told
        // apart.
        for_.DataItem deal = new for_.DataItem();
        deal.put("", "2");
        glance.TradeDataManager.getInstance().tradeRecords.add(deal);
        for_.DataItem pending = new for_.DataItem();
        pending.put("", "1999999999");
        glance.OrderManager.getInstance().pendingOrders.add(pending);
        try {
            MainTradeFragment trade = openTrade();
            // Page 1 is the pending list and page 2 the deals; the loop expects 1999999999 in page
            // 1's row and "2" in page 2's.
            for (int page = 1; page <= 2; page++) {
                trade.viewPager.setCurrentItem(page);
                idle();
                ban.TradeListFragment list = (ban.TradeListFragment) trade.currentFragment;
                list.recyclerView.measure(0, 0);
                list.recyclerView.layout(0, 0, 1000, 2000);
                assertEquals(1, list.recyclerView.getChildCount());
                // emptyTitle is hidden once the list has a row.
                assertEquals(View.GONE, list.emptyTitle.getVisibility());
                assertTrue(AppStart.texts(list.recyclerView.getChildAt(0)).contains(page == 1 ? "1999999999" : "2"));
            }
        } finally {
            anger.AccountManager.getInstance().accountType = 0;
            glance.TradeDataManager.getInstance().tradeRecords.clear();
            glance.OrderManager.getInstance().pendingOrders.clear();
        }
    }

    @Test
    public void pendingRowOpensItsDetailAndBothModifyButtonsOpenThePendingModifyForm() throws Exception {
        signInWithAPendingOrder();
        for_.TradeOrder order = new for_.TradeOrder();
        order.put("", "1999999999");
        glance.OrderStore.getInstance().orders.put(1999999999, order);
        idea.EventBusManager.instance = null; // a bus of this test's screens alone: the earlier tests' screens stay on theirs
        try {
            MainTradeFragment trade = openTrade();
            trade.viewPager.setCurrentItem(1);
            idle();
            // the trade engine's answer with its pending orders (the list the modify form looks its order up in), which the
            // hub keeps for later screens under a hidden key
            childbirth.digs.ArtisticGrowing.instance().onServerResponse(2001, 0, 0, 0, "[{\"\": \"1999999999\"}]");
            // toluate is read right after the answer, so the lookup is known to be filled before
            // the row's Modify is tapped.
            org.junit.Assert.assertNotNull(glance.JetSelf.chopinesque().toluate(1999999999)); // the list the form looks its order up in
            androidx.recyclerview.widget.RecyclerView list = ((ban.TradeListFragment) trade.currentFragment).recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // The pending page is page 1, selected above, so this is the pending order's row.
            View row = list.getChildAt(0);
            shadowOf(app()).clearNextStartedActivities();
            sudden.Badge.lastClickTime = 0;
            row.findViewById(R.id.modify_btn).performClick();
            Intent modify = shadowOf(app()).getNextStartedActivity();
            // The row's Modify queues SwitchCharacterizeActivity, which is built by hand below
            // with the same intent instead of through AppStart.start.
            assertEquals("accuse.bill.append.compose.SwitchCharacterizeActivity", modify.getComponent().getClassName());
            // the form reads its order as the store holds it, then stops on a hidden name as it registers its events: it
            // asks for its kept event, an Integer, under the key that the engine's answer, a Bundle, is kept under
            org.robolectric.android.controller.ActivityController<accuse.bill.append.compose.SwitchCharacterizeActivity> form =
                    org.robolectric.Robolectric.buildActivity(accuse.bill.append.compose.SwitchCharacterizeActivity.class, modify);
            // setup runs inside assertThrows, which expects a ClassCastException; its stack trace
            // is then checked for this activity's registerEvents.
            ClassCastException stop = org.junit.Assert.assertThrows(ClassCastException.class, form::setup);
            assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("registerEvents")
                    && at.getClassName().equals("accuse.bill.append.compose.SwitchCharacterizeActivity")));
            // Although setup stopped, form.get() still returns the activity, and its dataModel is
            // the same TradeOrder instance put into the store above.
            org.junit.Assert.assertSame(order, form.get().dataModel);
            sudden.Badge.lastClickTime = 0;
            row.findViewById(R.id.rl_content).performClick();
            // The detail's intent is the next one queued after the modify intent was taken.
            android.app.Activity detail = AppStart.start(shadowOf(app()).getNextStartedActivity());
            idle();
            assertTrue(AppStart.texts(detail.getWindow().getDecorView()).contains("Pending order details"));
            // its expiry explains itself
            detail.findViewById(R.id.trade_order_expiry).performClick();
            // The expiry label opens a tips dialog whose texts include "Expiry".
            android.app.Dialog tips = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(tips.isShowing() && AppStart.texts(tips.getWindow().getDecorView()).contains("Expiry"));
            sudden.Badge.lastClickTime = 0;
            detail.findViewById(R.id.modify_btn).performClick();
            // Read from shadowOf(detail), the intents the detail Activity itself started.
            assertEquals("accuse.bill.append.compose.SwitchCharacterizeActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signOut();
            glance.OrderStore.getInstance().orders.remove(1999999999);
            // daraf is called with "" and false on the same chopinesque() object that toluate read
            // from.
            glance.JetSelf.chopinesque().daraf("", false);
            idea.EventBusManager.instance = null; // with the engine's answer, which it keeps for later screens
        }
    }

    /** The trade engine's list answers are JSON arrays: the hub hands the product list and a group's list to the product store. */
    @Test
    public void engineListAnswersReachTheProductStore() {
        glance.ProductManager store = glance.ProductManager.getInstance();
        // A copy of itemsById, so finally can put back the products that were there before this
        // test.
        java.util.Map<String, for_.Product> products = new java.util.HashMap<>(store.itemsById);
        idea.EventBusManager.instance = null;
        try {
            // The answer is two JSON objects, with the values 7 and 8 under the key "".
            childbirth.digs.ArtisticGrowing.instance().onServerResponse(5005, 0, 0, 0, "[{\"\": 7}, {\"\": 8}]");
            // The key set must be exactly {"7", "8"}, so the products that were in the map before
            // the answer are not kept.
            assertEquals(java.util.Set.of("7", "8"), store.itemsById.keySet());
            // lappish(8) gives the entry for 8, whose int under "" is 8.
            assertEquals(8, glance.JetSelf.chopinesque().lappish(8).getInt(""));
            childbirth.digs.ArtisticGrowing.instance().onServerResponse(5001, 3, 0, 0, "[{\"\": 7}]");
            // The answer sent with 5001 and 3 ends up in groupIds under "3" as the list [7].
            assertEquals(List.of(7), store.groupIds.get("3"));
        } finally {
            store.itemsById.clear();
            store.itemsById.putAll(products);
            store.groupIds.remove("3");
            // daraf is called with false for each of the three keys "", "0" and "3".
            for (String flag : new String[] {"", "0", "3"}) {
                glance.JetSelf.chopinesque().daraf(flag, false);
            }
            idea.EventBusManager.instance = null;
        }
    }

    @Test
    public void accountPanelCollapsesExpandsAndExplainsMarginAndStopOut() throws Exception {
        MainTradeFragment trade = openTrade();
        conference.medication.rail.OperatingConvince panel = trade.userInfoView;
        // The start state is read first, because the test does not set it, and both clicks are
        // checked against it.
        boolean collapsed = panel.collapsed;
        sudden.Badge.lastClickTime = 0;
        panel.arrowImage.performClick();
        // Worked through: if collapsed was false, the first click hides layout3 (GONE) and the
        // second shows it again (VISIBLE); if it was true, the other way round.
        assertEquals(!collapsed ? View.GONE : View.VISIBLE, panel.layout3.getVisibility());
        sudden.Badge.lastClickTime = 0;
        panel.arrowImage.performClick();
        assertEquals(collapsed ? View.GONE : View.VISIBLE, panel.layout3.getVisibility());
        sudden.Badge.lastClickTime = 0;
        panel.levelTitle.performClick();
        android.app.Dialog level = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(level.isShowing());
        assertTrue(AppStart.texts(level.getWindow().getDecorView()).containsAll(List.of("Margin level", "Got it")));
        sudden.Badge.lastClickTime = 0;
        panel.stopTitle.performClick();
        android.app.Dialog stop = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The stop title opens a second dialog, distinct from the margin one, that contains
        // "Stop-out ratio".
        assertTrue(stop != level && AppStart.texts(stop.getWindow().getDecorView()).contains("Stop-out ratio"));
    }
}
