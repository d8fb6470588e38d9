/*
 * Opens the price warning screen through the same call the chart's bell uses, for a product placed
 * in ProductManager under id "0". The first test enters a price, sends it and checks that while
 * the send is pending the progress shows and the button is not clickable. After the send fails
 * with no server, both are restored. The second test takes the network away and checks that a
 * submit never enters the pending state. Each test removes the product in finally so it does not
 * leak into other tests.
 */
package app.trade.warning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The price warning screen, opened as the chart's bell opens it: a warning price is entered, checked and sent. */
@RunWith(RobolectricTestRunner.class)
public class PriceWarningActivityJobTest {

    @Test
    public void aWarningPriceIsCheckedAndSentAndAFailedSendLeavesTheFormToTryAgain() throws Exception {
        Activity main = AppStart.boot(2000).get(1);
        for_.Product product = new for_.Product();
        product.put("", "1");
        // Placed before the screen opens, so the screen can read it as it starts.
        glance.ProductManager.getInstance().itemsById.put("0", product); // the product as the server gives it
        try {
            // This queues the warning screen's intent, which is picked up next as the
            // application's next started activity.
            anger.JetSelf.superego(main, false, 0, 0, null);
            PriceWarningActivity screen = (PriceWarningActivity) AppStart.start(
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            // "1" is the value the product was given above.
            assertEquals("1", screen.askPriceText.getText().toString());

            sudden.Badge.lastClickTime = 0;
            screen.warningView.priceDownView.performClick();
            screen.warningView.pointInput.setText("81"); // the price input's own filter lets this through
            assertTrue(screen.priceValid);

            sudden.Badge.lastClickTime = 0;
            screen.submitButton.performClick();
            // While the send is pending, the button is not clickable, so a second tap cannot send
            // again.
            assertEquals(View.VISIBLE, screen.submitProgress.getVisibility());
            assertFalse(screen.submitButton.isClickable());

            shadowOf(Looper.getMainLooper()).idle(); // the request fails: no server answers here
            assertEquals(View.INVISIBLE, screen.submitProgress.getVisibility());
            assertTrue(screen.submitButton.isClickable());
            assertFalse(screen.isFinishing());
        } finally {
            // Cleared even when an assertion fails, because ProductManager is a shared instance.
            glance.ProductManager.getInstance().itemsById.clear();
        }
    }

    @Test
    public void offlineASubmitLeavesTheFormToTryAgain() throws Exception {
        Activity main = AppStart.boot(2000).get(1);
        for_.Product product = new for_.Product();
        product.put("", "1");
        glance.ProductManager.getInstance().itemsById.put("0", product);
        try {
            anger.JetSelf.superego(main, false, 0, 0, null);
            PriceWarningActivity screen = (PriceWarningActivity) AppStart.start(
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            sudden.Badge.lastClickTime = 0;
            screen.warningView.priceDownView.performClick();
            screen.warningView.pointInput.setText("81");
            assertTrue(screen.priceValid);

            // A null active network makes the device look offline to ConnectivityManager.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                    .setActiveNetworkInfo(null);
            sudden.Badge.lastClickTime = 0;
            screen.submitButton.performClick();
            // The progress never shows, so the submit stops before any request starts.
            assertEquals(View.INVISIBLE, screen.submitProgress.getVisibility());
            assertTrue(screen.submitButton.isClickable());
        } finally {
            glance.ProductManager.getInstance().itemsById.clear();
        }
    }
}
