package accuse.production.size.bone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The all-products side panel: it opens on the asked category with its product list, and back slides it shut. */
@RunWith(RobolectricTestRunner.class)
public class AllProductActivityJobTest {

    @Test
    public void thePanelOpensOnItsCategoryAndBackClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.JetSelf.openAlthoughProportion(main, "", 0, 16);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        AllProductActivity panel = (AllProductActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(16, panel.selectedType);
        assertNotNull(panel.productRecyclerView.getAdapter());
        assertEquals(panel.productList.size(), panel.productRecyclerView.getAdapter().getItemCount());

        panel.onBackPressed();
        // the screen's frames, each of which moves the slide on
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60 && !panel.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            panel.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
        }
        assertTrue(panel.isFinishing());
    }
}

