package among.belief.mostly.danger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cached display page: it counts its seconds down on the skip button, then goes on; skip goes on at once. */
@RunWith(RobolectricTestRunner.class)
public class TryEffectiveActivityJobTest {

    @Before
    public void mainProcess() {
        art.MainApplication.getInstance().handler = new Handler(Looper.getMainLooper()); // as the app's main process sets it
        support.Prefs.instance = null; // a fresh process: this test's settings, not the last test's
        criticize.DisplayController.instance = null;
    }

    @Test
    public void countsDownThenGoesOn() {
        TryEffectiveActivity page = Robolectric.buildActivity(TryEffectiveActivity.class).setup().get();
        assertEquals("3s Skip", page.skipText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2s Skip", page.skipText.getText().toString());
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.isFinishing());
    }

    @Test
    public void skipGoesOnAtOnce() {
        TryEffectiveActivity page = Robolectric.buildActivity(TryEffectiveActivity.class).setup().get();
        page.skipText.performClick();
        assertTrue(page.isFinishing());
    }
}
