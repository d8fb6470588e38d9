package helicopter.grand.educational.afraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The product search, opened from the home page's search box. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSearchActivityJobTest {

    QuoteSearchActivity search;

    @Before
    public void openFromHome() throws Exception {
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) AppStart.boot(2000).get(1);
        sudden.Badge.lastClickTime = 0;
        ((claim.MainQuoteFragment) main.claimFragment).searchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        search = (QuoteSearchActivity) AppStart.start(next);
    }

    /** Types into the search box and waits for the search's background run to hand back. */
    void type(String text) throws Exception {
        search.searchView.setText(text);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aKeywordNoProductHoldsShowsTheEmptyNoteAndClearingBringsBackTheHotList() throws Exception {
        assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
        type("zzz");
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertEquals(View.GONE, search.hotLayout.getVisibility());
        assertTrue(AppStart.texts(search.getWindow().getDecorView()).contains("No product matches your search"));
        type("");
        assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
        assertEquals(View.GONE, search.emptyLayout.getVisibility());
    }

    @Test
    public void aLowerCaseKeywordFindsTheProductByItsCode() throws Exception {
        for_.Product product = new for_.Product();
        product.put("", "EURUSD");
        glance.ProductManager.getInstance().itemsById.put("1", product);
        type("eur");
        assertEquals(View.VISIBLE, search.productList.getVisibility());
        assertEquals(1, search.items.size());
        glance.ProductManager.getInstance().itemsById.clear();
    }

    @Test
    public void cancelClosesTheSearch() {
        search.cancelView.performClick();
        assertTrue(search.isFinishing());
    }

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/**
 * The quote search, as the Quotes tab's search opens it: a keyword lists the products that hold it and a tap
 * opens one's chart; a keyword no product holds shows the empty view, and clearing it the hot list.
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
        try {
            ((claim.MainQuoteFragment) main.claimFragment).searchView.performClick();
            QuoteSearchActivity search = (QuoteSearchActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, search.hotLayout.getVisibility());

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
