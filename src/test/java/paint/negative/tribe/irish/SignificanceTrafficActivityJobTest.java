/*
 * Checks the feedback screen's submit under Robolectric: empty content is refused with a toast,
 * while typed content is sent. With the base URL pointing at a port nobody listens on, the request
 * fails, the failure toast shows, the submitting flag clears and the screen stays open.
 */
package paint.negative.tribe.irish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import hyh.ph.bn.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** The feedback screen: empty feedback is refused; typed feedback is sent, and with no server the failure is told. */
@RunWith(RobolectricTestRunner.class)
public class SignificanceTrafficActivityJobTest {

    @Test
    public void typedFeedbackIsSentAndTheFailedRequestIsTold() throws Exception {
        int port;
        // The socket takes a free port and closes it right away, so the port has no listener and
        // the request fails fast.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        anger.SilentGate.instance().baseUrl = "http://127.0.0.1:" + port;
        SignificanceTrafficActivity feedback = (SignificanceTrafficActivity) AppStart.start(
                new Intent(RuntimeEnvironment.getApplication(), SignificanceTrafficActivity.class));

        feedback.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        // The empty refusal happens before any request, so submitting never turns on.
        assertFalse(feedback.submitting);

        ((EditText) feedback.findViewById(R.id.et_content)).setText("The chart does not load");
        ((EditText) feedback.findViewById(R.id.et_phone_number)).setText("13800000000");
        // Submit shows as selected only once the fields are filled.
        assertTrue(feedback.findViewById(R.id.tv_submit).isSelected());
        feedback.findViewById(R.id.tv_submit).performClick();

        String failed = feedback.getString(R.string.feedback_submit_error);
        // The request fails on a background thread, so the loop polls the looper every 50 ms in
        // real time, for at most 10 seconds, until the failure toast shows.
        long end = System.currentTimeMillis() + 10000;
        while (!failed.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The base URL is reset before the assertions, so a failing assertion can't leave it
        // pointing at the dead port.
        anger.SilentGate.instance().baseUrl = "";
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.submitting);
        assertFalse(feedback.isFinishing());
    }
}
