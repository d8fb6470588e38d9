/*
 * Boots the app through AppStart.boot for two seconds. It checks that the manifest's
 * MainApplication is the running Application, that the first screen is ComWelcomeActivity and
 * finishes itself, and that the next screen started is MainActivity.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnItsWelcomeScreenWhichRoutesOnToHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof art.MainApplication);
        List<Activity> shown = AppStart.boot(2000);
        assertEquals(com.base.act.ComWelcomeActivity.class, shown.get(0).getClass());
        // The welcome screen closes itself after handing on, so it does not stay behind the home
        // screen.
        assertTrue(shown.get(0).isFinishing());
        assertEquals(paint.educational.original.sake.MainActivity.class, shown.get(1).getClass());
    }
}
