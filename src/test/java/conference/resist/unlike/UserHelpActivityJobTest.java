package conference.resist.unlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import hyh.ph.bn.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

@RunWith(RobolectricTestRunner.class)
public class UserHelpActivityJobTest {

    @Test
    public void firstStartGuideSkipsBackToHome() throws Exception {
        List<android.app.Activity> shown = AppStart.boot(2000);
        UserHelpActivity guide = (UserHelpActivity) shown.get(2);
        assertTrue(AppStart.texts(guide.getWindow().getDecorView()).contains("Skip"));
        sudden.Badge.lastClickTime = 0;
        guide.findViewById(R.id.tips_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(paint.educational.original.sake.MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstStart() throws Exception {
        List<android.app.Activity> shown = AppStart.boot(2000);
        assertEquals(UserHelpActivity.class, shown.get(2).getClass());
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, paint.educational.original.sake.MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
