package paint.lip.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The community area's screens, each opened from the home screen through the app's own opener. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    interface Opener {
        void open(MainActivity main) throws Exception;
    }

    static MainActivity main;

    static Activity open(Opener opener) throws Exception {
        main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        opener.open(main);
        Activity screen = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionCountsWhatIsTypedAndSubmitFailsBackWithoutServer() throws Exception {
        CommunityQuestionActivity screen = (CommunityQuestionActivity) open(m -> anger.JetSelf.openRaceFormer(m, 3, "Gold"));
        assertFalse(screen.commitButton.isClickable());
        screen.inputText.setText("Why gold?");
        idle();
        assertEquals("9", screen.numText.getText().toString());
        assertTrue(screen.commitButton.isClickable());
        screen.commitButton.performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.btn_submit), screen.commitButton.getText().toString());
    }
}
