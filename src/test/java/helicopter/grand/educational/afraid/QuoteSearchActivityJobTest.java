/*
 * Opens the product search from the home page's search box before each test, then drives it by
 * typing. A keyword with no match shows the empty note, and clearing it brings back the hot list.
 * A lower-case keyword finds a product by its code. A hot product, or a found one, opens the chart
 * screen, and cancel finishes the search. Products are placed in the shared product manager and
 * removed afterwards.
 */
package helicopter.grand.educational.afraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // Resets the shared double-tap guard, so the search box click below is not dropped as too
        // close to an earlier one.
        sudden.Badge.lastClickTime = 0;
        ((claim.MainQuoteFragment) main.claimFragment).searchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only queues the search's start, so it is taken from the queue and started by
        // hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        search = (QuoteSearchActivity) AppStart.start(next);
    }

    /** Types into the search box and waits for the search's background run to hand back. */
    void type(String text) throws Exception {
        search.searchView.setText(text);
        // The search runs off the main thread. The real sleep lets it finish, and idling delivers
        // its result. 20 rounds give 500 ms of real time and 2 seconds of looper time.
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
        // The product manager is a singleton, so the product added here is removed at the end of
        // the test.
        glance.ProductManager.getInstance().itemsById.put("1", product);
        // "eur" is lower case yet must match the product coded "EURUSD".
        type("eur");
        assertEquals(View.VISIBLE, search.productList.getVisibility());
        assertEquals(1, search.items.size());
        glance.ProductManager.getInstance().itemsById.clear();
    }

    @Test
    public void aHotProductOrAFoundOneOpensItsChart() throws Exception {
        for_.Product product = new for_.Product();
        product.put("", "XAUUSD");
        glance.ProductManager.getInstance().itemsById.put("1", product); // the products as the server gives them
        glance.ProductManager.getInstance().hotIds.add(1);
        try {
            // A fresh search screen is started, because the one from setup was built before the
            // hot product existed.
            search = (QuoteSearchActivity) AppStart.start(new Intent(search, QuoteSearchActivity.class));
            shadowOf(Looper.getMainLooper()).idle();
            // The one hot id gives exactly one entry in the recommend layout.
            assertEquals(1, search.recommendLayout.getChildCount());
            search.recommendLayout.getChildAt(0).performClick();
            assertEquals("effective.myself.something.before.ChartActivity",
                    shadowOf(search).getNextStartedActivity().getComponent().getClassName());
            type("xau");
            search.productList.getChildAt(0).performClick();
            assertEquals("effective.myself.something.before.ChartActivity",
                    shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleared in finally, so a failed check does not leave these products to later tests.
            glance.ProductManager.getInstance().itemsById.clear();
            glance.ProductManager.getInstance().hotIds.clear();
        }
    }

    @Test
    public void cancelClosesTheSearch() {
        search.cancelView.performClick();
        // Cancel finishes the screen instead of clearing the box.
        assertTrue(search.isFinishing());
    }
}
