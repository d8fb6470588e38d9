/*
 * Checks that the intermediate screen, once the main looper is advanced 100 ms, starts the welcome
 * screen and finishes itself.
 */
package among.involve.habitat.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The short stop before the welcome screen: after its moment it opens the welcome screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class FriendlyRepresentationActivityJobTest {

    @Test
    public void opensTheWelcomeScreenAndFinishes() {
        ActivityController<FriendlyRepresentationActivity> controller = Robolectric.buildActivity(FriendlyRepresentationActivity.class).setup();
        FriendlyRepresentationActivity stop = controller.get();
        // Advances the looper's clock so a delayed task can run; the test passes only if the
        // screen's wait is at most 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(stop).getNextStartedActivity();
        assertEquals(com.base.act.ComWelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(stop.isFinishing());
    }
}
