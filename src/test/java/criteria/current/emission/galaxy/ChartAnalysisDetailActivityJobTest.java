package criteria.current.emission.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The chart analysis page: it asks the server for the analysis and, unanswered, shows its error view in place of the content. */
@RunWith(RobolectricTestRunner.class)
public class ChartAnalysisDetailActivityJobTest {

    @Test
    public void anUnansweredAnalysisShowsTheErrorViewWhichASignedInUserMayRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.JetSelf.openBodyCulture(main, 2);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        ChartAnalysisDetailActivity analysis = (ChartAnalysisDetailActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, analysis.tabIndex);
        List<String> texts = AppStart.texts(analysis.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Analysis"));
        assertEquals(View.VISIBLE, analysis.errorLayout.getVisibility());
        assertEquals(View.GONE, analysis.animView.getVisibility());
        assertEquals(View.GONE, analysis.contentLayout.getVisibility());

        // a guest's retry stays on the error view; a signed-in user's asks again, showing the loading animation
        sudden.Badge.lastClickTime = 0; // a tap in an earlier test is not a double tap here
        analysis.errorLayout.retryView.performClick();
        assertEquals(View.VISIBLE, analysis.errorLayout.getVisibility());
        anger.UserManager.getInstance().token = "signed-in";
        try {
            Thread.sleep(600); // past the double-tap interval
            analysis.errorLayout.retryView.performClick();
            assertEquals(View.GONE, analysis.errorLayout.getVisibility());
            assertEquals(View.VISIBLE, analysis.animView.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, analysis.errorLayout.getVisibility());
            assertEquals(View.GONE, analysis.animView.getVisibility());
        } finally {
            anger.UserManager.getInstance().token = "";
        }
    }
}
