/*
 * Boots the app to the first-start guide and checks that skipping finishes the guide and brings
 * the home screen back to its Home page, and that starting the home screen again opens no guide.
 * bootToGuide is shared by both tests and returns the activities shown, in order, with the guide
 * last.
 */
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

    /** The start, up to the guide that the home screen opens (on a slow machine, just after the start's window). */
    static List<android.app.Activity> bootToGuide() throws Exception {
        // 3000 is the window given to the start; an activity started just after it is picked up
        // and started here.
        List<android.app.Activity> shown = AppStart.boot(3000);
        Intent late = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (late != null) {
            shown.add(AppStart.start(late));
        }
        return shown;
    }

    @Test
    public void firstStartGuideSkipsBackToHome() throws Exception {
        List<android.app.Activity> shown = bootToGuide();
        UserHelpActivity guide = (UserHelpActivity) shown.get(shown.size() - 1);
        assertTrue(AppStart.texts(guide.getWindow().getDecorView()).contains("Skip"));
        // The static click time is reset before the click so a time stored earlier in the run
        // cannot affect this click.
        sudden.Badge.lastClickTime = 0;
        // Clicking the tips view is the skip; idling the main looper runs the work it posts.
        guide.findViewById(R.id.tips_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(paint.educational.original.sake.MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries single top, which is why it is handed to the existing home screen
        // below instead of starting a new one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // single top: the home screen under the guide takes the intent and shows its Home page
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) shown.get(1);
        // The test delivers the intent itself, as the system does for a single-top activity
        // already on top.
        main.onNewIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof claim.MainQuoteFragment);
        assertTrue(main.currentFragment.isVisible());
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstStart() throws Exception {
        List<android.app.Activity> shown = bootToGuide();
        // The first start ends on the guide.
        assertEquals(UserHelpActivity.class, shown.get(shown.size() - 1).getClass());
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, paint.educational.original.sake.MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the home screen a second time starts no further activity, so the guide does not
        // come back.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
