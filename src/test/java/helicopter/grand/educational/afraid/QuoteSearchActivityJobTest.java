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

/** The quote search, as the Quotes tab's search opens it: a keyword no product holds shows the empty view, clearing it the hot list. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSearchActivityJobTest {

    @Test
    public void aKeywordWithNoProductShowsTheEmptyViewAndClearingItTheHotList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first-start guide, started with the home screen
        }
        ((claim.MainQuoteFragment) main.claimFragment).searchView.performClick();
        QuoteSearchActivity search = (QuoteSearchActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.hotLayout.getVisibility());

        search.searchView.setText("XAU");
        for (int i = 0; i < 100 && search.emptyLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20); // the search runs off the main thread, then posts its result
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertEquals(View.GONE, search.productList.getVisibility());
        assertEquals(View.GONE, search.hotLayout.getVisibility());

        search.searchView.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
        assertEquals(View.GONE, search.emptyLayout.getVisibility());

        search.cancelView.performClick();
        assertTrue(search.isFinishing());
    }
}
