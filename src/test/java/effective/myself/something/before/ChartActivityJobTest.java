package effective.myself.something.before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The product chart screen, opened from the product search's hot list on the home page. */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityJobTest {

    @After
    public void clearProducts() {
        glance.ProductManager.getInstance().itemsById.clear();
        glance.ProductManager.getInstance().hotIds.clear();
        glance.JetSelf.chopinesque().daraf("", false);
        idea.EventBusManager.getInstance().stickyEvents.clear(); // the engine's answer is kept for later screens
        anger.AccountManager.getInstance().accountType = 0;
        anger.RemoteConfig.getInstance().config = config;
        story.ThemeConfig.nightMode = false;
    }

    void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    for_.Product product;
    JSONObject config;

    /** Boots the app, opens the product search from the home page and taps its hot product. */
    ChartActivity openChart() throws Exception {
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) AppStart.boot(2000).get(1);
        // the server's products and the chart screen's tabs (its config): the extras share one hidden key,
        // so the screen reads the product id put last (0)
        product = new for_.Product();
        product.put("", "0");
        glance.ProductManager.getInstance().itemsById.put("0", product);
        glance.ProductManager.getInstance().hotIds.add(0);
        config = anger.RemoteConfig.getInstance().config;
        anger.RemoteConfig.getInstance().config = new JSONObject().put("", new JSONArray()
                .put(new JSONObject().put("", "")).put(new JSONObject().put("", "1")));
        sudden.Badge.lastClickTime = 0;
        ((claim.MainQuoteFragment) main.claimFragment).searchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        helicopter.grand.educational.afraid.QuoteSearchActivity search = (helicopter.grand.educational.afraid.QuoteSearchActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();
        search.recommendLayout.getChildAt(0).performClick();

        ChartActivity chart = (ChartActivity) AppStart.start(shadowOf(search).getNextStartedActivity());
        idle();
        return chart;
    }

    @Test
    public void aHotProductsChartOpensWithItsTabsTheTabsSwitchThePageItsNameOpensTheDrawerAndATradingAccountGetsThePositionPanel() throws Exception {
        ChartActivity chart = openChart();
        assertFalse(chart.isFinishing());
        assertSame(product, chart.currentItem);
        assertEquals(2, chart.viewPager.getAdapter().getCount());
        assertEquals(0, chart.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, chart.chartBtn.getVisibility());
        List<String> texts = AppStart.texts(chart.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Buy") && texts.contains("Sell"));
        court.BaseFragment first = chart.currentPage;

        chart.viewPager.setCurrentItem(1);
        idle();
        assertEquals(1, chart.pageIndex);
        assertNotSame(first, chart.currentPage);
        assertTrue(chart.currentPage.isAdded());
        assertEquals(View.GONE, chart.chartBtn.getVisibility());

        // the product's name in the title bar opens the product drawer with the product types
        ((three.percentage.tournament.dig.MenuTitleBar) chart.titleBar).titleText.performClick();
        for (int i = 0; i < 20; i++) { // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            chart.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(chart.drawerLayout.isDrawerOpen(chart.leftMenu));
        assertEquals(2, chart.leftMenu.typeContainer.getChildCount());

        // a trading account's chart screen also builds its position panel, hidden while the product has no positions
        anger.AccountManager.getInstance().accountType = 1;
        ChartActivity trading = (ChartActivity) AppStart.start(chart.getIntent());
        idle();
        assertFalse(trading.isFinishing());
        assertNotNull(trading.priceHelper);
        assertEquals(View.GONE, trading.viewPosition.getVisibility());

        // its title's third button opens the calculator once the trade engine has sent its product list
        // (anger.JetSelf.openGroceryDiscover): before that it says so in a dialog and opens no screen
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        trading.findViewById(hyh.ph.bn.R.id.title_right_btn3).performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        childbirth.digs.ArtisticGrowing.instance().onServerResponse(5005, 0, 0, 0, null);
        trading.findViewById(hyh.ph.bn.R.id.title_right_btn3).performClick();
        idle();
        android.app.Activity calculator = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle();
        assertTrue(calculator instanceof paint.darkness.noise.GroceryDiscoverActivity);
        assertFalse(calculator.isFinishing());
        List<String> calculatorTexts = AppStart.texts(calculator.getWindow().getDecorView());
        assertTrue(calculatorTexts.toString(), calculatorTexts.containsAll(List.of("Calculator", "Margin", "Profit and loss", "Calculate")));
    }

    @Test
    public void theCalculatorsLotTakesADigitTypedOverItsWholeText() throws Exception {
        ChartActivity chart = openChart();
        anger.AccountManager.getInstance().accountType = 1;
        ChartActivity trading = (ChartActivity) AppStart.start(chart.getIntent());
        idle();
        childbirth.digs.ArtisticGrowing.instance().onServerResponse(5005, 0, 0, 0, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        trading.findViewById(hyh.ph.bn.R.id.title_right_btn3).performClick();
        idle();
        paint.darkness.noise.GroceryDiscoverActivity calculator = (paint.darkness.noise.GroceryDiscoverActivity) AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle();
        // the lot holds its two decimals (its decimal point is a hidden text, "" here, so the whole text counts as them)
        calculator.enthrallment.setText("123");
        calculator.enthrallment.getText().replace(0, 3, "4"); // the whole text selected and a digit typed
        assertEquals("4", calculator.enthrallment.getText().toString());
    }

    @Test
    public void eachTabsCalendarPageTellsAFailedLoadAndItsRetryAnEmptyDay() throws Exception {
        ChartActivity chart = openChart();
        // every tab's hidden code matches no page of its own, so each shows the calendar page; with no server its load fails
        counter.HomeCalendarFragment page = (counter.HomeCalendarFragment) chart.currentPage;
        assertEquals(View.VISIBLE, page.errorLayout.getVisibility());
        anger.HttpClient.instance = new anger.HttpClient(RuntimeEnvironment.getApplication()) {
            @Override
            public <T> okhttp3.Call postJson(String url, java.util.HashMap<String, String> params, anger.ClientCallback<T> callback) {
                postResult((T) "{\"\":[]}", callback); // a day with no events (a row's rating stars are a hidden text, which no row can draw)
                return null;
            }
        };
        try {
            sudden.Badge.lastClickTime = 0;
            page.errorLayout.button.performClick();
            idle();
        } finally {
            anger.HttpClient.instance = null;
        }
        assertEquals(View.GONE, page.errorLayout.getVisibility());
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyTitle.getVisibility());
    }

    @Test
    public void theCommunityPageEndsAFailedLoadWithItsRetryView() throws Exception {
        config = anger.RemoteConfig.getInstance().config; // kept as the cleanup puts it back
        // the screen's community page (no tab's hidden code reaches it here), on a host screen, shown with no server answer
        deposit.DepositRecommendFragmentTest.Host host = org.robolectric.Robolectric.buildActivity(deposit.DepositRecommendFragmentTest.Host.class).setup().get();
        last.CommunityChartFragment page = last.CommunityChartFragment.newInstance(0, 14, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        anger.HttpClient.instance = new anger.HttpClient(RuntimeEnvironment.getApplication()) {
            @Override
            public <T> okhttp3.Call postJson(String url, java.util.HashMap<String, String> params, anger.ClientCallback<T> callback) {
                postFailure("500", "Server error", callback);
                return null;
            }
        };
        try {
            page.setUserVisibleHint(true);
            idle();
        } finally {
            anger.HttpClient.instance = null;
        }
        assertFalse(page.listView.refreshing);
        assertEquals(View.GONE, page.animView.getVisibility());
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
    }
}
