/*
 * Opens the all-products panel through the router call openAlthoughProportion with type 16, using
 * the intent the main activity starts for a result. The panel is closed either by back or by a
 * drag, and settle steps the closing slide forward. The first test puts one product and one hot id
 * into ProductManager's shared collections and clears them in finally, so later tests start with
 * them empty.
 */
package accuse.production.size.bone;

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

/** The all-products side panel: it lists the asked category's products, and back or a swipe from its edge slides it shut. */
@RunWith(RobolectricTestRunner.class)
public class AllProductActivityJobTest {

    @Test
    public void thePanelListsItsCategoryAndBackClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for_.Product gold = new for_.Product();
        gold.put(resemble.StringDecoder.decode("", ""), "XAUUSD");
        // With only this entry, the panel's list has one row, and that row's texts include XAUUSD.
        glance.ProductManager.getInstance().itemsById.put("1", gold); // the products as the server gives them
        glance.ProductManager.getInstance().hotIds.add(1);
        try {
            MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
            anger.JetSelf.openAlthoughProportion(main, "", 0, 16);
            // The panel is started for a result, so its intent comes from
            // getNextStartedActivityForResult rather than from getNextStartedActivity.
            Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
            AllProductActivity panel = (AllProductActivity) AppStart.start(next);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(16, panel.selectedType);
            assertEquals(1, panel.productRecyclerView.getChildCount());
            View row = panel.productRecyclerView.getChildAt(0);
            assertTrue(AppStart.texts(row).contains("XAUUSD"));

            // Back does not finish the panel at once. settle draws frames until the slide has
            // finished and the activity is finishing.
            panel.onBackPressed();
            settle(panel);
            assertTrue(panel.isFinishing());
        } finally {
            glance.ProductManager.getInstance().itemsById.clear();
            glance.ProductManager.getInstance().hotIds.clear();
        }
    }

    @Test
    public void aSwipeFromTheEdgeSlidesThePanelShut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.JetSelf.openAlthoughProportion(main, "", 0, 16);
        AllProductActivity panel = (AllProductActivity) AppStart.start(shadowOf(main).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = panel.getWindow().getDecorView();
        // The drag goes down at x=295, moves left in 20-pixel steps from 280 to 100 (ten move
        // events at y=200), and lifts at 100.
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 295, 200, 0));
        for (int x = 280; x >= 100; x -= 20) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 100, 200, 0));
        settle(panel);
        assertTrue(panel.isFinishing());
    }

    // the screen's frames, each of which moves the slide on
    static void settle(AllProductActivity panel) {
        // Each round moves the looper clock on 16 ms and then draws the decor view into an
        // off-screen 300x400 bitmap. The loop stops as soon as the panel is finishing, or after 60
        // rounds, which is about 960 ms of looper time.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60 && !panel.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            panel.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
        }
    }
}
