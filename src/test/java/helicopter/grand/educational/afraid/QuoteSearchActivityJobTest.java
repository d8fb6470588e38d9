package helicopter.grand.educational.afraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/**
 * The quote search, as the Quotes tab's search opens it: it offers the hot products, a keyword lists the products
 * that hold it, and a tap on either opens the product's chart; a keyword no product holds shows the empty view,
 * and clearing it the hot list again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSearchActivityJobTest {

    @Test
    public void aKeywordListsTheProductsThatHoldItAndClearingItShowsTheHotList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first-start guide, started with the home screen
        }
        for_.Product gold = new for_.Product();
        gold.put(resemble.StringDecoder.decode("", ""), "XAUUSD");
        glance.ProductManager.getInstance().itemsById.put("1", gold); // the product list as the server gives it
        glance.ProductManager.getInstance().hotIds.add(1);
        try {
            ((claim.MainQuoteFragment) main.claimFragment).searchView.performClick();
            QuoteSearchActivity search = (QuoteSearchActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
            assertEquals(1, search.recommendLayout.getChildCount());
            sudden.Badge.lastClickTime = 0; // a tap in an earlier test is not a double tap here
            search.recommendLayout.getChildAt(0).performClick();
            assertEquals("effective.myself.something.before.ChartActivity",
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            search.searchView.setText("xau");
            awaitShown(search.productList);
            assertEquals(1, search.productList.getChildCount());
            assertTrue(AppStart.texts(search.productList).contains("XAUUSD"));
            assertEquals(View.GONE, search.hotLayout.getVisibility());
            search.productList.getChildAt(0).performClick();
            assertEquals("effective.myself.something.before.ChartActivity",
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            search.searchView.setText("EUR");
            awaitShown(search.emptyLayout);
            assertEquals(View.GONE, search.productList.getVisibility());

            search.searchView.setText("");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
            assertEquals(View.GONE, search.emptyLayout.getVisibility());

            search.cancelView.performClick();
            assertTrue(search.isFinishing());
        } finally {
            glance.ProductManager.getInstance().itemsById.remove("1");
            glance.ProductManager.getInstance().hotIds.clear();
        }
    }

    // the search runs off the main thread, then posts its result to it
    static void awaitShown(View view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
