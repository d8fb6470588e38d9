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
    public void appStartsWithItsApplicationAndWelcomeScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof art.MainApplication);
        List<Activity> shown = AppStart.boot(0);
        assertEquals(com.base.act.ComWelcomeActivity.class, shown.get(0).getClass());
    }

    @Test
    public void welcomeScreenRoutesOnToHome() throws Exception {
        List<Activity> shown = AppStart.boot(3000);
        assertEquals(paint.educational.original.sake.MainActivity.class, shown.get(shown.size() - 1).getClass());
        assertTrue(shown.get(0).isFinishing());
    }
}
